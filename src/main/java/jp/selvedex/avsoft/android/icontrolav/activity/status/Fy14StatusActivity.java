/*
 * Drives a status screen for an AV receiver that shows speaker indicators, monitor panels, audio
 * and video signal lines, and listening-setting rows. onTransitionCreated loads the layout,
 * registers touch areas and speaker info areas with the trace view, and restores zoom, focus and
 * tab from the tab bundle. onTransitionResumed sets which rows are visible from setting support,
 * loads icons, registers the communication listener and requests power. onTransitionPaused
 * reverses this and writes the state back to the bundle. The update methods turn receiver status
 * into row text and queue changes on the status view, and static displayState is shared by every
 * instance.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;

import org.calmelin.collect.ObjectArray;

import jp.selvedex.avsoft.android.icontrolav.activity.TransitionBarActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.soundexp.SoundExpChoice;
import jp.selvedex.avsoft.android.icontrolav.activity.soundexp.SoundExpSetting;
import jp.selvedex.avsoft.android.icontrolav.common.CheckedButtonGroup;
import jp.selvedex.avsoft.android.icontrolav.common.CommandQueue;
import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;
import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.AvrExtraStatus;
import jp.selvedex.avsoft.android.icontrolav2013.R;

public class Fy14StatusActivity extends TransitionBarActivity {
	/**
	 * Static, so every instance shares it: onTransitionCreated fills it from the tab bundle,
	 * onTransitionPaused writes it back, and resetStatusView moves the camera to its name.
	 */
	static final CameraMode displayState = new CameraMode();
	/**
	 * Panel ids that setZoneCellVisible switches, showing only the one whose id equals the
	 * requested zone.
	 */
	private static final ObjectArray tabIds = ObjectArray.of(new Integer[] {
		R.id.portal,
		R.id.monitor_status,
		R.id.receiver_status,
		R.id.speaker_status,
		R.id.listening_status});

	//*************************************************************************
	// ステータスデータ

	final StatusToggle tvMonitor = new StatusToggle("TvMonitor");
	final StatusToggle avReceiver = new StatusToggle("AvReceiver");
	final IndicatorStatusElement frontLeft = new FrontLeftIndicator(this, "Front-L", "L__", "SpeakerLeft");
	final IndicatorStatusElement frontRight = new FrontRightIndicator(this, "Front-R", "R__", "SpeakerRight");
	final IndicatorStatusElement frontWideLeft = new FrontWideLeftIndicator(this, "FW-L", "LW_", "SpeakerFwLeft");
	final IndicatorStatusElement frontWideRight = new FrontWideRightIndicator(this, "FW-R", "RW_", "SpeakerFwRight");
	final IndicatorStatusElement surroundLeft = new SurroundLeftIndicator(this, "SURR-L", "SL_", "SpeakerSLeft");
	final IndicatorStatusElement surroundRight = new SurroundRightIndicator(this, "SURR-R", "SR_", "SpeakerSRight");
	final IndicatorStatusElement surroundBackLeft = new SurroundBackLeftIndicator(this, "SB-L", "SBL", "SpeakerSbLeft");
	final IndicatorStatusElement surroundBackRight = new SurroundBackRightIndicator(this, "SB-R", "SBR", "SpeakerSbRight");
	/**
	 * The surround-back indicator passes the same "SBL" string as surroundBackLeft.
	 */
	final IndicatorStatusElement surroundBack = new SurroundBackIndicator(this, "SB", "SBL", "SpeakerSurrondBack");
	final IndicatorStatusElement center = new CenterIndicator(this, "Center", "C__", "CenterSpeaker");
	final IndicatorStatusElement frontHeightLeft = new FrontHeightLeftIndicator(this, "FH-L", "LH_", "SpeakerFhLeft");
	final IndicatorStatusElement frontHeightRight = new FrontHeightRightIndicator(this, "FH-R", "RH_", "SpeakerFhRight");
	final IndicatorStatusElement subWoofer = new SubwooferIndicator(this, "SW", "SW_", "SubWoofer");
	/**
	 * Thirteen indicators; their order sets the order of the speaker list built in
	 * updateSpeakerList, and updateChannelInfo counts the ones that are on, skipping the
	 * subwoofer.
	 */
	final ObjectArray speakers = ObjectArray.of(new IndicatorStatusElement[] {
		frontLeft, frontRight,
		center,
		surroundLeft, surroundRight,
		surroundBackLeft, surroundBackRight, surroundBack,
		frontWideLeft, frontWideRight,
		frontHeightLeft, frontHeightRight,
		subWoofer});
	/**
	 * The same indicators plus the TV and receiver toggles; the tab and reset loops apply states
	 * to every entry, while updateButtonTouch and onTransitionCreated act only on the
	 * IndicatorStatusElement entries.
	 */
	final ObjectArray allSpeakers = ObjectArray.of(new StatusElement[] {
		tvMonitor,
		avReceiver,
		frontLeft, frontRight,
		center,
		surroundLeft, surroundRight,
		surroundBackLeft, surroundBackRight, surroundBack,
		frontWideLeft, frontWideRight,
		frontHeightLeft, frontHeightRight,
		subWoofer});
	/**
	 * Four panels, named "Monitor 1" to "Monitor 4" by index in onTransitionCreated.
	 */
	final MonitorPanel[] monitors = new MonitorPanel[] {
		new Monitor1Selector(this),
		new Monitor2Selector(this),
		new Monitor3Selector(this),
		new Monitor4Selector(this)};
	/**
	 * Only index 2 is written by updateChannelInfo, which sets its arrow level and its input and
	 * output channel text.
	 */
	final ArrowStatusPanel[] audioLines = new ArrowStatusPanel[] {
		new ArrowStatusPanel(this, R.id.receiver_audio_line_1),
		new ArrowStatusPanel(this, R.id.receiver_audio_line_2),
		new ArrowStatusPanel(this, R.id.receiver_audio_line_3),
		new ArrowStatusPanel(this, R.id.receiver_audio_line_4)};
	final ArrowStatusPanel[] videoLines = new ArrowStatusPanel[] {
		new ArrowStatusPanel(this, R.id.receiver_video_line_1),
		new ArrowStatusPanel(this, R.id.receiver_video_line_2),
		new ArrowStatusPanel(this, R.id.receiver_video_line_3),
		new ArrowStatusPanel(this, R.id.receiver_video_line_4),
		new ArrowStatusPanel(this, R.id.receiver_video_line_5)};
	final StatusRowView[] listeningInputLines = new StatusRowView[] {
		new StatusRowView(this, R.id.listening_input_line_1),
		new StatusRowView(this, R.id.listening_input_line_2),
		new StatusRowView(this, R.id.listening_input_line_3),
		new StatusRowView(this, R.id.listening_input_line_4)};
	/**
	 * Indexes 0 to 3 are shown or hidden on resume by support for the audio scaler, GEQ, PQLS and
	 * sound retriever settings; index 2 carries the PQLS text.
	 */
	final StatusRowView[] linkLines1 = new StatusRowView[] {
		new StatusRowView(this, R.id.listening_link_line_11),
		new StatusRowView(this, R.id.listening_link_line_12),
		new StatusRowView(this, R.id.listening_link_line_13),
		new StatusRowView(this, R.id.listening_link_line_14)};
	final StatusRowView[] linkLines2 = new StatusRowView[] {
		new StatusRowView(this, R.id.listening_link_line_21),
		new StatusRowView(this, R.id.listening_link_line_22),
		new StatusRowView(this, R.id.listening_link_line_23),
		new StatusRowView(this, R.id.listening_link_line_24)};
	/**
	 * Index 0 is visible when the multi or three-way setting is supported; index 1 holds the Phase
	 * Control Plus text from updatePhaseControlLine.
	 */
	final StatusRowView[] phaseLines = new StatusRowView[] {
		new StatusRowView(this, R.id.listening_phase_line_1),
		new StatusRowView(this, R.id.listening_phase_line_2)};
	/**
	 * Index 0 receives the output channel string from updateChannelInfo.
	 */
	final StatusRowView[] portalLines = new StatusRowView[] {
		new StatusRowView(this, R.id.portal_line_1),
		new StatusRowView(this, R.id.portal_line_2)};
	/**
	 * Four markers added to the trace view on creation; their icons are loaded on resume and
	 * released on pause, and setTouchAreasActive switches all of them together.
	 */
	final TraceMarker[] touchAreas = new TraceMarker[] {
		new ToggleOneItem(this, "TvMonitorTouchArea", "TVCamera", "Monitor Status"),
		new ToggleTwoItem(this, "AvReceiverTouchArea", "AVRCamera", "Receiver Status"),
		new AllItemsToggle(this, "SpeakerLeftTouchArea", "SPCamera", "Speaker Status"),
		new TitledStatusItem(this, "ListeningPointTouchArea", "SideCamera", "Listening Point")
	};


	//*************************************************************************
	// 通信タスク

	/** ステータス要求タスク */
	final CommandQueue tabGroup = new CommandQueue((byte) 0)
		.setOnComplete(new StatusRefreshTask(this))
		.addItem(new ByteSendCallback(this))
		.addItem(new IndexedSendCallback(this));
	/** コマンド送信タスク */
	final CommandQueue buttonGroup = new CommandQueue((byte) 0)
		.setOnComplete(new SendInitialCommandTask(this))
		.addItem(new SendNextCommandCallback(this));

	//*************************************************************************
	// イベントリスナ

	/** ステータスビューのイベントリスナ */
	private final FpsListener traceListener = new StatusEventDispatcher(this);

	/**
	 * onTransitionCreated clears this group, adds the three listening tab buttons and checks the
	 * stored tab id.
	 */
	CheckedButtonGroup tabSelector = new CheckedChangeListener(this);
	/**
	 * ズームボタンのクリックリスナ<br>
	 */
	private final android.view.View.OnClickListener zoomClickListener = new ToggleClickListener(this);

	/**
	 * リスニングステータスを閉じるボタンのクリックリスナ<br>
	 */
	private final android.view.View.OnClickListener closeListeningClickListener = new ResetClickListener(this);

	/**
	 * スピーカー／モニター／レシーバーステータスを閉じるボタンのクリックリスナ<br>
	 */
	private final android.view.View.OnClickListener closeSpeakerClickListener = new EnableClickListener(this);

	/** 通信イベントリスナ */
	private final CommandListener communicationListener = new StatusCommandListener(this);

	/**
	 * Shows the panel matching zone and sets every other visible panel to INVISIBLE, so the layout
	 * keeps their space. Only panels whose visibility actually changes are touched. One animation
	 * is loaded when visible is true and started on both the appearing and disappearing panels; it
	 * slides down for a nonzero zone and up for zone 0.
	 */
	void setZoneCellVisible(int zone, boolean visible) {
		Animation wise = null;
		if (visible) {
			wise = AnimationUtils.loadAnimation(this, zone != 0 ? R.anim.status_info_slide_down : R.anim.status_info_slide_up);
		}
		for (Integer id : (Iterable<Integer>) tabIds) {
			int cellId = id;
			View cell = findViewById(cellId);
			if (cellId == zone) {
				if (cell.getVisibility() != View.VISIBLE) {
					cell.setVisibility(View.VISIBLE);
					if (wise != null) {
						cell.startAnimation(wise);
					}
				}
			} else {
				if (cell.getVisibility() == View.VISIBLE) {
					cell.setVisibility(View.INVISIBLE);
					if (wise != null) {
						cell.startAnimation(wise);
					}
				}
			}
		}
	}

	/** アニメーションなしで表示を切り替える */
	void setZoneCellVisible(int zone) {
		// Passing false leaves the animation null, so panels switch instantly.
		setZoneCellVisible(zone, false);
	}

	/** PQLS の表示を更新する */
	void updatePqlsLine(int setting, boolean available, AvrExtraStatus status) {
		// An unknown setting leaves "---". AUTO shows the receiver's channel mode label only when
		// available is true, else "---"; any other choice shows its own label. The second text's
		// enabled state follows available whatever the choice.
		SoundExpChoice option = SoundExpSetting.pqlsSettingAlt.findItemByValue(setting);
		String value = "---";
		if (option != null) {
			if ("AUTO".equals(option.label)) {
				if (available) {
					value = status.channelMode.label;
				}
			} else {
				value = option.label;
			}
		}
		linkLines1[2].setText2(String.format("PQLS: %s", value));
		linkLines1[2].setEnabled2(available);
	}

	/** 入出力チャンネル数とスピーカー数を表示に反映する */
	void updateChannelInfo(AvrExtraStatus status) {
		// Counts the twelve input channel flags; the order ch8 before ch7 has no effect on the
		// sum.
		int inputMain = 0;
		if (status.inputCh1) {
			inputMain++;
		}
		if (status.inputCh2) {
			inputMain++;
		}
		if (status.inputCh3) {
			inputMain++;
		}
		if (status.inputCh4) {
			inputMain++;
		}
		if (status.inputCh5) {
			inputMain++;
		}
		if (status.inputCh6) {
			inputMain++;
		}
		if (status.inputCh8) {
			inputMain++;
		}
		if (status.inputCh7) {
			inputMain++;
		}
		if (status.inputCh9) {
			inputMain++;
		}
		if (status.inputCh10) {
			inputMain++;
		}
		if (status.inputCh11) {
			inputMain++;
		}
		if (status.inputCh12) {
			inputMain++;
		}
		// The LFE flag becomes 0 or 1, the decimal part of the channel string.
		int inputLfe = status.inputLfe ? 1 : 0;
		int outputMain = 0;
		if (status.outputCh1) {
			outputMain++;
		}
		if (status.outputCh2) {
			outputMain++;
		}
		if (status.outputCh3) {
			outputMain++;
		}
		if (status.outputCh4) {
			outputMain++;
		}
		if (status.outputCh5) {
			outputMain++;
		}
		if (status.outputCh6) {
			outputMain++;
		}
		if (status.outputCh8) {
			outputMain++;
		}
		if (status.outputCh7) {
			outputMain++;
		}
		if (status.outputCh9) {
			outputMain++;
		}
		if (status.outputCh10) {
			outputMain++;
		}
		if (status.outputCh11) {
			outputMain++;
		}
		if (status.outputCh12) {
			outputMain++;
		}
		// LFE contributes 1 on both the output and the input side, and these values are
		// compared and printed as they are.
		int outputLfe = status.outputLfe ? 1 : 0;
		// Level 1 when both main and LFE counts match; 0 when output has more main channels, or
		// the same main and only output has LFE; 2 otherwise. For example, input 5.1 to output 7.1
		// gives 0, 7.1 to 5.1 gives 2, and 5.0 to 5.1 gives 0.
		audioLines[2].setArrowLevel(inputMain == outputMain && inputLfe == outputLfe ? 1
			: inputMain < outputMain ? 0
			: inputMain <= outputMain && inputLfe < outputLfe ? 0 : 2);
		// For example, 7 main and 1 LFE gives "7.1 ch"; zero in both gives "---".
		String output = formatChannels(outputMain, outputLfe);
		String input = formatChannels(inputMain, inputLfe);
		audioLines[2].setInputText(input);
		audioLines[2].setOutputText(output);
		portalLines[0].setText2(output);
		listeningInputLines[0].setText2(input);
		Fy14StatusView view = getStatusView();
		// Counts speakers that are on, excluding the subwoofer, and queues the count; the height
		// level is 1 only when both front-height speakers are on.
		int speakerCount = 0;
		for (IndicatorStatusElement speaker : (Iterable<IndicatorStatusElement>) speakers) {
			if (speaker != subWoofer && speaker.isOn()) {
				speakerCount++;
			}
		}
		view.queueSpeakerCount(speakerCount);
		getStatusView().queueHeightLevel(!frontHeightLeft.isOn() || !frontHeightRight.isOn() ? 0 : 1);
	}

	/**
	 * For each marker: resets offsets, queues trace or untrace on the status view, then sets
	 * visibility and activity to the same flag.
	 */
	void setTouchAreasActive(boolean enabled) {
		for (TraceMarker tracer : touchAreas) {
			tracer.resetOffsets();
			applyAreaState(tracer, enabled);
			tracer.setVisible(enabled);
			tracer.setActive(enabled);
		}
	}

	/** 位相関連の設定状態からインジケータの値を決める */
	static void updatePhaseIndicator(Fy14StatusView view) {
		// With three-way supported: when on and the mode is nonzero, the count is 1 for mode 1 and
		// 0 otherwise; in every other case it is 2. Otherwise, with multi supported, the count is
		// 1 when multi is off or the mode is 0. With neither, it is 0. One is added when Phase
		// Control Plus is supported, extra status is enabled and Plus is off. For example,
		// three-way supported but off, with Plus supported, enabled and off, gives 3.
		int count = 0;
		byte mode = MemoryManager.getInstance().avrRemote.status.phaseControl;
		if (SoundExpSetting.threeWaySetting.isSupported()) {
			if (SoundExpSetting.threeWaySetting.isOn() && mode != 0) {
				count = mode == 1 ? 1 : 0;
			} else {
				count = 2;
			}
		} else if (SoundExpSetting.multiSetting.isSupported()) {
			if (!SoundExpSetting.multiSetting.isOn() || mode == 0) {
				count = 1;
			}
		}
		if (SoundExpSetting.phaseControlPlusSetting.isSupported()
				&& MemoryManager.getInstance().avrRemote.status.extraStatus.enabled
				&& !SoundExpSetting.phaseControlPlusSetting.isOn()) {
			count++;
		}
		view.queueMode(count);
	}

	/**
	 * Enabled areas are queued for tracing on the status view and disabled ones for untracing.
	 */
	private void applyAreaState(TraceElement tracer, boolean enabled) {
		// The tracer's name is the key the status view uses to trace or untrace it.
		if (enabled) {
			getStatusView().queueTrace(tracer.getName());
		} else {
			getStatusView().queueUntrace(tracer.getName());
		}
	}

	/** リスニングタブの切り替え */
	void onTabSelected(int tabId, boolean apply) {
		// Shows exactly one of the three info panels for a known tab id; any other id leaves them
		// unchanged.
		Fy14StatusView view = getStatusView();
		switch (tabId) {
			case R.id.listening_input:
				findViewById(R.id.listening_input_info).setVisibility(View.VISIBLE);
				findViewById(R.id.listening_link_info).setVisibility(View.INVISIBLE);
				findViewById(R.id.listening_phase_info).setVisibility(View.INVISIBLE);
				break;
			case R.id.listening_link:
				findViewById(R.id.listening_input_info).setVisibility(View.INVISIBLE);
				findViewById(R.id.listening_link_info).setVisibility(View.VISIBLE);
				findViewById(R.id.listening_phase_info).setVisibility(View.INVISIBLE);
				break;
			case R.id.listening_phase:
				findViewById(R.id.listening_input_info).setVisibility(View.INVISIBLE);
				findViewById(R.id.listening_link_info).setVisibility(View.INVISIBLE);
				findViewById(R.id.listening_phase_info).setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
		// When applying, the flag is raised only for the phase tab, and select-all only for the
		// link tab. Speaker info areas become active only on the phase tab. Each element is set on
		// for input, alt for phase, and dim for link or any other id.
		if (apply) {
			view.queueFlag(tabId == R.id.listening_phase);
			view.queueSelectAll(tabId == R.id.listening_link);
			updateButtonTouch(tabId == R.id.listening_phase);
			for (StatusElement item : (Iterable<StatusElement>) allSpeakers) {
				switch (tabId) {
					case R.id.listening_input:
						item.setOn(view);
						break;
					case R.id.listening_phase:
						item.setAlt(view);
						break;
					default:
						item.setDim(view);
						break;
				}
			}
		}
	}

	/** Phase Control Plus の表示を更新し、自動値を表示したかを返す */
	boolean updatePhaseControlLine(int setting, boolean available, AvrExtraStatus status) {
		// A fixed choice shows its label with " ms" and returns false. AUTO adds the "Auto "
		// prefix, and when available it shows the receiver level and returns true; otherwise it
		// shows "---". For example, AUTO, available, level 12 gives "Auto Phase C+: 12 ms" and
		// true. The enabled state always equals the returned value.
		SoundExpChoice option = SoundExpSetting.phaseControlPlusSetting.findItemByValue(setting);
		String prefix = "";
		String value;
		boolean active;
		if (option != null) {
			if (!"AUTO".equals(option.label)) {
				value = String.valueOf(option.label) + " ms";
				active = false;
			} else {
				prefix = "Auto ";
				if (available) {
					value = status.level + " ms";
					active = true;
				} else {
					value = "---";
					active = false;
				}
			}
		} else {
			value = "---";
			active = false;
		}
		phaseLines[1].setText2(String.format("%sPhase C+: %s", prefix, value));
		phaseLines[1].setEnabled2(active);
		return active;
	}

	static CommandManager getCommandManager() {
		return CommandManager.getInstance();
	}

	static MemoryManager getMemoryManager() {
		return MemoryManager.getInstance();
	}

	/**
	 * Looks the view up on every call, so it resolves only after setContainerLayout has run in
	 * onTransitionCreated.
	 */
	final Fy14StatusView getStatusView() {
		return (Fy14StatusView) findViewById(R.id.statusview);
	}

	final Fy14StatusTraceView getTraceView() {
		return (Fy14StatusTraceView) findViewById(R.id.tracer);
	}

	/**
	 * Returns "---" only when both counts are zero; otherwise it formats "main.lfe ch".
	 */
	static String formatChannels(int Large, int Small) {
		if (Large == 0 && Small == 0) {
			return "---";
		} else {
			return String.format("%d.%d ch", Large, Small);
		}
	}

	/**
	 * Assigned in onTransitionCreated; updateSpeakerList uses it.
	 */
	SpeakerListAdapter speakerAdapter;

	/**
	 * Only indicator elements have info areas: each is reset, traced or untraced, and has its text
	 * shown or hidden by the same flag.
	 */
	private void updateButtonTouch(boolean active) {
		for (StatusElement item : (Iterable<StatusElement>) allSpeakers) {
			if (item instanceof IndicatorStatusElement) {
				IndicatorStatusElement speaker = (IndicatorStatusElement) item;
				speaker.getInfoArea().resetOffsets();
				applyAreaState(speaker.getInfoArea(), active);
				speaker.setShowText(active);
			}
		}
	}

	/** ステータスビューを初期状態に戻す */
	void resetStatusView() {
		// Clears the flag and select-all, deactivates the info areas, switches every element off,
		// then moves the camera to displayState's name.
		Fy14StatusView view = getStatusView();
		view.queueFlag(false);
		updateButtonTouch(false);
		view.queueSelectAll(false);
		for (StatusElement item : (Iterable<StatusElement>) allSpeakers) {
			item.setOff(view);
		}
		view.queueCameraMove(displayState.getName());
	}

	/** 表示に必要なステータスをすべて要求する */
	void requestAllStatus() {
		// Queues seventeen status requests on the command manager singleton, then starts both
		// command queues.
		CommandManager.getInstance().getPower();
		CommandManager.getInstance().getVolume();
		CommandManager.getInstance().getMute();
		CommandManager.getInstance().getInput();
		CommandManager.getInstance().getAudioStatus();
		CommandManager.getInstance().getAudioParamWorkingInfo();
		CommandManager.getInstance().getVideoStatus();
		CommandManager.getInstance().getListeningMode();
		CommandManager.getInstance().getSpeakerSystem();
		CommandManager.getInstance().getMainHdmiOut();
		CommandManager.getInstance().getPqls();
		CommandManager.getInstance().getPhaseControl();
		CommandManager.getInstance().getSoundRetriever();
		CommandManager.getInstance().getGeq();
		CommandManager.getInstance().getTone();
		CommandManager.getInstance().getSubHdmiOut();
		CommandManager.getInstance().getHdmiOutAssign();
		tabGroup.start();
		buttonGroup.start();
	}

	void updateMonitors() {
		// Each panel receives the model's hdmiOut value through setVisibility2.
		for (MonitorPanel monitor : monitors) {
			byte state = MemoryManager.getInstance().avrRemote.avrModel.hdmiOut;
			boolean enabled = MemoryManager.getInstance().avrRemote.avrModel.hdmiOut > 0;
			byte mode = MemoryManager.getInstance().avrRemote.status.hdmiOutAssign;
			monitor.setVisibility2(state);
		}
	}

	/**
	 * Rebuilds the adapter from empty, so the list holds only the shown speakers, in the order of
	 * speakers.
	 */
	void updateSpeakerList() {
		speakerAdapter.clear();
		for (IndicatorStatusElement speaker : (Iterable<IndicatorStatusElement>) speakers) {
			if (speaker.isShown()) {
				speakerAdapter.add(speaker);
			}
		}
	}

	//*************************************************************************
	// activity method

	@Override
	protected final void onTransitionCreated() {
		// Must run first, because every later findViewById here depends on this layout.
		setContainerLayout(R.layout.layout_status_fy14);

		getStatusView().queueListener(traceListener);

		// Touch areas are registered with the trace view first, followed by each indicator's info
		// area.
		Fy14StatusTraceView traceView = getTraceView();
		for (TraceMarker tracer : touchAreas) {
			traceView.addNode(tracer);
		}
		for (StatusElement item : (Iterable<StatusElement>) allSpeakers) {
			if (item instanceof IndicatorStatusElement) {
				IndicatorStatusElement speaker = (IndicatorStatusElement) item;
				traceView.addNode(speaker.getInfoArea());
			}
		}

		// The speaker, monitor and receiver close buttons share one listener; the listening close
		// button has its own.
		findViewById(R.id.close_speaker_status).setOnClickListener(closeSpeakerClickListener);
		findViewById(R.id.close_monitor_status).setOnClickListener(closeSpeakerClickListener);
		findViewById(R.id.close_receiver_status).setOnClickListener(closeSpeakerClickListener);
		findViewById(R.id.close_listening_status).setOnClickListener(closeListeningClickListener);
		findViewById(R.id.zoom).setOnClickListener(zoomClickListener);

		speakerAdapter = new SpeakerListAdapter(this);
		((ListView) findViewById(R.id.speaker_list)).setAdapter(speakerAdapter);

		for (int i = 0; i < monitors.length; i++) {
			monitors[i].setMonitorName("Monitor " + (i + 1));
		}

		// Restores state with defaults of not zoomed, no focus and the listening input tab;
		// onTransitionPaused writes back under the same keys.
		CameraMode state = displayState;
		Bundle bundle = getTabBundle();
		state.zoomed = bundle.getBoolean("IS_ZOOMED", false);
		state.label = bundle.getString("FOCUS");
		state.inputResId = bundle.getInt("TAB", R.id.listening_input);

		this.tabSelector.
			clearChecked().
			addButton(R.id.listening_input).
			addButton(R.id.listening_link).
			addButton(R.id.listening_phase).
			check(displayState.inputResId);

		Fy14StatusView stView = getStatusView();
		// Jumps the camera to the stored focus label, or to displayState's name when no label was
		// saved.
		stView.queueCameraJump(state.label != null ? state.label : state.getName());
	}

	@Override
	protected final void onTransitionResumed() {
		getStatusView().onResume();

		// Returning true consumes every touch on the mask, so events never reach views beneath it.
		findViewById(R.id.mask_speaker_list).setOnTouchListener(new android.view.View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});

		// Row visibility is recomputed on every resume from current setting support.
		linkLines1[0].setVisible(SoundExpSetting.audioScalerSetting.isSupported());
		linkLines1[1].setVisible(SoundExpSetting.geqSetting.isSupported());
		linkLines1[2].setVisible(SoundExpSetting.pqlsSettingAlt.isSupported());
		linkLines1[3].setVisible(SoundExpSetting.soundRetrieverSetting.isSupported());

		phaseLines[0].setVisible(SoundExpSetting.multiSetting.isSupported() || SoundExpSetting.threeWaySetting.isSupported());
		phaseLines[1].setVisible(SoundExpSetting.phaseControlPlusSetting.isSupported());

		for (TraceMarker tracer : touchAreas) {
			tracer.loadIcon();
		}

		// Marks the screen active, registers for communication events, then requests power.
		this.active = true;
		CommandManager.getInstance().addListener(communicationListener);
		CommandManager.getInstance().getPower();
	}

	@Override
	protected final void onTransitionPaused() {
		// Mirrors resume: icons are released, the listener is removed, and zoom, focus and tab are
		// saved before the status view pauses.
		for (TraceMarker tracer : touchAreas) {
			tracer.releaseIcon();
		}

		CommandManager.getInstance().removeListener(communicationListener);

		CameraMode state = displayState;
		Bundle bundle = getTabBundle();
		bundle.putBoolean("IS_ZOOMED", state.zoomed);
		bundle.putString("FOCUS", state.label);
		bundle.putInt("TAB", state.inputResId);

		getStatusView().onPause();
	}

	boolean active;

	@Override
	protected final void onSleepOff() {
		super.onSleepOff();
		CommandManager.getInstance().getPower();
	}

}
