/*
 * Receives AVR status callbacks and turns the status held by the memory manager into screen
 * updates on Fy14StatusActivity: audio and video input/output rows, monitor panels, link, phase
 * and listening rows, and the speaker indicator elements. Handlers mostly reread the shared status
 * through Fy14StatusActivity.getMemoryManager() instead of using arguments. Each video or audio
 * status update ends by scheduling a matching poll task one second later on the activity's
 * handler, first removing any pending copy so only one of each stays queued. The PQLS and phase
 * control lines are redrawn from several handlers because they depend on the extra status and on
 * setting availability.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import android.view.View;

import jp.selvedex.avsoft.android.icontrolav.activity.portal.PortalActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.soundexp.SoundExpChoice;
import jp.selvedex.avsoft.android.icontrolav.activity.soundexp.SoundExpSetting;
import jp.selvedex.avsoft.android.icontrolav.common.AppLog;
import jp.selvedex.avsoft.android.icontrolav.common.DistanceValue;
import jp.selvedex.avsoft.android.icontrolav.common.SpeakerLayout;
import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.AspectRatio;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.AudioCodec;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.AvrExtraStatus;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.DeepColor;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.HdmiColorInfo;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.HdrConversion;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.SampleRate;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.Resolution;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.VideoConnecter;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.VideoStatus;
import jp.selvedex.avsoft.android.icontrolav2013.R;

/**
 * AVR制御状態 受信リスナ.<br>
 * AVR制御状態を受信し、画面表示を更新する
 */
final class StatusCommandListener extends CommandListener {

    /**
     * Target of every callback; rows are reached by fixed array positions such as audioLines[3] or
     * monitors[2], so the arrays in the activity must be built with at least these entries in this
     * order.
     */
    final Fy14StatusActivity activity;

    /**
     * Kept as one instance per listener so removeCallbacks can cancel exactly the pending copy
     * before each repost; a new instance per update could not be removed and polls would pile up.
     */
    private final Runnable videoPollTask = new VideoPollTask(this);

    /**
     * Same single-instance rule as videoPollTask, for audio polling.
     */
    private final Runnable audioPollTask = new AudioPollTask(this);

    StatusCommandListener(final Fy14StatusActivity activity_p) {
        this.activity = activity_p;
    }

    /**
     * Formats level and mode into display text and writes it to each status element whose infoText
     * equals format. A null or unmatched format changes no element, but the adapter is still
     * notified.
     */
    @Override
    public void onDistanceChanged(final byte id, final String format, final int level,
            final int mode) {
        final String value = DistanceValue.format(level, mode);

        final Fy14StatusTraceView traceView = this.activity.getTraceView();

        if (format != null) {
            for (final IndicatorStatusElement statusItem : (Iterable<IndicatorStatusElement>) this.activity.speakers) {
                if (format.equals(statusItem.infoText)) {
                    statusItem.setTraceText(traceView, value);
                }
            }
        }
        this.activity.speakerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFunctionChanged() {
        // Maps the current function code to the model's input entry and shows its name as the
        // input of audio row 0; the output side of that row is written by the listening mode and
        // audio status handlers.
        final String text = Fy14StatusActivity.getMemoryManager().avrRemote.avrModel
                .findInput(Fy14StatusActivity.getMemoryManager().avrRemote.status.function).name;
        this.activity.audioLines[0].setInputText(text);
    }

    @Override
    public void onPqlsChanged() {
        // Redraws the PQLS line from the stored PQLS value, the availability of the alternate PQLS
        // setting and the latest extra status; the audio status and channel mask handlers make the
        // same call, so the line matches whichever update came last.
        this.activity.updatePqlsLine(
                Fy14StatusActivity.getMemoryManager().avrRemote.status.pqls,
                SoundExpSetting.pqlsSettingAlt.isAvailable(),
                Fy14StatusActivity.getMemoryManager().avrRemote.status.extraStatus);
    }

    @Override
    public void onSpeakerChanged() {
        // Redraws the phase control line and then the status view's phase indicator, the same
        // order used by the audio status and channel mask handlers.
        this.activity.updatePhaseControlLine(
                Fy14StatusActivity.getMemoryManager().avrRemote.status.phaseControlPlus,
                SoundExpSetting.phaseControlPlusSetting.isAvailable(),
                Fy14StatusActivity.getMemoryManager().avrRemote.status.extraStatus);
        Fy14StatusActivity.updatePhaseIndicator(this.activity.getStatusView());
    }

    @Override
    public void onListeningModeChanged() {

        // The status text goes to two places, the output of audio row 0 and listening row 3;
        // onAudioStatusChanged writes the same pair, so either callback leaves them equal.
        final String currentInputName = Fy14StatusActivity.getMemoryManager().avrRemote.getStatusText();

        this.activity.audioLines[0].setOutputText(currentInputName);
        this.activity.listeningInputLines[3].setText2(currentInputName);

    }

    @Override
    public void onVideoStatusUpdated() {

        // Each raw code in the stored video status is mapped through its enum's lookup to a label;
        // video rows 0 to 4 pair input with output, and monitors 0 to 3 show one display each.
        final VideoStatus Video = Fy14StatusActivity.getMemoryManager().avrRemote.status.videoStatus;
        final VideoConnecter videoFormat = VideoConnecter.fromConnecter(Video.connecter);
        this.activity.videoLines[0].setInputText(videoFormat.label);

        final Resolution videoHdmiRes = Resolution.fromResolution(Video.resolution);
        final Resolution videoOutputRes = Resolution.fromResolution(Video.secondResolution);
        this.activity.videoLines[1].setInputText(videoHdmiRes.label);
        this.activity.videoLines[1].setOutputText(videoOutputRes.label);
        // The conversion state compares codes: 0 when the input ranks below the output, 2 when
        // above, 1 when equal. For example, input code 2 and output code 4 give 0.
        this.activity.videoLines[1].setArrowLevel(videoHdmiRes.code < videoOutputRes.code
                ? 0 : videoHdmiRes.code > videoOutputRes.code ? 2 : 1);

        final AspectRatio aspect = AspectRatio.fromAspect(Video.aspect);
        final AspectRatio outputAspect = AspectRatio.fromAspect(Video.secondAspect);
        this.activity.videoLines[2].setInputText(aspect.label);
        this.activity.videoLines[2].setOutputText(outputAspect.label);
        // Same 0/1/2 rule as the resolution row, applied to aspect codes.
        this.activity.videoLines[2].setArrowLevel(aspect.code < outputAspect.code
                ? 0 : aspect.code > outputAspect.code ? 2 : 1);

        final DeepColor videoBitDepth = DeepColor.fromDeepColor(Video.deepColor);
        final DeepColor videoOutputBitDepth = DeepColor.fromDeepColor(Video.secondDeepColor);
        this.activity.videoLines[3].setInputText(videoBitDepth.label);
        this.activity.videoLines[3].setOutputText(videoOutputBitDepth.label);
        // Same 0/1/2 arrow rule on deep color codes; for example equal input and output codes give
        // 1.
        this.activity.videoLines[3].setArrowLevel(videoBitDepth.code < videoOutputBitDepth.code
                ? 0 : videoBitDepth.code > videoOutputBitDepth.code ? 2 : 1);

        // The HDR row only gets labels on both sides; no arrow level is set for row 4.
        final HdrConversion videoHdrConversion = HdrConversion.fromCode(Video.inputHdrMode);
        this.activity.videoLines[4].setInputText(videoHdrConversion.label);
        this.activity.videoLines[4].setOutputText(HdrConversion.fromCode(Video.outputHdrMode).label);

        // Monitors 0 and 1 are built from the third and fourth groups of raw fields, with
        // formatSpaces combining five flags into the format text.
        final Resolution videoCompRes = Resolution.fromResolution(Video.thirdResolution);
        this.activity.monitors[0].setResolution(videoCompRes.label);

        final DeepColor videoCompDepth = DeepColor.fromDeepColor(Video.thirdDeepColor);
        this.activity.monitors[0].setBitDepth(videoCompDepth.label);

        final String videoCompFormat = HdmiColorInfo.formatSpaces(Video.thirdFirstFlag, Video.thirdSecondFlag,
                Video.thirdThirdFlag, Video.thirdFourthFlag, Video.thirdFifthFlag);
        this.activity.monitors[0].setFormat(videoCompFormat);

        final Resolution videoMainRes = Resolution.fromResolution(Video.fourthResolution);
        this.activity.monitors[1].setResolution(videoMainRes.label);

        final DeepColor videoMainDepth = DeepColor.fromDeepColor(Video.fourthDeepColor);
        this.activity.monitors[1].setBitDepth(videoMainDepth.label);

        final String videoMainFormat = HdmiColorInfo.formatSpaces(Video.fourthFirstFlag, Video.fourthSecondFlag,
                Video.fourthThirdFlag, Video.fourthFourthFlag, Video.fourthFifthFlag);
        this.activity.monitors[1].setFormat(videoMainFormat);

        // Monitors 2 and 3 instead read resolution, deep color and format from the first and
        // second display state objects.
        this.activity.monitors[2].setResolution(Video.firstDisplayState.resolution.label);
        this.activity.monitors[2].setBitDepth(Video.firstDisplayState.deepColor.label);
        this.activity.monitors[2].setFormat(Video.firstDisplayState.getSpaces());

        this.activity.monitors[3].setResolution(Video.secondDisplayState.resolution.label);
        this.activity.monitors[3].setBitDepth(Video.secondDisplayState.deepColor.label);
        this.activity.monitors[3].setFormat(Video.secondDisplayState.getSpaces());


        // ビデオ状態の定期取得を1sec後に開始
        this.activity.getHandler().removeCallbacks(this.videoPollTask);
        // The delay is in milliseconds; since the pending task was removed just before, a burst of
        // updates leaves a single poll 1000 ms after the last one.
        this.activity.getHandler().postDelayed(this.videoPollTask, 1000);
    }

    @Override
    public void onAudioStatusChanged() {

        // All audio fields below come from this one extra status object, so every row reflects the
        // same update.
        final AvrExtraStatus avrExtra = Fy14StatusActivity.getMemoryManager().avrRemote.status.extraStatus;

        // Each speaker element recomputes its own state from the extra status against the status
        // view before the row texts change.
        for (final IndicatorStatusElement statusItem : (Iterable<IndicatorStatusElement>) this.activity.speakers) {
            statusItem.updateStatus(this.activity.getStatusView(), avrExtra);
        }

        this.activity.updateChannelInfo(avrExtra);

        // The codec label fills both the input of audio row 1 and listening row 1; the output of
        // audio row 1 is the virtual speaker label built in onChannelMaskChanged.
        final AudioCodec audioCodec = AudioCodec.fromCode(avrExtra.codec);
        this.activity.audioLines[1].setInputText(audioCodec.label);
        this.activity.listeningInputLines[1].setText2(AudioCodec.fromCode(avrExtra.codec).label);

        final String inputLabel = Fy14StatusActivity.getMemoryManager().avrRemote.getStatusText();
        this.activity.audioLines[0].setOutputText(inputLabel);
        this.activity.listeningInputLines[3].setText2(inputLabel);

        // サンプリングレートを組み立て
        final SampleRate codecRate = SampleRate.fromCode(avrExtra.inputRate);
        final SampleRate sourceRate = SampleRate.fromCode(avrExtra.outputRate);

        // A bit depth of 0 or below shows "---"; for example 24 becomes "24bit", and the output of
        // row 3 reads like the output rate label followed by " / 24bit".
        String bitDepth = "---";
        if (0 < avrExtra.bitDepth) {
            bitDepth = String.format("%dbit", avrExtra.bitDepth);
        }

        // codecRate holds inputRate and sourceRate holds outputRate, so the arrow below compares
        // input against output codes.
        this.activity.audioLines[3].setInputText(codecRate.label);
        this.activity.audioLines[3].setOutputText(sourceRate.label + " / " + bitDepth);

        // Same 0/1/2 conversion rule as the video rows, applied to sample rate codes.
        if (codecRate.code < sourceRate.code) {
            this.activity.audioLines[3].setArrowLevel(0);
        } else if (codecRate.code > sourceRate.code) {
            this.activity.audioLines[3].setArrowLevel(2);
        } else {
            this.activity.audioLines[3].setArrowLevel(1);
        }
        // Listening row 2 shows only the input rate label, without bit depth.
        this.activity.listeningInputLines[2].setText2(SampleRate.fromCode(avrExtra.inputRate).label);

        // 入力の追加ch表示
        this.activity.findViewById(R.id.input_extra_l).setVisibility(
                (avrExtra.extraLeft) ? View.VISIBLE : View.INVISIBLE);
        // Each extra input channel marker is hidden with INVISIBLE rather than GONE, so
        // neighbouring views keep their positions.
        this.activity.findViewById(R.id.input_extra_c).setVisibility(
                (avrExtra.extraCenter) ? View.VISIBLE : View.INVISIBLE);
        this.activity.findViewById(R.id.input_extra_r).setVisibility(
                (avrExtra.extraRight) ? View.VISIBLE : View.INVISIBLE);

        // DSPモードを適用
        this.activity.updatePqlsLine(
                Fy14StatusActivity.getMemoryManager().avrRemote.status.pqls,
                SoundExpSetting.pqlsSettingAlt.isAvailable(),
                avrExtra);

        // PhaseControlを適用
        this.activity.updatePhaseControlLine(
                Fy14StatusActivity.getMemoryManager().avrRemote.status.phaseControlPlus,
                SoundExpSetting.phaseControlPlusSetting.isAvailable(),
                avrExtra);

        // DSPモードの表示を更新
        Fy14StatusActivity.updatePhaseIndicator(this.activity.getStatusView());

        // オーディオ状態の定期取得を1sec後に開始
        this.activity.getHandler().removeCallbacks(this.audioPollTask);
        // Same remove-then-post pattern as the video poll, for the audio status request.
        this.activity.getHandler().postDelayed(this.audioPollTask, 1000);
    }

    @Override
    public void onMainHdmiOutUpdated() {
        // This and the sub HDMI out, HDMI out assign and target function handlers all do the same
        // work: refresh the output name on video row 0, then the monitors.
        this.activity.videoLines[0].setOutputText(Fy14StatusActivity.getMemoryManager().avrRemote.getHdmiOutText());
        this.activity.updateMonitors();
    }

    @Override
    public void onSubHdmiOutUpdated() {
        this.activity.videoLines[0].setOutputText(Fy14StatusActivity.getMemoryManager().avrRemote.getHdmiOutText());
        this.activity.updateMonitors();
    }

    @Override
    public void onHdmiOutAssignUpdated() {
        this.activity.videoLines[0].setOutputText(Fy14StatusActivity.getMemoryManager().avrRemote.getHdmiOutText());
        this.activity.updateMonitors();
    }

    @Override
    public void onTargetFunctionChanged() {
        this.activity.videoLines[0].setOutputText(Fy14StatusActivity.getMemoryManager().avrRemote.getHdmiOutText());
        this.activity.updateMonitors();
    }

    /**
     * Pushes the working flags (?AUB) to every status element. It then derives the virtual speaker
     * rows and the combined label from slots 33 to 36.
     */
    @Override
    public void onChannelMaskChanged() {

        // インジケータ表示を更新 (V.SB含む)
        for (final IndicatorStatusElement item : (Iterable<IndicatorStatusElement>) this.activity.speakers) {
            item.updateIndexed(this.activity.getStatusView(),
                    Fy14StatusActivity.getMemoryManager().avrRemote.status.soundExpFlags);
        }

        // The length checks below make any missing slot read as false; with a 35-element array,
        // V.SB and V.Height come from indexes 33 and 34 while V.Wide and V.Depth stay false.
        final boolean[] flags = Fy14StatusActivity.getMemoryManager().avrRemote.status.soundExpFlags;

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
        this.activity.linkLines2[0].setTextAndEnabled("V.Height", vheight);
        this.activity.linkLines2[1].setTextAndEnabled("V.Wide", vwide);
        this.activity.linkLines2[2].setTextAndEnabled("V.SB", vsb);
        this.activity.linkLines2[3].setTextAndEnabled("V.Depth", vdepth);

        // Builds the combined label in V.SB, V.Height, V.Wide, V.Depth order, which differs from
        // the link row order above; each name gets a leading space and the first space is dropped
        // afterwards. For example V.SB and V.Wide set give "V.SB V.Wide", and none set gives
        // "---".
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
        value = (value).length() > 0 ? value.substring(1) : "---";
        this.activity.audioLines[1].setOutputText(value);

        // Link rows 0, 1 and 3 follow the availability of their settings; row 2 is left as it is
        // here.
        this.activity.linkLines1[0].setEnabled2(SoundExpSetting.audioScalerSetting.isAvailable());
        this.activity.linkLines1[1].setEnabled2(SoundExpSetting.geqSetting.isAvailable());
        this.activity.linkLines1[3].setEnabled2(
                SoundExpSetting.soundRetrieverSetting.isAvailable());

        // The phase row is enabled when either the multi or the three-way setting is available;
        // its text is set in onPhaseControlChanged.
        final boolean multiAvailable = SoundExpSetting.multiSetting.isAvailable();
        final boolean threeWayAvailable = SoundExpSetting.threeWaySetting.isAvailable();
        this.activity.phaseLines[0].setEnabled2(multiAvailable || threeWayAvailable);

        // 音場を更新
        this.activity.updatePqlsLine(
                Fy14StatusActivity.getMemoryManager().avrRemote.status.pqls,
                SoundExpSetting.pqlsSettingAlt.isAvailable(),
                Fy14StatusActivity.getMemoryManager().avrRemote.status.extraStatus);

        // PhaseControlを適用
        this.activity.updatePhaseControlLine(
                Fy14StatusActivity.getMemoryManager().avrRemote.status.phaseControlPlus,
                SoundExpSetting.phaseControlPlusSetting.isAvailable(),
                Fy14StatusActivity.getMemoryManager().avrRemote.status.extraStatus);
        // 画面を更新
        Fy14StatusActivity.updatePhaseIndicator(this.activity.getStatusView());
    }

    @Override
    public void onSystemModeChanged(final byte value) {
        // The layout chosen from the system mode byte is pushed to every speaker element before
        // the speaker list is rebuilt, and its label goes to portal row 1.
        final SpeakerLayout layout = SpeakerLayout.fromCode(value);

        final Fy14StatusView statusView = this.activity.getStatusView();

        for (final IndicatorStatusElement item : (Iterable<IndicatorStatusElement>) this.activity.speakers) {
            item.setMode(statusView, layout);
        }

        this.activity.updateSpeakerList();

        this.activity.portalLines[1].setText2(layout.label);
    }

    @Override
    public void onPhaseControlChanged() {
        // Looks up the three-way setting choice whose value equals the stored phase control; when
        // none matches the label part is empty, giving "Phase Control: ".
        final SoundExpChoice ph = SoundExpSetting.threeWaySetting
                .findItemByValue(Fy14StatusActivity.getMemoryManager().avrRemote.status.phaseControl);
        this.activity.phaseLines[0].setText2("Phase Control: " + (ph == null ? "" : ph.label));
    }

    @Override
    public void updateRetriever() {
        final byte value = Fy14StatusActivity.getMemoryManager().avrRemote.status.soundRetriever;
        // Any nonzero byte, negative ones included, shows ON; only 0 shows OFF.
        this.activity.linkLines1[3].setText2("A.Retriever: " + ((value == 0) ? "OFF" : "ON"));
    }

    @Override
    public void updateEqualizer() {
        final int value = Fy14StatusActivity.getMemoryManager().avrRemote.status.geq;
        // Only positive values show ON; 0 and negative values show OFF.
        this.activity.linkLines1[1].setText2(String.format("EQ: %s", (value > 0) ? "ON" : "OFF"));
    }

    @Override
    // CHECKSTYLE.OFF: CyclomaticComplexity|JavaNCSS
    public void onSpeakerChanged(final int index) {

        final Fy14StatusView statusView = this.activity.getStatusView();

        // index both reads channelCodes and picks the speaker group: 0 front, 1 center, 2 front
        // height, 3 front wide, 4 surround, 5 surround back, 6 subwoofer. Any other index within
        // the array changes no element but still refreshes the list.
        final int setting = Fy14StatusActivity.getMemoryManager().avrRemote.status.channelCodes[index];
        switch (index) {
            case 0:
                // For the paired and center groups, code 0 shows Small, 1 shows Large and any
                // other value No.
                this.activity.frontLeft.setValue(statusView, (setting == 0) ? "Small" : (setting == 1)
                        ? "Large" : "No");
                this.activity.frontRight.setValue(statusView, (setting == 0) ? "Small" : (setting == 1)
                        ? "Large" : "No");
                break;
            case 1:
                this.activity.center.setValue(statusView, (setting == 0) ? "Small" : (setting == 1)
                        ? "Large" : "No");
                break;
            case 2:
                this.activity.frontHeightLeft.setValue(statusView, (setting == 0) ? "Small" : (setting == 1)
                        ? "Large" : "No");
                this.activity.frontHeightRight.setValue(statusView, (setting == 0) ? "Small" : (setting == 1)
                        ? "Large" : "No");
                break;
            case 3:
                this.activity.frontWideLeft.setValue(statusView, (setting == 0) ? "Small" : (setting == 1)
                        ? "Large" : "No");
                this.activity.frontWideRight.setValue(statusView, (setting == 0) ? "Small" : (setting == 1)
                        ? "Large" : "No");
                break;
            case 4:
                // surroundLeft's setValue forwards its value to the front wide and surround back
                // pairs, so an index 4 update replaces what indexes 3 and 5 last wrote, while an
                // index 3 or 5 update that arrives later wins again.
                this.activity.surroundLeft.setValue(statusView, (setting == 0) ? "Small" : (setting == 1)
                        ? "Large" : "No");
                this.activity.surroundRight.setValue(statusView, (setting == 0) ? "Small" : (setting == 1)
                        ? "Large" : "No");
                break;
            case 5:
                // Surround back codes: 0 gives a Small left/right pair, 2 a Large pair, 1 and 4 a
                // single back speaker shown Large or Small, 3 none; any other code leaves all
                // three elements unchanged.
                switch (setting) {
                    case 0:
                        this.activity.surroundBackLeft.setValue(statusView, "Small");
                        this.activity.surroundBackRight.setValue(statusView, "Small");
                        this.activity.surroundBack.setValue(statusView, "No");
                        break;
                    case 1:
                        this.activity.surroundBackLeft.setValue(statusView, "No");
                        this.activity.surroundBackRight.setValue(statusView, "No");
                        this.activity.surroundBack.setValue(statusView, "Large");
                        break;
                    case 2:
                        this.activity.surroundBackLeft.setValue(statusView, "Large");
                        this.activity.surroundBackRight.setValue(statusView, "Large");
                        this.activity.surroundBack.setValue(statusView, "No");
                        break;
                    case 3:
                        this.activity.surroundBackLeft.setValue(statusView, "No");
                        this.activity.surroundBackRight.setValue(statusView, "No");
                        this.activity.surroundBack.setValue(statusView, "No");
                        break;
                    case 4:
                        this.activity.surroundBackLeft.setValue(statusView, "No");
                        this.activity.surroundBackRight.setValue(statusView, "No");
                        this.activity.surroundBack.setValue(statusView, "Small");
                        break;
                }
                break;
            case 6:
                // Subwoofer code 0 shows YES, 1 shows Plus and any other value No.
                this.activity.subWoofer.setValue(statusView, (setting == 0) ? "YES" : (setting == 1)
                        ? "Plus" : "No");
            default:
                break;
        }

        // 画面を更新
        this.activity.updateSpeakerList();
    }

    @Override
    // CHECKSTYLE.ON: CyclomaticComplexity|JavaNCSS
    public void onPowerChanged() {
        // 電源の変化を受けて各画面へ遷移
        final boolean isNowPowerOn = (Fy14StatusActivity.getMemoryManager().avrRemote.status.power == 1);

        // Outcomes by case: polling and power off opens the portal screen; polling and power on
        // requests all status; not polling and power on does nothing; not polling and power off
        // finishes the activity. The active flag is cleared on the first notification in either
        // polling case.
        if (this.activity.active) {
            // 電源状態ポーリング中はポーリングを停止し、電源OFFなら画面を切り替える
            this.activity.active = false;
            if (!isNowPowerOn) {
                this.activity.navigateTo(PortalActivity.class);
                return;
            }
        } else if (isNowPowerOn) {
            return;
        }
        // While power polling, power on requests the full status; outside it, power off closes
        // this activity.
        if (isNowPowerOn) {
            this.activity.requestAllStatus();
        } else {
            AppLog.debug("StatusViewer", "finish because of Power OFF");
            this.activity.finish();
        }
    }

    @Override
    public void onDelayChanged() {
        final byte value = Fy14StatusActivity.getMemoryManager().avrRemote.status.audioScaler;
        // 0 shows Auto and any other value Manual.
        this.activity.linkLines1[0].setText2("Audio Scaler: " + ((value == 0) ? "Auto" : "Manual"));
    }

}
