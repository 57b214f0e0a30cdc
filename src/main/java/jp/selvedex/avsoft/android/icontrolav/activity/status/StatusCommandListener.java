package jp.selvedex.avsoft.android.icontrolav.activity.status;

import android.view.View;

import jp.selvedex.avsoft.android.icontrolav.activity.soundexp.SoundExpChoice;
import jp.selvedex.avsoft.android.icontrolav.activity.soundexp.SoundExpSetting;
import jp.selvedex.avsoft.android.icontrolav.common.AppLog;
import jp.selvedex.avsoft.android.icontrolav.common.DistanceValue;
import jp.selvedex.avsoft.android.icontrolav.common.SpeakerLayout;
import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.AspectRatio;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.AudioCodec;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.AvrExtraStatus;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.ColorDepth;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.ColorFormat;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.HdrConversion;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.SampleRate;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.VideoResolution;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.VideoSignalType;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.VideoStatus;
import jp.selvedex.avsoft.android.icontrolav2013.R;

/**
 * AVR制御状態 受信リスナ.<br>
 * AVR制御状態を受信し、画面表示を更新する
 */
final class StatusCommandListener extends CommandListener {

    /**
     * Owning screen. Every handler below writes into its rows and panels, and reads the shared
     * status model through its static accessors.
     */
    final Fy14StatusActivity activity;

    /**
     * Each poll task is built once and reused because Handler.removeCallbacks matches by instance.
     * A new Runnable per refresh would leave earlier posts pending, and requests would stack.
     */
    private final Runnable videoPollTask = new VideoPollTask(this);

    /**
     * Same single-instance rule as the video task, applied to the audio status request.
     */
    private final Runnable audioPollTask = new AudioPollTask(this);

    StatusCommandListener(final Fy14StatusActivity activity_p) {
        this.activity = activity_p;
    }

    /**
     * Formats level and mode into display text and writes it to the status element whose infoText
     * equals format. A null or unmatched format changes no element, but the adapter is still
     * notified.
     */
    @Override
    public void onSettingChanged(final byte id, final String format, final int level,
            final int mode) {
        final String value = DistanceValue.format(level, mode);

        final Fy14StatusTraceView traceView = this.activity.getTraceView();

        if (format != null) {
            for (final IndicatorStatusElement statusItem : this.activity.statusElements) {
                if (format.equals(statusItem.infoText)) {
                    statusItem.setTraceText(traceView, value);
                    // Only the first match is updated; later elements with the same infoText keep
                    // their old text.
                    break;
                }
            }
        }
        this.activity.statusListAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateInputName() {
        final String text = Fy14StatusActivity.getStatusModel().avr.config.inputList
                .findById(Fy14StatusActivity.getStatusModel().avr.status.inputId).name;
        this.activity.audioRows[0].setInputText(text);
    }

    @Override
    public void updateDspMode() {
        Fy14StatusActivity.applySettingState(this.activity,
                Fy14StatusActivity.getStatusModel().avr.status.dspMode,
                SoundExpSetting.pqlsSettingAlt.isAvailable(),
                Fy14StatusActivity.getStatusModel().avr.status.extraStatus);
    }

    @Override
    public void updateSoundMode() {
        Fy14StatusActivity.applySettingInfo(this.activity,
                Fy14StatusActivity.getStatusModel().avr.status.soundMode,
                SoundExpSetting.phaseControlPlusSetting.isAvailable(),
                Fy14StatusActivity.getStatusModel().avr.status.extraStatus);
        // Redraws after applySettingInfo so the view shows the new sound mode.
        Fy14StatusActivity.refreshStatusView(this.activity.getStatusView());
    }

    @Override
    public void refreshInputLabel() {

        // These are the same two rows refreshAllStatus fills, so both paths keep the input label
        // in step.
        final String currentInputName = Fy14StatusActivity.getStatusModel().avr.getInputName();

        this.activity.audioRows[0].setOutputText(currentInputName);
        this.activity.summaryRows[3].setText2(currentInputName);

    }

    /**
     * Copies the received video status into the video rows and the four monitor panels, then
     * schedules the next video status request.
     */
    @Override
    public void refreshVideoStatus() {

        final VideoStatus Video = Fy14StatusActivity.getStatusModel().avr.status.videoStatus;
        final VideoSignalType videoFormat = VideoSignalType.fromCode(Video.inputFormat);
        this.activity.videoRows[0].setInputText(videoFormat.label);

        final VideoResolution videoHdmiRes = VideoResolution.fromCode(Video.inputResolution);
        final VideoResolution videoOutputRes = VideoResolution.fromCode(Video.outputResolution);
        this.activity.videoRows[1].setInputText(videoHdmiRes.label);
        this.activity.videoRows[1].setOutputText(videoOutputRes.label);
        // The conversion state compares ranks: 0 when the input ranks below the output, 2 when
        // above, 1 when equal. For example, input rank 2 and output rank 4 give 0.
        this.activity.videoRows[1].setConversionState(videoHdmiRes.rank < videoOutputRes.rank
                ? 0 : videoHdmiRes.rank > videoOutputRes.rank ? 2 : 1);

        final AspectRatio aspect = AspectRatio.fromAspect(Video.inputAspect);
        final AspectRatio outputAspect = AspectRatio.fromAspect(Video.outputAspect);
        this.activity.videoRows[2].setInputText(aspect.label);
        this.activity.videoRows[2].setOutputText(outputAspect.label);
        // Same 0/1/2 rule as the resolution row, applied to aspect ranks.
        this.activity.videoRows[2].setConversionState(aspect.rank < outputAspect.rank
                ? 0 : aspect.rank > outputAspect.rank ? 2 : 1);

        final ColorDepth videoBitDepth = ColorDepth.fromCode(Video.inputBitDepth);
        final ColorDepth videoOutputBitDepth = ColorDepth.fromCode(Video.outputBitDepth);
        this.activity.videoRows[3].setInputText(videoBitDepth.label);
        this.activity.videoRows[3].setOutputText(videoOutputBitDepth.label);
        this.activity.videoRows[3].setConversionState(videoBitDepth.rank < videoOutputBitDepth.rank
                ? 0 : videoBitDepth.rank > videoOutputBitDepth.rank ? 2 : 1);

        // The HDR row sets only its two labels, never a conversion state.
        final HdrConversion videoHdrConversion = HdrConversion.fromCode(Video.inputHdrMode);
        this.activity.videoRows[4].setInputText(videoHdrConversion.label);
        this.activity.videoRows[4].setOutputText(HdrConversion.fromCode(Video.outputHdrMode).label);

        final VideoResolution videoCompRes = VideoResolution.fromCode(Video.compResolution);
        this.activity.monitorPanels[0].setResolution(videoCompRes.label);

        final ColorDepth videoCompDepth = ColorDepth.fromCode(Video.compBitDepth);
        this.activity.monitorPanels[0].setBitDepth(videoCompDepth.label);

        final String videoCompFormat = ColorFormat.format(Video.compFormat1, Video.compFormat2,
                Video.compFormat3, Video.compFormat4, Video.compFormat5);
        this.activity.monitorPanels[0].setFormat(videoCompFormat);

        final VideoResolution videoMainRes = VideoResolution.fromCode(Video.mainResolution);
        this.activity.monitorPanels[1].setResolution(videoMainRes.label);

        final ColorDepth videoMainDepth = ColorDepth.fromCode(Video.mainBitDepth);
        this.activity.monitorPanels[1].setBitDepth(videoMainDepth.label);

        final String videoMainFormat = ColorFormat.format(Video.mainFormat1, Video.mainFormat2,
                Video.mainFormat3, Video.mainFormat4, Video.mainFormat5);
        this.activity.monitorPanels[1].setFormat(videoMainFormat);

        // Panels 2 and 3 take labels already decoded on the extra monitor records; panels 0 and 1
        // decode raw codes here.
        this.activity.monitorPanels[2].setResolution(Video.extraMonitor1.resolution.label);
        this.activity.monitorPanels[2].setBitDepth(Video.extraMonitor1.bitDepth.label);
        this.activity.monitorPanels[2].setFormat(Video.extraMonitor1.formatText());

        this.activity.monitorPanels[3].setResolution(Video.extraMonitor2.resolution.label);
        this.activity.monitorPanels[3].setBitDepth(Video.extraMonitor2.bitDepth.label);
        this.activity.monitorPanels[3].setFormat(Video.extraMonitor2.formatText());


        // ビデオ状態の定期取得を1sec後に開始
        this.activity.getHandler().removeCallbacks(this.videoPollTask);
        // Repeated refreshes within the second push the request back instead of adding another.
        this.activity.getHandler().postDelayed(this.videoPollTask, 1000);
    }

    /**
     * Rebuilds the audio-side rows from extraStatus and reapplies DSP mode and phase control. It
     * then schedules the next audio status request.
     */
    @Override
    public void refreshAllStatus() {

        final AvrExtraStatus avrExtra = Fy14StatusActivity.getStatusModel().avr.status.extraStatus;

        for (final IndicatorStatusElement statusItem : this.activity.statusElements) {
            statusItem.updateStatus(this.activity.getStatusView(), avrExtra);
        }

        Fy14StatusActivity.updateChannelGroups(this.activity, avrExtra);

        final AudioCodec audioCodec = AudioCodec.fromCode(avrExtra.codec);
        this.activity.audioRows[1].setInputText(audioCodec.label);
        this.activity.summaryRows[1].setText2(AudioCodec.fromCode(avrExtra.codec).label);

        final String inputLabel = Fy14StatusActivity.getStatusModel().avr.getInputName();
        this.activity.audioRows[0].setOutputText(inputLabel);
        this.activity.summaryRows[3].setText2(inputLabel);

        // サンプリングレートを組み立て
        final SampleRate codecRate = SampleRate.fromCode(avrExtra.inputRate);
        final SampleRate sourceRate = SampleRate.fromCode(avrExtra.outputRate);

        String bitDepth = "---";
        // A bit depth of zero or less shows "---". A depth of 24 shows as "24bit", so the output
        // text reads the sourceRate label plus " / 24bit".
        if (0 < avrExtra.bitDepth) {
            bitDepth = String.format("%dbit", avrExtra.bitDepth);
        }

        this.activity.audioRows[3].setInputText(codecRate.label);
        this.activity.audioRows[3].setOutputText(sourceRate.label + " / " + bitDepth);

        // Same 0/1/2 conversion rule as the video rows, applied to sample rate ranks.
        if (codecRate.rank < sourceRate.rank) {
            this.activity.audioRows[3].setConversionState(0);
        } else if (codecRate.rank > sourceRate.rank) {
            this.activity.audioRows[3].setConversionState(2);
        } else {
            this.activity.audioRows[3].setConversionState(1);
        }
        this.activity.summaryRows[2].setText2(SampleRate.fromCode(avrExtra.inputRate).label);

        // 入力の追加ch表示
        this.activity.findViewById(R.id.input_extra_l).setVisibility(
                (avrExtra.extraLeft) ? View.VISIBLE : View.INVISIBLE);
        this.activity.findViewById(R.id.input_extra_c).setVisibility(
                (avrExtra.extraCenter) ? View.VISIBLE : View.INVISIBLE);
        this.activity.findViewById(R.id.input_extra_r).setVisibility(
                (avrExtra.extraRight) ? View.VISIBLE : View.INVISIBLE);

        // DSPモードを適用
        Fy14StatusActivity.applySettingState(this.activity,
                Fy14StatusActivity.getStatusModel().avr.status.dspMode,
                SoundExpSetting.pqlsSettingAlt.isAvailable(),
                avrExtra);

        // PhaseControlを適用
        Fy14StatusActivity.applySettingInfo(this.activity,
                Fy14StatusActivity.getStatusModel().avr.status.soundMode,
                SoundExpSetting.phaseControlPlusSetting.isAvailable(),
                avrExtra);

        // DSPモードの表示を更新
        Fy14StatusActivity.refreshStatusView(this.activity.getStatusView());

        // オーディオ状態の定期取得を1sec後に開始
        this.activity.getHandler().removeCallbacks(this.audioPollTask);
        // As with video, removing first keeps at most one pending audio poll.
        this.activity.getHandler().postDelayed(this.audioPollTask, 1000);
    }

    @Override
    public void refreshAudioInfo() {
        // This and the preset, source and tuner handlers all do the same work: refresh the output
        // name on video row 0, then the sound mode.
        this.activity.videoRows[0].setOutputText(Fy14StatusActivity.getStatusModel().avr.getOutputName());
        Fy14StatusActivity.refreshSoundMode(this.activity);
    }

    @Override
    public void onPresetChanged() {
        this.activity.videoRows[0].setOutputText(Fy14StatusActivity.getStatusModel().avr.getOutputName());
        Fy14StatusActivity.refreshSoundMode(this.activity);
    }

    @Override
    public void onSourceChanged() {
        this.activity.videoRows[0].setOutputText(Fy14StatusActivity.getStatusModel().avr.getOutputName());
        Fy14StatusActivity.refreshSoundMode(this.activity);
    }

    @Override
    public void onTunerChanged() {
        this.activity.videoRows[0].setOutputText(Fy14StatusActivity.getStatusModel().avr.getOutputName());
        Fy14StatusActivity.refreshSoundMode(this.activity);
    }

    /**
     * Pushes the video flag array to every status element. It then derives the virtual speaker
     * rows and the combined label from slots 33 to 36.
     */
    @Override
    public void updateVideoFlags() {

        // インジケータ表示を更新 (V.SB含む)
        for (final IndicatorStatusElement item : this.activity.statusElements) {
            item.updateIndexed(this.activity.getStatusView(),
                    Fy14StatusActivity.getStatusModel().avr.status.videoFlags);
        }

        // Each slot is read only when the array is long enough; a shorter array makes that flag
        // false instead of throwing.
        final boolean[] flags = Fy14StatusActivity.getStatusModel().avr.status.videoFlags;

        // 共通フラグの展開 (33: V.SB, 34: V.Height, 35: V.Wide, 36: V.Depth)
        final boolean vwide = (35 < flags.length)
                && flags[35];
        final boolean vheight = (34 < flags.length)
                && flags[34];
        final boolean vsb = (33 < flags.length)
                && flags[33];
        final boolean vdepth = (36 < flags.length)
                && flags[36];

        // 表示ラベルの設定
        this.activity.virtualSpeakerRows[0].setTextAndEnabled("V.Height", vheight);
        this.activity.virtualSpeakerRows[1].setTextAndEnabled("V.Wide", vwide);
        this.activity.virtualSpeakerRows[2].setTextAndEnabled("V.SB", vsb);
        this.activity.virtualSpeakerRows[3].setTextAndEnabled("V.Depth", vdepth);

        // The combined label lists flags in SB, Height, Wide, Depth order, which differs from the
        // row order above.
        String value = "";
        if (vsb) {
            value += " " + "V.SB";
        }
        if (vheight) {
            value += " " + "V.Height";
        }
        if (vwide) {
            value += " " + "V.Wide";
        }
        if (vdepth) {
            value += " " + "V.Depth";
        }
        // Drops the leading space, so SB and Wide give "V.SB V.Wide" and no flag gives "---".
        value = (value).length() > 0 ? value.substring(1) : "---";
        this.activity.audioRows[1].setOutputText(value);

        this.activity.soundOptionRows[0].setEnabled2(SoundExpSetting.audioScalerSetting.isAvailable());
        this.activity.soundOptionRows[1].setEnabled2(SoundExpSetting.geqSetting.isAvailable());
        this.activity.soundOptionRows[3].setEnabled2(
                SoundExpSetting.soundRetrieverSetting.isAvailable());

        final boolean multiAvailable = SoundExpSetting.multiSetting.isAvailable();
        final boolean threeWayAvailable = SoundExpSetting.threeWaySetting.isAvailable();
        // The phase row is enabled when either the multi or the three-way setting is available.
        this.activity.phaseRows[0].setEnabled2(multiAvailable || threeWayAvailable);

        // 音場を更新
        Fy14StatusActivity.applySettingState(this.activity,
                Fy14StatusActivity.getStatusModel().avr.status.dspMode,
                SoundExpSetting.pqlsSettingAlt.isAvailable(),
                Fy14StatusActivity.getStatusModel().avr.status.extraStatus);

        // PhaseControlを適用
        Fy14StatusActivity.applySettingInfo(this.activity,
                Fy14StatusActivity.getStatusModel().avr.status.soundMode,
                SoundExpSetting.phaseControlPlusSetting.isAvailable(),
                Fy14StatusActivity.getStatusModel().avr.status.extraStatus);
        // 画面を更新
        Fy14StatusActivity.refreshStatusView(this.activity.getStatusView());
    }

    /**
     * The byte is decoded into a speaker layout, applied to every status element, and its label is
     * shown on layout row 1.
     */
    @Override
    public void onInputChanged(final byte value) {
        final SpeakerLayout layout = SpeakerLayout.fromCode(value);

        final Fy14StatusView statusView = this.activity.getStatusView();

        for (final IndicatorStatusElement item : this.activity.statusElements) {
            item.setMode(statusView, layout);
        }

        Fy14StatusActivity.updateLabelState(this.activity);

        this.activity.layoutRows[1].setText2(layout.label);
    }

    @Override
    public void updatePhaseControl() {
        final SoundExpChoice ph = SoundExpSetting.threeWaySetting
                .findItemByValue(Fy14StatusActivity.getStatusModel().avr.status.phaseControl);
        // No matching choice leaves only the prefix, "Phase Control: ".
        this.activity.phaseRows[0].setText2("Phase Control: " + (ph == null ? "" : ph.label));
    }

    @Override
    public void updateRetriever() {
        final byte value = Fy14StatusActivity.getStatusModel().avr.status.retriever;
        // Only zero reads as OFF; any other value is ON.
        this.activity.soundOptionRows[3].setText2("A.Retriever: " + ((value == 0) ? "OFF" : "ON"));
    }

    @Override
    public void updateEqualizer() {
        final int value = Fy14StatusActivity.getStatusModel().avr.status.equalizer;
        // Only positive values are ON; zero and negatives show OFF.
        this.activity.soundOptionRows[1].setText2(String.format("EQ: %s", (value > 0) ? "ON" : "OFF"));
    }

    @Override
    // CHECKSTYLE.OFF: CyclomaticComplexity|JavaNCSS
    public void onSpeakerChanged(final int index) {

        final Fy14StatusView statusView = this.activity.getStatusView();

        // index selects the settings entry; an index outside the array throws here, before the
        // switch.
        final int setting = Fy14StatusActivity.getStatusModel().avr.status.speakerSettings[index];
        // Indexes 0 to 4 map 0 to Small, 1 to Large and anything else to No, for every speaker
        // tied to that index.
        switch (index) {
            case 0:
                this.activity.speaker0Left.setValue(statusView, (setting == 0) ? "Small" : (setting == 1)
                        ? "Large" : "No");
                this.activity.speaker0Right.setValue(statusView, (setting == 0) ? "Small" : (setting == 1)
                        ? "Large" : "No");
                break;
            case 1:
                this.activity.speaker1.setValue(statusView, (setting == 0) ? "Small" : (setting == 1)
                        ? "Large" : "No");
                break;
            case 2:
                this.activity.speaker2Left.setValue(statusView, (setting == 0) ? "Small" : (setting == 1)
                        ? "Large" : "No");
                this.activity.speaker2Right.setValue(statusView, (setting == 0) ? "Small" : (setting == 1)
                        ? "Large" : "No");
                break;
            case 3:
                this.activity.speaker3Left.setValue(statusView, (setting == 0) ? "Small" : (setting == 1)
                        ? "Large" : "No");
                this.activity.speaker3Right.setValue(statusView, (setting == 0) ? "Small" : (setting == 1)
                        ? "Large" : "No");
                break;
            case 4:
                this.activity.speaker4Left.setValue(statusView, (setting == 0) ? "Small" : (setting == 1)
                        ? "Large" : "No");
                this.activity.speaker4Right.setValue(statusView, (setting == 0) ? "Small" : (setting == 1)
                        ? "Large" : "No");
                break;
            case 5:
                // Index 5 codes set left, right and center together; a code outside 0 to 4 leaves
                // all three unchanged.
                switch (setting) {
                    case 0:
                        this.activity.speaker5Left.setValue(statusView, "Small");
                        this.activity.speaker5Right.setValue(statusView, "Small");
                        this.activity.speaker5Center.setValue(statusView, "No");
                        break;
                    case 1:
                        this.activity.speaker5Left.setValue(statusView, "No");
                        this.activity.speaker5Right.setValue(statusView, "No");
                        this.activity.speaker5Center.setValue(statusView, "Large");
                        break;
                    case 2:
                        this.activity.speaker5Left.setValue(statusView, "Large");
                        this.activity.speaker5Right.setValue(statusView, "Large");
                        this.activity.speaker5Center.setValue(statusView, "No");
                        break;
                    case 3:
                        this.activity.speaker5Left.setValue(statusView, "No");
                        this.activity.speaker5Right.setValue(statusView, "No");
                        this.activity.speaker5Center.setValue(statusView, "No");
                        break;
                    case 4:
                        this.activity.speaker5Left.setValue(statusView, "No");
                        this.activity.speaker5Right.setValue(statusView, "No");
                        this.activity.speaker5Center.setValue(statusView, "Small");
                        break;
                }
                break;
            // Index 6 uses its own words: 0 is YES, 1 is Plus, anything else is No.
            case 6:
                this.activity.speaker6.setValue(statusView, (setting == 0) ? "YES" : (setting == 1)
                        ? "Plus" : "No");
            default:
                break;
        }

        // 画面を更新
        Fy14StatusActivity.updateLabelState(this.activity);
    }

    @Override
    // CHECKSTYLE.ON: CyclomaticComplexity|JavaNCSS
    public void onPowerChanged() {
        // 電源の変化を受けて各画面へ遷移
        final boolean isNowPowerOn = (Fy14StatusActivity.getStatusModel().avr.status.power == 1);

        // Power counts as on only when it equals 1. While power polling, polling stops first.
        // Power off then switches screens with changeScreen(1) and returns without finishing this
        // activity.
        if (this.activity.isPowerPolling) {
            // 電源状態ポーリング中はポーリングを停止し、電源OFFなら画面を切り替える
            Fy14StatusActivity.stopPolling(this.activity);
            if (!isNowPowerOn) {
                Fy14StatusActivity.getController().changeScreen(1);
                return;
            }
        }
        // Outside power polling, or when power is on, on shows the main screen and off closes this
        // activity.
        if (isNowPowerOn) {
            Fy14StatusActivity.showMainScreen(this.activity);
        } else {
            AppLog.debug("StatusViewer", "finish because of Power OFF");
            this.activity.finish();
        }
    }

    @Override
    public void updateAudioScaler() {
        final byte value = Fy14StatusActivity.getStatusModel().avr.status.audioScaler;
        // Zero shows Auto; any other value shows Manual.
        this.activity.soundOptionRows[0].setText2("Audio Scaler: " + ((value == 0) ? "Auto" : "Manual"));
    }

}
