/*
 * Drives an AV receiver's text command link. dispatchCommand hands each line to the resolver
 * registered for its leading letters, and the handle*Reply parsers read fixed character positions
 * into the model and status in MemoryManager, then notify the listeners in items. The query*,
 * build* and getInputStatusRgf methods return a CommandMessage whose path is the request and, in
 * demo mode, whose lines hold a canned reply. Connecting is a chain tracked in pendingState:
 * target functions, a function table per supported zone, every input name, then function
 * assignments, ending in release; each step's parser returns the next request or repeats a failed
 * one.
 */
package jp.selvedex.avsoft.android.icontrolav.communication.command;

import java.util.ArrayList;
import java.util.List;

import jp.selvedex.avsoft.android.icontrolav.common.AppLog;
import jp.selvedex.avsoft.android.icontrolav.common.Common;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceMemory;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.inputselector.InputSource;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.VideoStatus;

/**
 * Besides its own fields it uses connected, items, replyDelay and the parse helpers inherited from
 * AvrCommandHandler. connected is set true in release, and every listener notification here is
 * guarded by connected and items != null, so replies handled during the connect chain only update
 * memory.
 */
public class CommandIndex extends AvrCommandHandler
{
	/**
	 * 内部状態
	 * - 0	コネクト待ち
	 * - 1	繋がっているけどどんな機種か？を調べてる最中
	 * - 2	入力ソース情報取得中
	 * - 3	入力機能割り当て情報取得中
	 * - 4	取得完了
	 */
	private int pendingState = -1;
	/**
	 * Set to 2 by startSequence so that name replies after connecting are routed into
	 * advanceQuery, and to 4 when that walk reaches the end of inputList; it stays -1 until the
	 * first such walk.
	 */
	private int nextState = -1;
	/**
	 * Which of the four function tables (0 RGF, 1 RGH, 2 RGI, 3 RGJ) was last requested while
	 * pendingState is 1; handleTargetFunctionReply resets it to 0 and nextQuery increments it
	 * before looking for the next supported zone.
	 */
	private int retryIndex = 0;
	/**
	 * Position in avrModel.inputList of the input whose name is awaited.
	 */
	private int queryIndex = 0;
	/**
	 * Position in pendingQueries whose RGK reply is awaited while pendingState is 3; advanceQuery
	 * starts it at 0 and handleRGKReply moves it on only when a reply's index matches the entry at
	 * this position.
	 */
	private int responseIndex = 0;

	/**
	 * Bounds for zone 2 bass (ZGB) and treble (ZGC) after the 50 offset is removed, so 40 to 60 on
	 * the wire. Example: "ZGB55" is stored as 5, while "ZGB61" gives 11 and is dropped; the
	 * builders clamp to the same bounds.
	 */
	protected float maxVolumeZgb = 10;
	protected float minVolumeZgb = -10;
	protected float maxVolumeZgc = 10;
	protected float minVolumeZgc = -10;
	/**
	 * Channel bounds apply to the zone 2 ZGE levels and height bounds to the zone 3 ZHE levels;
	 * both travel as level + 50, so -12 to 12 becomes 38 to 62 on the wire.
	 */
	protected float maxChannelLevel = 12;
	protected float minChannelLevel = -12;
	protected float maxHeightLevel = 12;
	protected float minHeightLevel = -12;

	/*-------------------------------*/
	// 基本定数
	/*-------------------------------*/
	private final int functionInfoLength = 24;
	/**
	 * 37 is also the number of one-digit flags handleAUAReply reads from each prohibition reply,
	 * starting at character 3.
	 */
	private final byte prohibitionCount = 37;
	private final byte prohibitionIndex0 = 0;
	private final byte prohibitionIndex1 = 1;
	private final byte prohibitionIndex2 = 2;
	private final byte prohibitionIndex3 = 3;
	private final byte prohibitionIndex4 = 4;
	private final byte prohibitionIndex5 = 5;
	private final byte prohibitionIndex6 = 6;
	private final byte prohibitionIndex7 = 7;
	private final byte prohibitionIndex8 = 8;
	private final byte prohibitionIndex9 = 9;
	private final byte prohibitionIndex10 = 10;
	private final byte prohibitionIndex11 = 11;
	private final byte prohibitionIndex12 = 12;
	private final byte prohibitionIndex13 = 13;
	private final byte prohibitionIndex14 = 14;
	private final byte prohibitionIndex15 = 15;
	private final byte prohibitionIndex16 = 16;
	private final byte prohibitionIndex17 = 17;
	private final byte prohibitionIndex18 = 18;
	private final byte prohibitionIndex19 = 19;
	private final byte prohibitionIndex20 = 20;
	private final byte prohibitionIndex21 = 21;
	private final byte prohibitionIndex22 = 22;
	private final byte prohibitionIndex23 = 23;
	private final byte prohibitionIndex24 = 24;
	private final byte prohibitionIndex25 = 25;
	private final byte prohibitionIndex26 = 26;
	private final byte prohibitionIndex27 = 27;
	private final byte prohibitionIndex28 = 28;
	private final byte prohibitionIndex29 = 29;
	private final byte prohibitionIndex30 = 30;
	private final byte prohibitionIndex31 = 31;
	private final byte prohibitionIndex32 = 32;
	private final byte prohibitionIndex33 = 33;
	private final byte prohibitionIndex34 = 34;
	private final byte prohibitionIndex35 = 35;
	private final byte prohibitionIndex36 = 36;
	/**
	 * Same values as the literals in handleATEReply and buildPhaseControlPlus: 0 to 16 is an
	 * ordinary level and 97 passes through unchanged in both directions.
	 */
	private final byte ateMaxValue = 16;
	private final byte ateSpecialValue = 97;
	/**
	 * The -1 to 6 range matches the codes handleSSTReply accepts and buildXCurve sends, with -1
	 * marking an unknown value.
	 */
	private final byte sstInvalid = -1;
	private final byte sstMode0 = 0;
	private final byte sstMode1 = 1;
	private final byte sstMode2 = 2;
	private final byte sstMode3 = 3;
	private final byte sstMode4 = 4;
	private final byte sstMode5 = 5;
	private final byte sstMode6 = 6;
	/**
	 * The same seven codes handleListStatusReply accepts in a reply: 0, 1, 6, 7, 9, 10 and 11.
	 */
	private final byte videoModeCode0 = 0;
	private final byte videoModeCode1 = 1;
	private final byte videoModeCode6 = 6;
	private final byte videoModeCode7 = 7;
	private final byte videoModeCode9 = 9;
	private final byte videoModeCode10 = 10;
	private final byte videoModeCode11 = 11;

	/*-------------------------------*/
	// コマンド実行定数
	/*-------------------------------*/
	private final eSendCommand[] sendCommands = new eSendCommand[]
	{
		eSendCommand.SEND_GET_INPUT_NAME,
		eSendCommand.SEND_GET_TARGET_FUNCTION,
		eSendCommand.SEND_GET_TARGET_GENERATION,
		eSendCommand.SEND_GET_TARGET_INPUT_EXIST_INFO,
		eSendCommand.SEND_GET_SPEAKER_SYSTEM,
		eSendCommand.SEND_GET_SPEAKER_SETTING,
		eSendCommand.SEND_GET_OPERATION_MODE,
		eSendCommand.SEND_GET_INPUT_FUNCTION_ASSIGN,
		eSendCommand.SEND_GET_STANDBY_THROUGH,
		eSendCommand.SEND_GET_MHL_CONNECT_INFO,
		eSendCommand.SEND_GET_POWER,
		eSendCommand.SEND_GET_MUTE,
		eSendCommand.SEND_GET_VOLUME,
		eSendCommand.SEND_GET_INPUT,
		eSendCommand.SEND_GET_LISTENING_MODE,
		eSendCommand.SEND_GET_AUDIO_PARAM_PROHIBITION_INFO,
		eSendCommand.SEND_GET_PQLS,
		eSendCommand.SEND_GET_PHASE_CONTROL,
		eSendCommand.SEND_GET_PHASE_CONTROL_PLUS,
		eSendCommand.SEND_GET_SOUND_RETRIEVER,
		eSendCommand.SEND_GET_GEQ,
		eSendCommand.SEND_GET_STANDING_WAVE,
		eSendCommand.SEND_GET_DNR,
		eSendCommand.SEND_GET_DIALOG_ENHANCEMENT,
		eSendCommand.SEND_GET_HI_BIT,
		eSendCommand.SEND_GET_DIGITAL_FILTER,
		eSendCommand.SEND_GET_TONE,
		eSendCommand.SEND_GET_TONE_BASS,
		eSendCommand.SEND_GET_TONE_TREBLE,
		eSendCommand.SEND_GET_X_CURVE,
		eSendCommand.SEND_GET_BGC,
		eSendCommand.SEND_GET_VIRTUAL_DEPTH,
		eSendCommand.SEND_GET_VIRTUAL_HEIGHT,
		eSendCommand.SEND_GET_VIRTUAL_SURRBACK,
		eSendCommand.SEND_GET_VIRTUAL_WIDE,
		eSendCommand.SEND_GET_BALANCE,
		eSendCommand.SEND_GET_FINGER_EQ,
		eSendCommand.SEND_GET_VIDEOMODE_VALIDITY,
		eSendCommand.SEND_GET_VIDEOMODE_PARAMETER,
		
		eSendCommand.SEND_GET_AUDIO_STATUS,
		eSendCommand.SEND_GET_VIDEO_STATUS,

		eSendCommand.SEND_GET_ZONE2_POWER,
		eSendCommand.SEND_GET_ZONE2_MUTE,
		eSendCommand.SEND_GET_ZONE2_VOLUME,
		eSendCommand.SEND_GET_ZONE2_INPUT,
		eSendCommand.SEND_GET_ZONE2_TONE,
		eSendCommand.SEND_GET_ZONE2_TONE_BASS,
		eSendCommand.SEND_GET_ZONE2_TONE_TREBLE,
		eSendCommand.SEND_GET_ZONE2_CH_LEVEL,
		eSendCommand.SEND_GET_ZONE2_CH_LEVEL,
		
		eSendCommand.SEND_GET_ZONE3_POWER,
		eSendCommand.SEND_GET_ZONE3_MUTE,
		eSendCommand.SEND_GET_ZONE3_VOLUME,
		eSendCommand.SEND_GET_ZONE3_INPUT,
		eSendCommand.SEND_GET_ZONE3_CH_LEVEL,
		
		eSendCommand.SEND_GET_ZONE4_POWER,
		eSendCommand.SEND_GET_ZONE4_INPUT,

		eSendCommand.SEND_GET_INPUT_CONTROL_SCREEN,
		eSendCommand.SEND_GET_INPUT_SOURCE,
		
		eSendCommand.SEND_SET_INPUT_NAME,
		eSendCommand.SEND_SET_SPEAKER_SYSTEM,
		eSendCommand.SEND_SET_SPEAKER_SETTING,
		eSendCommand.SEND_SET_OPERATION_MODE,
		eSendCommand.SEND_SET_POWER,
		eSendCommand.SEND_SET_MUTE,
		eSendCommand.SEND_SET_VOLUME_UP_DOWN,
		eSendCommand.SEND_SET_INPUT,
		eSendCommand.SEND_SET_LISTENING_MODE,
		eSendCommand.SEND_SET_PQLS,
		eSendCommand.SEND_SET_PHASE_CONTROL,
		eSendCommand.SEND_SET_PHASE_CONTROL_PLUS,
		eSendCommand.SEND_SET_SOUND_RETRIEVER,
		eSendCommand.SEND_SET_GEQ,
		eSendCommand.SEND_SET_STANDING_WAVE,
		eSendCommand.SEND_SET_DNR,
		eSendCommand.SEND_SET_DIALOG_ENHANCEMENT,
		eSendCommand.SEND_SET_HI_BIT,
		eSendCommand.SEND_SET_DIGITAL_FILTER,
		eSendCommand.SEND_SET_TONE,
		eSendCommand.SEND_SET_TONE_BASS,
		eSendCommand.SEND_SET_TONE_TREBLE,
		eSendCommand.SEND_SET_X_CURVE,
		eSendCommand.SEND_SET_BGC,
		eSendCommand.SEND_SET_VIRTUAL_DEPTH,
		eSendCommand.SEND_SET_VIRTUAL_HEIGHT,
		eSendCommand.SEND_SET_VIRTUAL_SURRBACK,
		eSendCommand.SEND_SET_VIRTUAL_WIDE,
		eSendCommand.SEND_SET_BALANCE,
		eSendCommand.SEND_SET_FINGER_EQ,
		eSendCommand.SEND_SET_VIDEOMODE_CONVERTER,
		eSendCommand.SEND_SET_VIDEOMODE_RESOLUTION,
		eSendCommand.SEND_SET_VIDEOMODE_PURECINEMA,
		eSendCommand.SEND_SET_VIDEOMODE_PROGREMOTION,
		eSendCommand.SEND_SET_VIDEOMODE_STREAM_SMOOTHER,
		eSendCommand.SEND_SET_VIDEOMODE_VIDEO_PRESET,
		eSendCommand.SEND_SET_VIDEOMODE_VIDEO_ADJUST,
		
		eSendCommand.SEND_SET_ZONE2_POWER,
		eSendCommand.SEND_SET_ZONE2_MUTE,
		eSendCommand.SEND_SET_ZONE2_VOLUME_UP_DOWN,
		eSendCommand.SEND_SET_ZONE2_INPUT,
		eSendCommand.SEND_SET_ZONE2_TONE,
		eSendCommand.SEND_SET_ZONE2_TONE_BASS,
		eSendCommand.SEND_SET_ZONE2_TONE_TREBLE,
		eSendCommand.SEND_SET_ZONE2_CH_LEVEL,
		
		eSendCommand.SEND_SET_ZONE3_POWER,
		eSendCommand.SEND_SET_ZONE3_MUTE,
		eSendCommand.SEND_SET_ZONE3_VOLUME_UP_DOWN,
		eSendCommand.SEND_SET_ZONE3_INPUT,
		eSendCommand.SEND_SET_ZONE3_CH_LEVEL,
		
		eSendCommand.SEND_SET_ZONE4_POWER,
		eSendCommand.SEND_SET_ZONE4_INPUT,

		eSendCommand.SEND_SET_INPUT_CONTROL_LIST_OFFSET,
		eSendCommand.SEND_SET_INPUT_CONTROL_LIST_SELECT,

		eSendCommand.SEND_AVR_COMMON_KEY,
		eSendCommand.SEND_AVR_IPOD_USB_KEY,
		eSendCommand.SEND_AVR_HMG_KEY,
	};

	/*-------------------------------*/
	// コマンド解析／コマンド変換
	/*-------------------------------*/
	private final CommandResolver rgbResolver = new InputNameReplyResolver(this);
	/**
	 * Each resolver is built with this handler and then registered by the constructor in
	 * commandEntries under the reply letters it should receive.
	 */
	private final CommandResolver rgcResolver = new TargetFunctionResolver(this);
	private final CommandResolver rgdResolver = new OperationModeResolver(this);
	private final CommandResolver rgfResolver = new InputSourceResolver(this);
	private final CommandResolver rghResolver = new RghResolver(this);
	private final CommandResolver rgiResolver = new RgiResolver(this);
	private final CommandResolver rgjResolver = new RgjResolver(this);
	private final CommandResolver ssfResolver = new SpeakerSystemResolver(this);
	private final CommandResolver ssgResolver = new SpeakerSettingResolver(this);
	private final CommandResolver ssaResolver = new StatusResolver(this);
	private final CommandResolver sscResolver = new SpeakerStatusResolver(this);
	private final CommandResolver stuResolver = new StuResolver(this);
	private final CommandResolver rgkResolver = new RgkResolver(this);
	private final CommandResolver pwrResolver = new PowerStateResolver(this);
	private final CommandResolver mutResolver = new MuteResolver(this);
	private final CommandResolver volResolver = new VolumeResolver(this);
	private final CommandResolver fnResolver = new InputFunctionResolver(this);
	private final CommandResolver lmResolver = new LmResolver(this);
	private final CommandResolver srResolver = new SrResolver(this);
	private final CommandResolver auaResolver = new AuaResolver(this);
	private final CommandResolver pqResolver = new PqlsResolver(this);
	private final CommandResolver isResolver = new PhaseControlResolver(this);
	private final CommandResolver ateResolver = new PhaseControlPlusResolver(this);
	private final CommandResolver ataResolver = new AtaResolver(this);
	private final CommandResolver atcResolver = new AtcResolver(this);
	private final CommandResolver atdResolver = new AtdResolver(this);
	private final CommandResolver atgResolver = new AtgResolver(this);
	private final CommandResolver athResolver = new AthResolver(this);
	private final CommandResolver atiResolver = new AtiResolver(this);
	private final CommandResolver atvResolver = new AtvResolver(this);
	private final CommandResolver toResolver = new ToneResolver(this);
	private final CommandResolver baResolver = new BalanceResolver(this);
	private final CommandResolver trResolver = new TrebleResolver(this);
	private final CommandResolver sstResolver = new XCurveResolver(this);
	private final CommandResolver ssxResolver = new BgcResolver(this);
	private final CommandResolver vdpResolver = new VdpResolver(this);
	private final CommandResolver vhtResolver = new VirtualHeightResolver(this);
	private final CommandResolver vsbResolver = new VirtualSurroundBackResolver(this);
	private final CommandResolver vwdResolver = new VirtualWidthResolver(this);
	private final CommandResolver ilvResolver = new ChannelLevelsResolver(this);
	private final CommandResolver atbResolver = new FingerEqResolver(this);
	private final CommandResolver vtResolver = new VideoResolver(this);
	private final CommandResolver astResolver = new AudioStatusResolver(this);
	private final CommandResolver vstResolver = new VideoStatusResolver(this);
	private final CommandResolver aprResolver = new Zone2PowerResolver(this);
	private final CommandResolver z2mutResolver = new Zone2MuteResolver(this);
	private final CommandResolver zvResolver = new Zone2VolumeResolver(this);
	private final CommandResolver z2fResolver = new Zone2InputResolver(this);
	private final CommandResolver zgaResolver = new TrebleLevelResolver(this);
	private final CommandResolver zgbResolver = new VolumeZgbResolver(this);
	private final CommandResolver zgcResolver = new VolumeZgcResolver(this);
	private final CommandResolver zgeResolver = new SpeakerLevelLResolver(this);
	private final CommandResolver bprResolver = new BiampPhaseResolver(this);
	private final CommandResolver z3mutResolver = new Zone3MuteResolver(this);
	private final CommandResolver yvResolver = new Zone3VolumeResolver(this);
	private final CommandResolver z3fResolver = new Zone3InputResolver(this);
	private final CommandResolver zheResolver = new SpeakerLevelRResolver(this);
	private final CommandResolver zepResolver = new Zone4PowerResolver(this);
	private final CommandResolver zeaResolver = new ZeaResolver(this);
	private final CommandResolver gbResolver = new GbResolver(this);
	private final CommandResolver gcResolver = new GcResolver(this);
	private final CommandResolver gdResolver = new GdResolver(this);
	private final CommandResolver geResolver = new GeResolver(this);
	private final CommandResolver ghResolver = new GhResolver(this);
	private final CommandResolver tqResolver = new PresetNameResolver(this);

	public CommandIndex()
	{
		// Field initialisers have already created all resolvers when this body runs after super(),
		// so each can be registered below.
		super();

		// Every check here treats maxFunctionIndex as exclusive, so accepted function indexes are
		// 0 to 45; the RGF, RGH, RGI and RGJ parsers also use it to require at least 49
		// characters, three prefix characters plus 46.
		minFunctionIndex = 0;
		maxFunctionIndex = 46;

		maxVolume = 185;
		minVolume = 0;
		volumeOffset = 161;
		volumeStep = 0.5f;

		maxZone2Volume = 81;
		minZone2Volume = 0;
		zone2VolumeOffset = 81;
		zone2VolumeStep = 1.0f;
		
		maxBalanceLevel = 6;
		minBalanceLevel = -6;
		maxToneLevel = 6;
		minToneLevel = -6;

		/*-------------------------------*/
		// コマンド解析／コマンド実行
		/*-------------------------------*/
		commandEntries = new ArrayList();
		// dispatchCommand scans this list in insertion order and takes the first name that
		// prefixes the reply, so a name that is itself the start of a longer one must be added
		// after the longer one or it would capture its replies.
		commandEntries.add(new CommandEntry(this, "RGB", rgbResolver));
		commandEntries.add(new CommandEntry(this, "RGC", rgcResolver));
		commandEntries.add(new CommandEntry(this, "RGD", rgdResolver));
		commandEntries.add(new CommandEntry(this, "RGF", rgfResolver));
		commandEntries.add(new CommandEntry(this, "RGH", rghResolver));
		commandEntries.add(new CommandEntry(this, "RGI", rgiResolver));
		commandEntries.add(new CommandEntry(this, "RGJ", rgjResolver));
		commandEntries.add(new CommandEntry(this, "SSF", ssfResolver));
		commandEntries.add(new CommandEntry(this, "SSG", ssgResolver));
		commandEntries.add(new CommandEntry(this, "SSA", ssaResolver));
		commandEntries.add(new CommandEntry(this, "SSC", sscResolver));
		commandEntries.add(new CommandEntry(this, "STU", stuResolver));
		commandEntries.add(new CommandEntry(this, "RGK", rgkResolver));
		commandEntries.add(new CommandEntry(this, "PWR", pwrResolver));
		commandEntries.add(new CommandEntry(this, "MUT", mutResolver));
		commandEntries.add(new CommandEntry(this, "VOL", volResolver));
		commandEntries.add(new CommandEntry(this, "FN", fnResolver));
		commandEntries.add(new CommandEntry(this, "LM", lmResolver));
		commandEntries.add(new CommandEntry(this, "SR", srResolver));
		commandEntries.add(new CommandEntry(this, "AUA", auaResolver));
		commandEntries.add(new CommandEntry(this, "PQ", pqResolver));
		commandEntries.add(new CommandEntry(this, "IS", isResolver));
		commandEntries.add(new CommandEntry(this, "ATE", ateResolver));
		commandEntries.add(new CommandEntry(this, "ATA", ataResolver));
		commandEntries.add(new CommandEntry(this, "ATC", atcResolver));
		commandEntries.add(new CommandEntry(this, "ATD", atdResolver));
		commandEntries.add(new CommandEntry(this, "ATG", atgResolver));
		commandEntries.add(new CommandEntry(this, "ATH", athResolver));
		commandEntries.add(new CommandEntry(this, "ATI", atiResolver));
		commandEntries.add(new CommandEntry(this, "ATV", atvResolver));
		commandEntries.add(new CommandEntry(this, "TO", toResolver));
		commandEntries.add(new CommandEntry(this, "BA", baResolver));
		commandEntries.add(new CommandEntry(this, "TR", trResolver));
		commandEntries.add(new CommandEntry(this, "SST", sstResolver));
		commandEntries.add(new CommandEntry(this, "SSX", ssxResolver));
		commandEntries.add(new CommandEntry(this, "VDP", vdpResolver));
		commandEntries.add(new CommandEntry(this, "VHT", vhtResolver));
		commandEntries.add(new CommandEntry(this, "VSB", vsbResolver));
		commandEntries.add(new CommandEntry(this, "VWD", vwdResolver));
		commandEntries.add(new CommandEntry(this, "ILV", ilvResolver));
		commandEntries.add(new CommandEntry(this, "ATB", atbResolver));
		commandEntries.add(new CommandEntry(this, "VT", vtResolver));
		commandEntries.add(new CommandEntry(this, "AST", astResolver));
		commandEntries.add(new CommandEntry(this, "VST", vstResolver));
		commandEntries.add(new CommandEntry(this, "APR", aprResolver));
		commandEntries.add(new CommandEntry(this, "Z2MUT", z2mutResolver));
		commandEntries.add(new CommandEntry(this, "ZV", zvResolver));
		commandEntries.add(new CommandEntry(this, "Z2F", z2fResolver));
		commandEntries.add(new CommandEntry(this, "ZGA", zgaResolver));
		commandEntries.add(new CommandEntry(this, "ZGB", zgbResolver));
		commandEntries.add(new CommandEntry(this, "ZGC", zgcResolver));
		commandEntries.add(new CommandEntry(this, "ZGE", zgeResolver));
		commandEntries.add(new CommandEntry(this, "BPR", bprResolver));
		commandEntries.add(new CommandEntry(this, "Z3MUT", z3mutResolver));
		commandEntries.add(new CommandEntry(this, "YV", yvResolver));
		commandEntries.add(new CommandEntry(this, "Z3F", z3fResolver));
		commandEntries.add(new CommandEntry(this, "ZHE", zheResolver));
		commandEntries.add(new CommandEntry(this, "ZEP", zepResolver));
		commandEntries.add(new CommandEntry(this, "ZEA", zeaResolver));
		commandEntries.add(new CommandEntry(this, "GB", gbResolver));
		commandEntries.add(new CommandEntry(this, "GC", gcResolver));
		commandEntries.add(new CommandEntry(this, "GD", gdResolver));
		commandEntries.add(new CommandEntry(this, "GE", geResolver));
		commandEntries.add(new CommandEntry(this, "GH", ghResolver));
		commandEntries.add(new CommandEntry(this, "TQ", tqResolver));

		// クエリー一時格納リスト
		pendingQueries = new ArrayList();

		index = 0;
		// avrMemory is the shared store every parser writes into and every demo reply reads from;
		// clearItems sets it to null.
		avrMemory = MemoryManager.getInstance();
		
		// 初期化値は最小値を入れとく
		volumeIndex = minVolume;
		zone2VolumeIndex = minZone2Volume;
		// Zone 3 starts from the zone 2 minimum, as this constructor sets no separate zone 3
		// limit.
		zone3VolumeIndex = minZone2Volume;
	}

	/** 接続時の取得が全て終わった時の処理 */
	@Override
	public void release()
	{
		// Reached from handleRGKReply after the last pending assignment reply, or straight from
		// advanceQuery when no input needed an assignment query.
		avrMemory.avrRemote.avrModel.rebuildZoneLists();

		// 入力機能割り当ての取得対象だったインデックスを保存
		avrMemory.avrRemote.avrModel.hdmiAssignable.clear();
		// pendingQueries still holds the indexes queried in state 3 at this point; the copy must
		// happen before the clear below, or hdmiAssignable would end up empty.
		avrMemory.avrRemote.avrModel.hdmiAssignable.addAll(pendingQueries);
		
		// Follows the neoX flag read from the target function reply: table mode 1 when it is set,
		// 0 otherwise.
		if(!avrMemory.avrRemote.avrModel.neoX) avrMemory.avrRemote.avrModel.listeningModeTable.mode = 0;
		else avrMemory.avrRemote.avrModel.listeningModeTable.mode = 1;

		// connected turns true only here, so parser notifications start after the chain; state 4
		// stops the state 1, 2 and 3 branches in the parsers from firing on later replies.
		connected = true;
		pendingState = 4;
		pendingQueries.clear();
		
		avrMemory.avrRemote.avrModel.logState();
		// The listener bound in setListener is released last, once memory and flags hold their
		// final values.
		releaseListener();
	}


	/*-------------------------------*/
	// Query mode関連
	/*-------------------------------*/

	/** 入力機能割り当ての取得が必要な入力インデックスのリスト */
	private ArrayList pendingQueries;
	
	/**
	 * 入力機能割り当ての取得が必要な入力インデックスかどうか
	 */
	@Override
	protected boolean validQueryIndex(int functionIndex)
	{
		// Example: 4, 6, 10, 12 and 15 fall through to true, while 5 or 23 give false, so only
		// those five indexes are put into pendingQueries and get an RGK query during connecting.
		boolean result = false;
		switch(functionIndex)
		{
		case 4: case 6:
			
		case 10: case 12:
			
		case 15:
			result = true;
			break;
		default: break;
		}
		return result;
	}
	
	/**
	 * 次のRGF/RGH/RGI/RGJ要求を返す。全て終わったら入力名の取得を始める。
	 */
	private CommandMessage nextQuery()
	{
		// The pre-increment moves past the table whose reply just arrived. Example: retryIndex 0
		// after RGF, zone 2 unsupported, zone 3 supported: 1 finds nothing, 2 gives result 2 and
		// ?RGI is sent; its reply calls here again at 3 and, with no zone 4, the loop ends with
		// result 4.
		retryIndex++;
		int result = 4;
		
		// result stays 4 as the none-found marker; the loop ends at the first supported zone or
		// when retryIndex reaches 4.
		while(retryIndex < 4)
		{
			switch(retryIndex)
			{
			case 0: result = 0; break;
			case 1:
				if(avrMemory.avrRemote.avrModel.zone2Supported)
					result = 1;
				break;
			case 2:
				if(avrMemory.avrRemote.avrModel.zone3Supported)
					result = 2;
				break;
			case 3:
				if(avrMemory.avrRemote.avrModel.zone4Supported)
					result = 3;
				break;
			default: break;
			}
			if(result != 4) { break; }
			retryIndex++;
		}
		
		CommandMessage commandMessage = null;
		if(result != 4)
			commandMessage = getInputStatusRgf(result);
		else
		{
			// The source list is rebuilt before names are read, because queryIndex walks
			// avrModel.inputList by position from 0. The list must not be empty, since get(0) follows
			// directly.
			avrMemory.avrRemote.avrModel.rebuildInputs();
			// Moving to state 2 and clearing pendingQueries starts the name walk; each name
			// request, including this first one, adds its index to pendingQueries when
			// validQueryIndex accepts it.
			pendingState = 2;
			queryIndex = 0;
			pendingQueries.clear();
			InputSource inputSource = (InputSource)(avrMemory.avrRemote.avrModel.inputList.get(queryIndex));
			if(validQueryIndex(inputSource.code))
				pendingQueries.add(Integer.valueOf(inputSource.code));
			
			commandMessage = queryInputName(inputSource.code);
		}
		return commandMessage;
	}

	
	/*-------------------------------*/
	// コマンド解析／コマンド実行
	/*-------------------------------*/
	
	private ArrayList commandEntries;
	
	/**
	 * 先頭が一致したコマンドエンティティの処理を実行する。
	 */
	private CommandMessage dispatchCommand(String command)
	{
		CommandMessage commandMessage = null;
		
		// A null reply returns null without scanning.
		if(command == null) return commandMessage;
		
		CommandEntry commandEntry = null;
		for(int i = 0; i < commandEntries.size(); i++)
		{
			CommandEntry entry = (CommandEntry)commandEntries.get(i);
			String name = entry.name;
			// The strict length check skips a reply that is only a registered name with nothing
			// after it, so "PWR" alone matches no entry while "PWR" followed by a character goes
			// to pwrResolver.
			if(command.length() > name.length()
				&& command.startsWith(name))
			{
				commandEntry = entry;
				break;
			}
		}

		// A reply with no matching entry returns null and is not logged.
		if(commandEntry == null) return commandMessage;

		AppLog.debug("Command", "FY13 AVR : " + command);
		
		// An exception from a resolver is caught and logged and the result stays null, so one
		// malformed reply does not stop later lines from being dispatched.
		try
		{
			commandMessage = commandEntry.resolver.resolve(command);
		}
		catch(Exception e)
		{
			e.printStackTrace();
			AppLog.debug("Command", "FY13 AVR Method Error : " + e);
		}
		
		return commandMessage;
	}

	@Override
	public CommandMessage handleCommand(String command)
	{
		// The public entry point for incoming lines; matching and error handling happen in
		// dispatchCommand.
		return dispatchCommand(command);
	}
	
	/** 
	 * 応答した入力インデックスが取得中のものなら、次の入力名を要求する
	 */
	private CommandMessage advanceQuery(int functionIndex)
	{
		CommandMessage commandMessage = null;
		// Only a reply for the input at the current position moves the walk on; a name for any
		// other index returns null and leaves queryIndex in place, so duplicate or unrequested
		// names do not skip inputs.
		if(((InputSource)(avrMemory.avrRemote.avrModel.inputList.get(queryIndex))).code == functionIndex)
		{
			queryIndex++;
			if(queryIndex >= avrMemory.avrRemote.avrModel.inputList.size())
			{
				// Not connected means this is the connect chain: move to state 3 and ask for the
				// first pending assignment, or finish through release when no input qualified.
				if(!connected)
				{
					pendingState = 3;
					responseIndex = 0;
					if(pendingQueries.size() > 0)
						commandMessage = queryInputFunctionAssign(
								((Integer)(pendingQueries.get(responseIndex))).intValue()
								);
					else
						release();
				}
				else
				{
					// Connected means a walk begun by startSequence: it is marked finished with
					// nextState 4 and the zone lists are rebuilt with the refreshed names, and no
					// RGK queries follow.
					nextState = 4;
					pendingQueries.clear();
					avrMemory.avrRemote.avrModel.rebuildZoneLists();
				}
			}
			else
			{
				// For the next position, its index joins pendingQueries if it needs an assignment
				// query, then its name is requested.
				InputSource inputSource = (InputSource)(avrMemory.avrRemote.avrModel.inputList.get(queryIndex));
				if(validQueryIndex(inputSource.code))
					pendingQueries.add(Integer.valueOf(inputSource.code));
				
				commandMessage = queryInputName(inputSource.code);
			}
		}
		return commandMessage;

	}
	
	@Override
	public CommandMessage startSequence() {
		CommandMessage commandMessage = null;
		// Returns null until connected is true, leaving the connect chain in control.
		if(!connected) return commandMessage;

		// nextState 2 makes handleInputNameReply pass replies to advanceQuery even though
		// pendingState is 4 by now.
		nextState = 2;
		queryIndex = 0;
		// inputList must hold at least one entry here, since position 0 is read directly.
		InputSource inputSource = (InputSource)(avrMemory.avrRemote.avrModel.inputList.get(queryIndex));
		
		return queryInputName(inputSource.code);
	}

	@Override
	public CommandMessage setListener(ReleaseListener target)
	{
		bindListener(target);
		// State 0 is required. handleTargetFunctionReply only advances the connection sequence from this
		// state.
		pendingState = 0;
		return queryTargetFunction();
	}

	@Override
	public boolean supports(eSendCommand command) {
		boolean result = false;
		// Compares by identity against sendCommands; a command missing from that array gives
		// false, and an entry listed twice gives the same result as once.
		for (int i = 0; i < sendCommands.length; i++) {
			if (command == sendCommands[i]) {
				result = true;
				break;
			}
		}
		
		return result;
	}
	
	@Override
	public void clearItems() {
		// Each entry is cleared before the list is dropped; after this commandEntries,
		// pendingQueries and avrMemory are null, so this must be the handler's last call.
		for(int i = 0; i < commandEntries.size(); i++)
			 ((CommandEntry)(commandEntries.get(i))).clear();
		commandEntries.clear();
		commandEntries = null;

		pendingQueries.clear();
		pendingQueries = null;
		
		avrMemory = null;
		super.clearItems();
	}

	/*-------------------------------*/
	// デモ用応答
	/*-------------------------------*/
	@Override
	protected void addTargetFunctionStatus(CommandMessage commandMessage)
	{
		// Only when category 0 has a selected device is a canned RGC line added; otherwise the
		// message gets no line. The model name picks one of four strings, and any unmatched name
		// uses the last.
		DeviceMemory deviceMemory = avrMemory.getCategory(0);
		if((deviceMemory != null)
			&& (deviceMemory.selectedDevice != null)
			)
		{
			String vs_30000_demo = "RGC111111112111111112111000000000";
			String vsx_3xx_demo = "RGC111001112101100012111000000000";
			String vsx_xxxxx_demo = "RGC110000001100100011000000000000";
			String demo = "RGC111111112111100011000000000000";
			
			String message = "";
			
			if(deviceMemory.selectedDevice.modelName.compareTo("SC-XXXXX/DEMO1") == 0) message = vs_30000_demo;
			else if(deviceMemory.selectedDevice.modelName.compareTo("VSX-XXXXX/DEMO2") == 0) message = vsx_3xx_demo;
			else if(deviceMemory.selectedDevice.modelName.compareTo("VSX-XXXXX/DEMO3") == 0) message = vsx_xxxxx_demo;
			else message = demo;
			commandMessage.lines.add(message);
		}
	}

	@Override
	protected void addInputNameValue(CommandMessage commandMessage, int functionIndex)
	{
		// The name comes from inputTable when it has an entry for the index and stays empty
		// otherwise. Example: index 5 named BD gives "RGB051BD", which handleInputNameReply reads
		// back as index 5 with name BD.
		String name = "";
		if(avrMemory.avrRemote.avrModel.inputTable != null)
		{
			InputSource inputSource = avrMemory.avrRemote.avrModel.inputTable.findSource(functionIndex);
			if(inputSource != null)
				name = inputSource.name;
		}
		// Index 23 replaces the table name only for the first demo model name.
		if(functionIndex == 23)
		{
			DeviceMemory deviceMemory = avrMemory.getCategory(0);
			if(deviceMemory != null
				&& deviceMemory.selectedDevice != null
				&& deviceMemory.selectedDevice.modelName.compareTo("SC-XXXXX/DEMO1") == 0)
				name = "HDMI5/MHL";
		}
		// The character after the index is the one handleInputNameReply skips. Index 23 on the first
		// demo model gets its own name.
		String message = "RGB" + String.format("%02d", Integer.valueOf(functionIndex)) + "1" + name;
		commandMessage.lines.add(message);
	}

	@Override
	protected final void addDemoRenameReply(CommandMessage commandMessage, int functionIndex, String name)
	{
		// Same layout as addInputNameValue with the caller's name; count is set to replyDelay as
		// in the other demo set replies.
		String message = "RGB" + String.format("%02d", Integer.valueOf(functionIndex)) + "1" + name;
		commandMessage.lines.add(message);
		commandMessage.count = replyDelay;
	}
	
	@Override
	protected void addDemoFunctionTable(CommandMessage commandMessage, int tableIndex)
	{
		// Chooses a canned table by model name and tableIndex: the first demo model has tables 0
		// to 3, the second 0 to 2, the third 0 and 1. Any other pair leaves message null and adds
		// nothing.
		String message = null;
		DeviceMemory deviceMemory = avrMemory.getCategory(0);
		if((deviceMemory != null)
			&& (deviceMemory.selectedDevice != null)
			)
		{
			if(deviceMemory.selectedDevice.modelName.compareTo("SC-XXXXX/DEMO1") == 0)
			{
				switch(tableIndex)
				{
				case 0:
					// A second canned variant is used while Common.logLevel is above 0.
					if(Common.logLevel > 0)
					{
						message = "RGF1110112000101202020111121100000001100010000011000000000000000000";
						break;
					}
					message = "RGF1100112000101202020111121100000001100010000011000000000000000000";
					break;
				case 1:
					if(Common.logLevel > 0)
					{
						message = "RGH0110112000100202020000000000000001000010000011000000000000000000";
						break;
					}
					message = "RGH0100112000100202020000000000000001000010000011000000000000000000";
					break;
				case 2:
					if(Common.logLevel > 0)
					{
						message = "RGI0110112000100202020000000000000001000010000011000000000000000000";
						break;
					}
					message = "RGI0100112000100202020000000000000001000010000011000000000000000000";
					break;
				case 3:
					message = "RGJ0000102000100002000111110100000000000000000000000000000000000000";
					break;
				default:
					break;
				}
			}
			else if(deviceMemory.selectedDevice.modelName.compareTo("VSX-XXXXX/DEMO2") == 0)
			{
				switch(tableIndex)
				{
				case 0:
					if(Common.logLevel > 0)
					{
						message = "RGF0110112000100002020111111100000001000010000011000000000000000000";
						break;
					}
					message = "RGF0100112000100002020111111100000001000010000011000000000000000000";
					break;
				case 1:
					if(Common.logLevel > 0)
					{
						message = "RGH0110112000100002020000000000000001000010000011000000000000000000";
						break;
					}
					message = "RGH0100112000100002020000000000000001000010000011000000000000000000";
					break;
				case 2:
					if(Common.logLevel > 0)
					{
						message = "RGI0110112000100002000000000000000001000000000000000000000000000000";
						break;
					}
					message = "RGI0100112000100002000000000000000001000000000000000000000000000000";
					break;
				default:
					break;
				}
			}
			else if(deviceMemory.selectedDevice.modelName.compareTo("VSX-XXXXX/DEMO3") == 0)
			{
				switch(tableIndex)
				{
				case 0:
					if(Common.logLevel > 0)
					{
						message = "RGF0110112000000002020111111100000001000010000011000000000000000000";
						break;
					}
					message = "RGF0100112000000002020111111100000001000010000011000000000000000000";
					break;
				case 1:
					if(Common.logLevel > 0)
					{
						message = "RGH0110112000000002020000000000000001000010000011000000000000000000";
						break;
					}
					message = "RGH0100112000000002020000000000000001000010000011000000000000000000";
					break;
				default:
					break;
				}
			}
		}
		if(message != null)
			commandMessage.lines.add(message);
	}

	@Override
	protected void addVideoStatus(CommandMessage commandMessage)
	{
		// Picks one canned VST line by model name; every model other than the first two demo names
		// gets the last string, and no line is added without a selected device.
		DeviceMemory deviceMemory = avrMemory.getCategory(0);
		if(deviceMemory != null && deviceMemory.selectedDevice != null)
		{
			String message;
			if(deviceMemory.selectedDevice.modelName.compareTo("SC-XXXXX/DEMO1") == 0) {
				message = "VST40721450612210111000009211111000011400001";
			} else if(deviceMemory.selectedDevice.modelName.compareTo("VSX-XXXXX/DEMO2") == 0) {
				message = "VST40721450612210111000009211111000000000000";
			} else {
				deviceMemory.selectedDevice.modelName.compareTo("VSX-XXXXX/DEMO3");
				message = "VST40721450612210111000000000000000000000000";
			}
			commandMessage.lines.add(message);
		}
	}
	
	/*-------------------------------*/
	// コマンド解析実装部
	/*-------------------------------*/

	@Override
	protected CommandMessage handleInputNameReply(String message)
	{
		// Layout: three prefix characters, a two-digit index at 3, one skipped character, then the
		// name to the end. Example: "RGB051BD" gives index 5 and name BD; a reply under 6
		// characters or an index outside 0 to 45 is invalid.
		boolean changed = true;
		int functionIndex;
		boolean valid;
		if(message.length() >= 6) {
			functionIndex = parseIntOr(message.substring(3, 5), -1);
			valid = functionIndex >= minFunctionIndex && functionIndex < maxFunctionIndex;
		} else {
			valid = false;
			functionIndex = 0;
		}
		CommandMessage commandMessage;
		if(valid) {
			String name = message.substring(6, message.length());
			InputSource inputSource = avrMemory.avrRemote.avrModel.findInput(functionIndex);
			// The name is replaced only for a known input whose name differs; an unknown index or
			// an unchanged name leaves changed false, so the zone lists are not rebuilt for
			// nothing.
			if(inputSource != null && !inputSource.name.equals(name)) {
				inputSource.name = null;
				inputSource.name = new String(name);
			} else {
				changed = false;
			}
			// During the connect chain the reply only advances the walk, and listeners are not
			// told.
			if(2 == pendingState) {
				commandMessage = advanceQuery(functionIndex);
			} else {
				// After connecting, a startSequence walk also goes through advanceQuery; any other
				// name reply rebuilds the zone lists when the name changed and returns no request.
				if(2 == nextState) {
					commandMessage = advanceQuery(functionIndex);
				} else {
					if(changed)
						avrMemory.avrRemote.avrModel.rebuildZoneLists();
					commandMessage = null;
				}
				// Whenever pendingState is not 2 and the link is connected, listeners receive the
				// index, including during a startSequence walk.
				if(connected
						&& items != null) {
					for(CommandListener item : (List<CommandListener>)items) {
						item.onInputNameUpdated(functionIndex);
					}
				}
			}
		} else {
			// An invalid reply during the chain repeats the request for the current position; at
			// any other time it is dropped.
			commandMessage = 2 == pendingState
					? queryInputName(((InputSource)(avrMemory.avrRemote.avrModel.inputList.get(queryIndex))).code)
					: null;
		}
		return commandMessage;
	}
	
	@Override
	protected CommandMessage handleTargetFunctionReply(String messageBody)
	{
		// Needs at least 24 characters: three prefix characters and 21 one-digit fields at
		// positions 3 to 23. A flag is true when its digit is above 0, and a non-digit reads as 0,
		// so false.
		if (messageBody.length() >= 24) {
			
			boolean networkPower = parseIntOr(messageBody.substring(3, 4), 0) > 0 ? true : false;
			avrMemory.avrRemote.avrModel.networkPower = networkPower;
			
			boolean zone2Supported = parseIntOr(messageBody.substring(4, 5), 0) > 0 ? true : false;
			avrMemory.avrRemote.avrModel.zone2Supported = zone2Supported;
			
			boolean zone3Supported = parseIntOr(messageBody.substring(5, 6), 0) > 0 ? true : false;
			avrMemory.avrRemote.avrModel.zone3Supported = zone3Supported;
			
			boolean zone4Function = parseIntOr(messageBody.substring(6, 7), 0) > 0 ? true : false;
			avrMemory.avrRemote.avrModel.zone4Function = zone4Function;
			
			boolean zone2VolumeControl = parseIntOr(messageBody.substring(7, 8), 0) > 0 ? true : false;
			avrMemory.avrRemote.avrModel.zone2VolumeControl = zone2VolumeControl;
			
			boolean zone3VolumeControl = parseIntOr(messageBody.substring(8, 9), 0) > 0 ? true : false;
			avrMemory.avrRemote.avrModel.zone3VolumeControl = zone3VolumeControl;
			
			boolean zone2VideoOut = parseIntOr(messageBody.substring(9, 10), 0) > 0 ? true : false;
			avrMemory.avrRemote.avrModel.zone2VideoOut = zone2VideoOut;
			
			boolean zone3VideoOut = parseIntOr(messageBody.substring(10, 11), 0) > 0 ? true : false;
			avrMemory.avrRemote.avrModel.zone3VideoOut = zone3VideoOut;
			
			// hdmiOut, paraType and hiBitType keep the digit's numeric value instead of a flag.
			String hdmiOut = messageBody.substring(11, 12);
			avrMemory.avrRemote.avrModel.hdmiOut = (byte) parseIntOr(hdmiOut, 0);
			
			boolean targetFunction9 = parseIntOr(messageBody.substring(12, 13), 0) > 0 ? true : false;
			avrMemory.avrRemote.avrModel.targetFunction9 = targetFunction9;
			
			boolean targetFunction10 = parseIntOr(messageBody.substring(13, 14), 0) > 0 ? true : false;
			avrMemory.avrRemote.avrModel.targetFunction10 = targetFunction10;
			
			String paraType = messageBody.substring(14, 15);
			avrMemory.avrRemote.avrModel.paraType = (byte) parseIntOr(paraType, 0);
			
			boolean virtualDepth = parseIntOr(messageBody.substring(15, 16), 0) > 0 ? true : false;
			avrMemory.avrRemote.avrModel.virtualDepth = virtualDepth;
			
			boolean neoX = parseIntOr(messageBody.substring(16, 17), 0) > 0 ? true : false;
			avrMemory.avrRemote.avrModel.neoX = neoX;
			
			boolean streamSmootherLink = parseIntOr(messageBody.substring(17, 18), 0) > 0 ? true : false;
			avrMemory.avrRemote.avrModel.streamSmootherLink = streamSmootherLink;
			
			boolean zone4Supported = parseIntOr(messageBody.substring(18, 19), 0) > 0 ? true : false;
			avrMemory.avrRemote.avrModel.zone4Supported = zone4Supported;
			
			boolean virtualWidth = parseIntOr(messageBody.substring(19, 20), 0) > 0 ? true : false;
			avrMemory.avrRemote.avrModel.virtualWidth = virtualWidth;
			
			String hiBitType = messageBody.substring(20, 21);
			avrMemory.avrRemote.avrModel.hiBitType = (byte) parseIntOr(hiBitType, 0);
			
			boolean digitalFilter = parseIntOr(messageBody.substring(21, 22), 0) > 0 ? true : false;
			avrMemory.avrRemote.avrModel.digitalFilter = digitalFilter;

			boolean zone2Balance = parseIntOr(messageBody.substring(22, 23), 0) > 0 ? true : false;
			avrMemory.avrRemote.avrModel.zone2Balance = zone2Balance;

			boolean zone2Tone = parseIntOr(messageBody.substring(23, 24), 0) > 0 ? true : false;
			avrMemory.avrRemote.avrModel.zone2Tone = zone2Tone;

			// First reply of the connect chain: move to state 1, reset retryIndex, and request the
			// main function table, table 0.
			if(pendingState == 0) {
				pendingState = 1;
				retryIndex = 0;
				return getInputStatusRgf(0); // 取りあえず最初を取る。
			}
			// Outside the chain a parsed reply is announced to listeners; before connecting or
			// with no listeners it is only stored.
			if(connected
					&& items != null) {
				for(CommandListener item : (List<CommandListener>)items) {
					item.onFunctionInfoUpdated();
				}
				return null;
			}
			
		} else if(pendingState == 0) {
			return queryTargetFunction(); // 再要求
		}
		return null;
	}

	@Override
	protected CommandMessage handleRGFReply(String message)
	{
		// Accepted only with at least maxFunctionIndex + 3 characters (49) and a digit at position
		// 3; everything from position 3 on is parsed into inputEnabled.
		if(message.length() >= maxFunctionIndex + 3
			&& parseIntOr(message.substring(3, 4), -1) >= 0)
		{
			parseFunctionTable(message.substring(3), avrMemory.avrRemote.avrModel.inputEnabled);
			// In state 1 the next table request, or the start of the name walk, comes from
			// nextQuery.
			if(1 == pendingState)
				return nextQuery();
			if(connected
				&& items != null)
			{
				for(CommandListener item : (List<CommandListener>)items)
				{
					item.onRgfUpdated();
				}
				return null;
			}
		}
		else if(1 == pendingState)
		{
			// A short or malformed reply in state 1 requests the same table again.
			return getInputStatusRgf(0);
		}
		return null;
	}

	@Override
	protected CommandMessage handleRGHReply(String message)
	{
		// Same checks as handleRGFReply; the table goes into zone2Enabled and a retry requests
		// ?RGH again.
		if(message.length() >= maxFunctionIndex + 3
			&& parseIntOr(message.substring(3, 4), -1) >= 0)
		{
			parseFunctionTable(message.substring(3), avrMemory.avrRemote.avrModel.zone2Enabled);
			if(1 == pendingState)
				return nextQuery();
			if(connected
				&& items != null)
			{
				for(CommandListener item : (List<CommandListener>)items)
				{
					item.onRghUpdated();
				}
				return null;
			}
		}
		else if(1 == pendingState)
		{
			return getInputStatusRgf(1);
		}
		return null;
	}

	@Override
	protected CommandMessage handleRGIReply(String message)
	{
		// Same checks as handleRGFReply; the table goes into zone3Enabled and a retry requests
		// ?RGI again.
		if(message.length() >= maxFunctionIndex + 3
			&& parseIntOr(message.substring(3, 4), -1) >= 0)
		{
			parseFunctionTable(message.substring(3), avrMemory.avrRemote.avrModel.zone3Enabled);
			if(1 == pendingState)
				return nextQuery();
			if(connected
				&& items != null)
			{
				for(CommandListener item : (List<CommandListener>)items)
				{
					item.onRgiUpdated();
				}
				return null;
			}
		}
		else if(1 == pendingState)
		{
			return getInputStatusRgf(2);
		}
		return null;
	}

	protected CommandMessage handleRGJReply(String message)
	{
		// Same checks as handleRGFReply; the table goes into zone4Enabled and a retry requests
		// ?RGJ again.
		if(message.length() >= maxFunctionIndex + 3
			&& parseIntOr(message.substring(3, 4), -1) >= 0)
		{
			parseFunctionTable(message.substring(3), avrMemory.avrRemote.avrModel.zone4Enabled);
			if(1 == pendingState)
				return nextQuery();
			if(connected
				&& items != null)
			{
				for(CommandListener item : (List<CommandListener>)items)
				{
					item.onRgjUpdated();
				}
				return null;
			}
		}
		else if(1 == pendingState)
		{
			return getInputStatusRgf(3);
		}
		return null;
	}

	@Override
	protected CommandMessage handleRGKReply(String message)
	{
		boolean changed = false;
		int functionIndex;
		int mode;
		int value;
		boolean valid;
		// Layout: two-digit index at 3, two-digit mode at 5, two-digit value at 7. Example:
		// "RGK040103" gives index 4, mode 1, value 3. Mode must be 0 to 3 and value non-negative.
		if(message.length() >= 9)
		{
			functionIndex = parseIntOr(message.substring(3, 5), -1);
			mode = parseIntOr(message.substring(5, 7), -1);
			value = parseIntOr(message.substring(7, 9), -1);
			valid = functionIndex >= minFunctionIndex && functionIndex < maxFunctionIndex
					&& mode >= 0 && mode <= 3 && value >= 0;
		}
		else
		{
			value = -1;
			mode = -1;
			functionIndex = -1;
			valid = false;
		}
		if(valid)
		{
			// Only mode 1 with a value below 9 updates an input's position; any other valid reply
			// returns null and, in state 3, leaves responseIndex where it is.
			if(mode == 1 && value < 9)
			{
				InputSource inputSource = avrMemory.avrRemote.avrModel.findInput(functionIndex);
				if(inputSource != null && value != inputSource.position)
				{
					inputSource.position = (byte) value;
					changed = true;
				}
				if(3 == pendingState)
				{
					// In state 3 the reply must be for the index at responseIndex; then the next
					// pending index is queried, or release runs after the last one and null is
					// returned.
					if(mode == 1 && functionIndex == ((Integer)(pendingQueries.get(responseIndex))).intValue())
					{
						responseIndex++;
						if(responseIndex < pendingQueries.size())
							return queryInputFunctionAssign(((Integer)(pendingQueries.get(responseIndex))).intValue());
						release();
					}
				}
				else
				{
					// Outside state 3 a changed position rebuilds the zone lists, and listeners
					// receive the index and mode.
					if(changed)
						avrMemory.avrRemote.avrModel.rebuildZoneLists();
					if(connected
						&& items != null)
					{
						for(CommandListener item : (List<CommandListener>)items)
						{
							item.onFunctionAssignUpdated(functionIndex, mode);
						}
						return null;
					}
				}
			}
		}
		else if(3 == pendingState)
		{
			// A malformed reply in state 3 repeats the query for the current pending index.
			return queryInputFunctionAssign(((Integer)(pendingQueries.get(responseIndex))).intValue());
		}
		return null;
	}

	@Override
	protected CommandMessage handleATEReply(String message)
	{
		// Starting at 97 lets code 97 pass through unchanged. Only 5-character replies are read:
		// "ATE05" stores 5, "ATE97" stores 97, while "ATE20" or a non-number gives -1 and nothing
		// is stored.
		byte value = 97;
		if(message.length() == 5)
		{
			int code = parseIntOr(message.substring(3, 5), -1);
			if(code >= 0)
			{
				if(code != 97)
				{
					if(code <= 16)
						value = (byte) code;
					else
						value = -1;
				}
			}
			else
			{
				value = -1;
			}
			if(value >= 0)
			{
				avrMemory.avrRemote.status.phaseControlPlus = value;
				if(connected
					&& items != null)
				{
					for(CommandListener item : (List<CommandListener>)items)
					{
						item.onSpeakerChanged();
					}
					return null;
				}
			}
		}
		return null;
	}

	@Override
	protected CommandMessage handleFunctionReply(String message)
	{
		if(message.length() == 4)
		{
			// Two-character prefix plus a two-digit input, exactly 4 characters, and the input
			// must exist in the model. Example: "FN05" selects input 5 when the model has it.
			int input = parseIntOr(message.substring(2, 4), -1);
			if(avrMemory.avrRemote.avrModel.findInput(input) != null)
			{
				avrMemory.avrRemote.status.function = (byte) input;
				// While standby-through mode is 1, a selectable input also becomes the
				// standby-through input, so the two stay in step.
				if(avrMemory.avrRemote.avrModel.isSelectableInput(input)
					&& 1 == avrMemory.avrRemote.status.standbyThrough)
					avrMemory.avrRemote.status.standbyThroughInput = (byte) input;
				if(connected
					&& items != null)
				{
					for(CommandListener item : (List<CommandListener>)items)
					{
						item.onFunctionChanged();
					}
					return null;
				}
			}
		}
		return null;
	}

	protected CommandMessage handleSTUReply(String message)
	{
		// Starting at 3 is what code 3 stores, since that case sets only the input, 19.
		int mode = 3;
		if(message.length() == 5)
		{
			byte input;
			switch(parseIntOr(message.substring(3, 5), -1))
			{
			case 0:
				mode = 0;
				input = -1;
				break;
			case 1:
				// Code 1 takes the current main input when it is selectable; otherwise input is -1
				// and the stored standby-through input is left as it was.
				if(avrMemory.avrRemote.avrModel.isSelectableInput(avrMemory.avrRemote.status.function))
				{
					input = avrMemory.avrRemote.status.function;
					mode = 1;
					break;
				}
				input = -1;
				mode = 1;
				break;
			case 2:
				mode = 2;
				input = 25;
				break;
			case 3:
				input = 19;
				break;
			case 4:
				mode = 4;
				input = 20;
				break;
			case 5:
				input = 21;
				mode = 5;
				break;
			case 6:
				mode = 6;
				input = 22;
				break;
			case 7:
				mode = 7;
				input = 23;
				break;
			case 8:
				mode = 8;
				input = 24;
				break;
			case 9:
				mode = 9;
				input = 34;
				break;
			case 10:
				mode = 10;
				input = 35;
				break;
			default:
				input = -1;
				mode = -1;
				break;
			}
			// Codes outside 0 to 10, and replies that are not exactly 5 characters, leave the
			// stored state untouched.
			if(-1 != mode)
			{
				avrMemory.avrRemote.status.standbyThrough = (byte) mode;
				// Every mode except 1 overwrites the stored input, including -1 for code 0; mode 1
				// writes it only when a selectable input was found.
				if(1 != mode)
					avrMemory.avrRemote.status.standbyThroughInput = input;
				else if(-1 != input)
					avrMemory.avrRemote.status.standbyThroughInput = input;
				if(connected
					&& items != null)
				{
					for(CommandListener item : (List<CommandListener>)items)
					{
						item.onStandbyThroughUpdated();
					}
					return null;
				}
			}
		}
		return null;
	}

	/** 内容は見ずにリスナーへ通知だけ行う */
	protected CommandMessage handleNoticeReply(String message)
	{
		// Calls onStatusNotice for any text, empty included, and stores nothing.
		if(connected
			&& items != null)
		{
			for(CommandListener item : (List<CommandListener>)items)
			{
				item.onStatusNotice();
			}
			return null;
		}
		return null;
	}

	protected CommandMessage handleAUAReply(String message)
	{
		// Needs at least 40 characters: three prefix characters plus 37 digits.
		if(message.length() >= 40)
		{
			boolean[] flags = new boolean[37];
			// A flag is true only when its digit is 0; 1 or a non-digit gives false. Example: a
			// reply starting "AUA01" sets flag 0 true and flag 1 false.
			for(int i = 0; i < 37; i++)
				flags[i] = parseIntOr(message.substring(i + 3, i + 4), -1) == 0;
			java.util.Arrays.fill(avrMemory.avrRemote.status.prohibition, false);
			// 応答の並びと保持している配列の並びは一致しない
			boolean[] prohibition = avrMemory.avrRemote.status.prohibition;
			// Reply positions map onto the stored array with gaps and one jump. Stored indexes 12,
			// 14, 16, 19, 23, 32 and 37 are never set here and keep the value left by
			// the clear above. Reply flags 19 and 20 land at 42 and 43, so the array needs at
			// least 44 entries.
			prohibition[0] = flags[0];
			prohibition[1] = flags[1];
			prohibition[2] = flags[2];
			prohibition[3] = flags[3];
			prohibition[4] = flags[4];
			prohibition[5] = flags[5];
			prohibition[6] = flags[6];
			prohibition[7] = flags[7];
			prohibition[8] = flags[8];
			prohibition[9] = flags[9];
			prohibition[10] = flags[10];
			prohibition[11] = flags[11];
			prohibition[13] = flags[12];
			prohibition[15] = flags[13];
			prohibition[17] = flags[14];
			prohibition[18] = flags[15];
			prohibition[20] = flags[16];
			prohibition[21] = flags[17];
			prohibition[22] = flags[18];
			prohibition[42] = flags[19];
			prohibition[43] = flags[20];
			prohibition[24] = flags[21];
			prohibition[25] = flags[22];
			prohibition[26] = flags[23];
			prohibition[27] = flags[24];
			prohibition[28] = flags[25];
			prohibition[29] = flags[26];
			prohibition[30] = flags[27];
			prohibition[31] = flags[28];
			prohibition[33] = flags[29];
			prohibition[34] = flags[30];
			prohibition[35] = flags[31];
			prohibition[36] = flags[32];
			prohibition[38] = flags[33];
			prohibition[39] = flags[34];
			prohibition[40] = flags[35];
			prohibition[41] = flags[36];
			// Listeners are told only after the whole array has been rewritten.
			if(connected
				&& items != null)
			{
				for(CommandListener item : (List<CommandListener>)items)
				{
					item.onProhibitionUpdated();
				}
				return null;
			}
			return null;
		}
		return null;
	}

	protected CommandMessage handleSSTReply(String message)
	{
		// Starting at 3 lets code 3 store 3 without its own assignment; only 4-character replies
		// with a digit 0 to 6 are stored.
		int value = 3;
		if(message.length() == 4)
		{
			switch(parseIntOr(message.substring(3, 4), -1))
			{
			case 0: value = 0; break;
			case 1: value = 1; break;
			case 2: value = 2; break;
			case 3: break;
			case 4: value = 4; break;
			case 5: value = 5; break;
			case 6: value = 6; break;
			default: value = -1; break;
			}
			if(-1 != value)
			{
				avrMemory.avrRemote.status.xCurve = (byte) value;
				if(connected
					&& items != null)
				{
					for(CommandListener item : (List<CommandListener>)items)
					{
						item.onCrossoverChanged();
					}
					return null;
				}
			}
		}
		return null;
	}

	protected CommandMessage handleSSXReply(String message)
	{
		// A -1 from parseDigit leaves bgc unchanged and sends no notice; handleVWDReply and
		// handleZGAReply use the same rule.
		byte value = parseDigit(message, 3);
		if(-1 != value)
		{
			avrMemory.avrRemote.status.bgc = value;
			if(connected
				&& items != null)
			{
				for(CommandListener item : (List<CommandListener>)items)
				{
					item.onFilterChanged();
				}
				return null;
			}
		}
		return null;
	}

	protected CommandMessage handleVWDReply(String message)
	{
		byte value = parseDigit(message, 3);
		if(-1 != value)
		{
			avrMemory.avrRemote.status.virtualWide = value;
			if(connected
				&& items != null)
			{
				for(CommandListener item : (List<CommandListener>)items)
				{
					item.onVirtualWideUpdated();
				}
				return null;
			}
		}
		return null;
	}

	protected CommandMessage parseVideoStatus(String message)
	{
		// Fixed layout from position 3 to 43: a connector digit, two full groups of resolution
		// (two digits), aspect, colour format, deep colour and extended colour space, then three
		// groups of resolution, deep colour and five flags. Characters 32 to 35 are not read.
		if(message.length() >= 44)
		{
			int code;
			code = parseIntOr(message.substring(3, 4), -1);
			// A code that fails to parse is passed on as -1; resolutionFromCode maps that, like
			// any unknown code, to RESOLUTION_BAR.
			avrMemory.avrRemote.status.videoStatus.connecter = connecterFromCode(code);
			code = parseIntOr(message.substring(4, 6), -1);
			avrMemory.avrRemote.status.videoStatus.resolution = resolutionFromCode(code);
			code = parseIntOr(message.substring(6, 7), -1);
			avrMemory.avrRemote.status.videoStatus.aspect = aspectFromCode(code);
			code = parseIntOr(message.substring(7, 8), -1);
			avrMemory.avrRemote.status.videoStatus.colorFormat = colorFormatFromCode(code);
			code = parseIntOr(message.substring(8, 9), -1);
			avrMemory.avrRemote.status.videoStatus.deepColor = deepColorFromCode(code);
			code = parseIntOr(message.substring(9, 10), -1);
			avrMemory.avrRemote.status.videoStatus.extendColorSpace = extendColorSpaceFromCode(code);
			code = parseIntOr(message.substring(10, 12), -1);
			avrMemory.avrRemote.status.videoStatus.secondResolution = resolutionFromCode(code);
			code = parseIntOr(message.substring(12, 13), -1);
			avrMemory.avrRemote.status.videoStatus.secondAspect = aspectFromCode(code);
			code = parseIntOr(message.substring(13, 14), -1);
			avrMemory.avrRemote.status.videoStatus.secondColorFormat = colorFormatFromCode(code);
			code = parseIntOr(message.substring(14, 15), -1);
			avrMemory.avrRemote.status.videoStatus.secondDeepColor = deepColorFromCode(code);
			code = parseIntOr(message.substring(15, 16), -1);
			avrMemory.avrRemote.status.videoStatus.secondExtendColorSpace = extendColorSpaceFromCode(code);
			code = parseIntOr(message.substring(16, 18), -1);
			avrMemory.avrRemote.status.videoStatus.thirdResolution = resolutionFromCode(code);
			code = parseIntOr(message.substring(18, 19), -1);
			avrMemory.avrRemote.status.videoStatus.thirdDeepColor = deepColorFromCode(code);
			for(int i = 0; i < 5; i++)
			{
				boolean result;
				// A flag is true for any digit above 0; a non-digit reads as -1 and gives false.
				if(parseIntOr(message.substring(i + 19, i + 20), -1) > 0) result = true;
				else result = false;
				switch(i)
				{
				case 0: avrMemory.avrRemote.status.videoStatus.thirdFirstFlag = result; break;
				case 1: avrMemory.avrRemote.status.videoStatus.thirdSecondFlag = result; break;
				case 2: avrMemory.avrRemote.status.videoStatus.thirdThirdFlag = result; break;
				case 3: avrMemory.avrRemote.status.videoStatus.thirdFourthFlag = result; break;
				case 4: avrMemory.avrRemote.status.videoStatus.thirdFifthFlag = result; break;
				default: break;
				}
			}
			code = parseIntOr(message.substring(24, 26), -1);
			avrMemory.avrRemote.status.videoStatus.fourthResolution = resolutionFromCode(code);
			code = parseIntOr(message.substring(26, 27), -1);
			avrMemory.avrRemote.status.videoStatus.fourthDeepColor = deepColorFromCode(code);
			for(int i = 0; i < 5; i++)
			{
				boolean result;
				if(parseIntOr(message.substring(i + 27, i + 28), -1) > 0) result = true;
				else result = false;
				switch(i)
				{
				case 0: avrMemory.avrRemote.status.videoStatus.fourthFirstFlag = result; break;
				case 1: avrMemory.avrRemote.status.videoStatus.fourthSecondFlag = result; break;
				case 2: avrMemory.avrRemote.status.videoStatus.fourthThirdFlag = result; break;
				case 3: avrMemory.avrRemote.status.videoStatus.fourthFourthFlag = result; break;
				case 4: avrMemory.avrRemote.status.videoStatus.fourthFifthFlag = result; break;
				default: break;
				}
			}
			code = parseIntOr(message.substring(36, 38), -1);
			avrMemory.avrRemote.status.videoStatus.fifthResolution = resolutionFromCode(code);
			code = parseIntOr(message.substring(38, 39), -1);
			avrMemory.avrRemote.status.videoStatus.deepColorBar = deepColorFromCode(code);
			for(int i = 0; i < 5; i++)
			{
				boolean result;
				if(parseIntOr(message.substring(i + 39, i + 40), -1) > 0) result = true;
				else result = false;
				switch(i)
				{
				case 0: avrMemory.avrRemote.status.videoStatus.fifthFirstFlag = result; break;
				case 1: avrMemory.avrRemote.status.videoStatus.fifthSecondFlag = result; break;
				case 2: avrMemory.avrRemote.status.videoStatus.fifthThirdFlag = result; break;
				case 3: avrMemory.avrRemote.status.videoStatus.fifthFourthFlag = result; break;
				case 4: avrMemory.avrRemote.status.videoStatus.fifthFifthFlag = result; break;
				default: break;
				}
			}
			// Returns null in every case, as a status reply never leads to a follow-up request.
			return null;
		}
		return null;
	}

	@Override
	protected CommandMessage handleVideoStatusReply(String message) {
		CommandMessage commandMessage = null;
		if(message.length() >= 44) {
			// The reset runs only for a reply long enough to parse, so a short one leaves the
			// previous status intact and notifies nobody.
			avrMemory.avrRemote.status.videoStatus.reset();
			commandMessage = parseVideoStatus(message);
			if(connected
			   && items != null)
				for(CommandListener item : (List<CommandListener>)items)
				{
					item.onVideoStatusUpdated();
				}
		}
		return commandMessage;
	}

	protected CommandMessage handleZGAReply(String message)
	{
		byte value = parseDigit(message, 3);
		if(-1 != value)
		{
			avrMemory.avrRemote.status.zone2Tone = value;
			if(connected
				&& items != null)
			{
				for(CommandListener item : (List<CommandListener>)items)
				{
					item.onZgaUpdated();
				}
				return null;
			}
		}
		return null;
	}

	protected CommandMessage handleZGBReply(String message)
	{
		if(message.length() > 3) {
			// Everything after the prefix is read as one number and offset by 50. Example: "ZGB55"
			// stores 5; "ZGB61" gives 11, outside -10 to 10, and is dropped, as is a non-number.
			int value = parseIntOr(message.substring(3, message.length()), -1);
			if(value >= 0) {
				value -= 50;
				float level = value;
				if(level >= minVolumeZgb && level <= maxVolumeZgb) {
					avrMemory.avrRemote.status.zone2Bass = level;
					if(connected && items != null) {
						for(CommandListener item : (List<CommandListener>) items) {
							item.onZgbUpdated();
						}
						return null;
					}
				}
			}
		}
		return null;
	}

	protected CommandMessage handleZGCReply(String message)
	{
		if(message.length() > 3) {
			// Same decoding as handleZGBReply, stored as zone2Treble.
			int value = parseIntOr(message.substring(3, message.length()), -1);
			if(value >= 0) {
				value -= 50;
				float level = value;
				if(level >= minVolumeZgc && level <= maxVolumeZgc) {
					avrMemory.avrRemote.status.zone2Treble = level;
					if(connected && items != null) {
						for(CommandListener item : (List<CommandListener>) items) {
							item.onZgcUpdated();
						}
						return null;
					}
				}
			}
		}
		return null;
	}

	protected CommandMessage handleZGEReply(String message)
	{
		boolean valid = true;
		int channel = 0;
		if(message.length() > 6) {
			// Layout: a three-character side at 3 to 5, "L__" or "R__" in any case, then the level
			// + 50. Example: "ZGER__47" stores -3 as the right level and tells listeners channel
			// 1; an unknown side stores nothing.
			String side = message.substring(3, 6);
			int value = parseIntOr(message.substring(6, message.length()), -1);
			if(value >= 0) {
				value -= 50;
				float level = value;
				if(level >= minChannelLevel && level <= maxChannelLevel) {
					if(side.equalsIgnoreCase("L__")) {
						avrMemory.avrRemote.status.zone2ChLevelL = level;
					} else if(side.equalsIgnoreCase("R__")) {
						avrMemory.avrRemote.status.zone2ChLevelR = level;
						channel = 1;
					} else {
						valid = false;
					}
					if(valid && connected && items != null) {
						for(CommandListener item : (List<CommandListener>) items) {
							item.onZgeUpdated(channel);
						}
						return null;
					}
				}
			}
		}
		return null;
	}

	protected CommandMessage handleZHEReply(String message)
	{
		boolean valid = true;
		int channel = 0;
		if(message.length() > 6) {
			// Same layout as handleZGEReply, checked against the height bounds and stored as the
			// zone 3 levels.
			String side = message.substring(3, 6);
			int value = parseIntOr(message.substring(6, message.length()), -1);
			if(value >= 0) {
				value -= 50;
				float level = value;
				if(level >= minHeightLevel && level <= maxHeightLevel) {
					if(side.equalsIgnoreCase("L__")) {
						avrMemory.avrRemote.status.zone3ChLevelL = level;
					} else if(side.equalsIgnoreCase("R__")) {
						avrMemory.avrRemote.status.zone3ChLevelR = level;
						channel = 1;
					} else {
						valid = false;
					}
					if(valid && connected && items != null) {
						for(CommandListener item : (List<CommandListener>) items) {
							item.onZheUpdated(channel);
						}
						return null;
					}
				}
			}
		}
		return null;
	}

	protected CommandMessage handleZEPReply(String message)
	{
		// Only the digit at position 3 is read; any longer tail is ignored.
		if(message.length() > 3)
		{
			int state;
			switch(parseIntOr(message.substring(3, 4), -1))
			{
			// The reply code is stored inverted: device 0 becomes state 1, and device 1 becomes
			// state 0. buildZone4Power and queryZone4Power depend on this mapping.
			case 0: state = 1; break;
			case 1: state = 0; break;
			default: state = -1; break;
			}
			if(-1 != state)
			{
				avrMemory.avrRemote.status.zone4Power = (byte) state;
				if(connected
					&& items != null)
				{
					for(CommandListener item : (List<CommandListener>)items)
					{
						item.onZepUpdated();
					}
					return null;
				}
			}
		}
		return null;
	}

	protected CommandMessage handleZEAReply(String message)
	{
		if(message.length() == 5)
		{
			// Exactly 5 characters with a two-digit input the model knows, for example "ZEA05".
			int input = parseIntOr(message.substring(3, 5), -1);
			if(avrMemory.avrRemote.avrModel.findInput(input) != null)
			{
				avrMemory.avrRemote.status.zone4Input = (byte) input;
				if(connected
					&& items != null)
				{
					for(CommandListener item : (List<CommandListener>)items)
					{
						item.onZeaUpdated();
					}
					return null;
				}
			}
		}
		return null;
	}

	protected CommandMessage handleListStatusReply(String message)
	{
		int mode = 0;
		if(message.length() == 5)
		{
			int target;
			// The third character chooses the target: 'H' gives 1, 'I' gives 0, and anything else
			// returns null at once.
			switch(message.substring(2, 3).toCharArray()[0])
			{
			case 'H': target = 1; break;
			case 'I': target = 0; break;
			default: return null;
			}
			int code = parseIntOr(message.substring(3, 5), -1);
			if(code >= 0)
			{
				// 応答コードを保持用の値に変換
				switch(code)
				{
				case 0: break;
				case 1: mode = 1; break;
				case 6: mode = 2; break;
				case 7: mode = 3; break;
				case 9: mode = 4; break;
				case 10: mode = 7; break;
				case 11: mode = 8; break;
				default: mode = -1; break;
				}
				// An unknown code still reaches setRemoteKey, as -1; for example code 10 gives
				// mode 7 and code 42 gives -1.
				avrMemory.avrRemote.status.inputControl.setRemoteKey(target, mode);
				if(connected
					&& items != null)
				{
					for(CommandListener item : (List<CommandListener>)items)
					{
						item.onVideoModeUpdated();
					}
				}
			}
		}
		return null;
	}

	/*-------------------------------*/
	// コマンド実装部
	/*-------------------------------*/

	@Override
	public CommandMessage buildPhaseControlPlus(int value)
	{
		// 97 is sent as is; any other value is narrowed to a byte and capped at 16, so 20 goes out
		// as "16ATE". The parameter precedes the letters in path, while the demo reply puts the
		// letters first, the layout handleATEReply reads.
		byte ate = 97;
		if(value != 97)
		{
			ate = (byte) value;
			if(ate > 16) ate = 16;
		}
		String param = String.format("%02d", Byte.valueOf(ate));
		CommandMessage commandMessage = new CommandMessage();
		commandMessage.path = param + "ATE";
		if(avrMemory.demoMode)
		{
			String message = "ATE" + param;
			commandMessage.lines.add(message);
			commandMessage.count = replyDelay;
		}
		return commandMessage;
	}

	@Override
	public final CommandMessage queryStandbyThrough() {
		CommandMessage commandMessage = new CommandMessage();
		commandMessage.path = "?STU";
		
		if(avrMemory.demoMode)
		{
			// An unset standby-through value (-1, written here as 0xFF) is reported as 2 in the
			// demo reply.
			byte stu = avrMemory.avrRemote.status.standbyThrough;
			if(stu == (byte)(0xFF)) stu = 2;
			String message = "STU" + String.format("%02d", Integer.valueOf(stu));
			commandMessage.lines.add(message);
		}
		return commandMessage;
	}

	@Override
	public final CommandMessage queryAudioParamProhibitionInfo() {
		CommandMessage commandMessage = new CommandMessage();
		commandMessage.path = "?AUA";
		
		if(avrMemory.demoMode) {
			// Each digit of this canned reply is 0, which handleAUAReply reads as a set flag.
			commandMessage.lines.add("AUA00000000000000000000000000000000000000000000000000");
		}
		return commandMessage;
	}

	@Override
	public final CommandMessage queryXCurve() {
		CommandMessage commandMessage = new CommandMessage();
		commandMessage.path = "?SST";
		if(avrMemory.demoMode)
		{
			byte sst = avrMemory.avrRemote.status.xCurve;
			// The demo reports an unknown (-1) value as 0. queryZone2Tone uses 1 for this case
			// instead.
			String message = "SST" + String.format("%01d", Integer.valueOf(sst == -1 ? 0 : (int) sst));
			commandMessage.lines.add(message);
		}
		return commandMessage;
	}

	@Override
	public final CommandMessage queryBgc() {
		CommandMessage commandMessage = new CommandMessage();
		commandMessage.path = "?SSX";
		if(avrMemory.demoMode)
		{
			byte ssx = avrMemory.avrRemote.status.bgc;
			// An unknown (-1) value is reported as 0, as in queryXCurve and queryVirtualWide.
			String message = "SSX" + String.format("%01d", Integer.valueOf(ssx == -1 ? 0 : (int) ssx));
			commandMessage.lines.add(message);
		}
		return commandMessage;
	}

	@Override
	public final CommandMessage queryVirtualWide() {
		CommandMessage commandMessage = new CommandMessage();
		commandMessage.path = "?VWD";
		if(avrMemory.demoMode)
		{
			byte virtualWide = avrMemory.avrRemote.status.virtualWide;
			String message = "VWD" + String.format("%01d", Integer.valueOf(virtualWide == -1 ? 0 : (int) virtualWide));
			commandMessage.lines.add(message);
		}
		return commandMessage;
	}

	@Override
	public final CommandMessage queryZone2Tone() {
		CommandMessage commandMessage = new CommandMessage();
		commandMessage.path = "?ZGA";
		if(avrMemory.demoMode)
		{
			byte zga = avrMemory.avrRemote.status.zone2Tone;
			String message = "ZGA" + String.format("%01d", Integer.valueOf(zga == -1 ? 1 : (int) zga));
			commandMessage.lines.add(message);
		}
		return commandMessage;
	}

	@Override
	public final CommandMessage queryZone2ToneBass() {
		CommandMessage commandMessage = new CommandMessage();
		commandMessage.path = "?ZGB";
		if(avrMemory.demoMode)
		{
			// The demo reply adds the 50 offset back: a stored bass of -3 becomes "ZGB47", which
			// handleZGBReply turns back into -3.
			String message = "ZGB" + String.format("%02d", Integer.valueOf((int) (50.0 + avrMemory.avrRemote.status.zone2Bass)));
			commandMessage.lines.add(message);
		}
		return commandMessage;
	}

	@Override
	public final CommandMessage queryZone2ToneTreble() {
		CommandMessage commandMessage = new CommandMessage();
		commandMessage.path = "?ZGC";
		if(avrMemory.demoMode)
		{
			String message = "ZGC" + String.format("%02d", Integer.valueOf((int) (50.0 + avrMemory.avrRemote.status.zone2Treble)));
			commandMessage.lines.add(message);
		}
		return commandMessage;
	}

	@Override
	public final CommandMessage queryZone4Power() {
		CommandMessage commandMessage = new CommandMessage();
		commandMessage.path = "?ZEP";
		if(avrMemory.demoMode)
		{
			int state;
			// Mirrors the inversion in handleZEPReply: a stored 1, or an unknown -1, is reported
			// as 0, which that parser stores as 1; any other value is reported as 1.
			switch(avrMemory.avrRemote.status.zone4Power)
			{
			case -1:
			case 1:
				state = 0;
				break;
			default:
				state = 1;
				break;
			}
			String message = "ZEP" + String.format("%01d", Integer.valueOf(state));
			commandMessage.lines.add(message);
		}
		return commandMessage;
	}

	@Override
	public final CommandMessage queryZone4Input() {
		CommandMessage commandMessage = new CommandMessage();
		commandMessage.path = "?ZEA";
		if(avrMemory.demoMode)
		{
			byte input = avrMemory.avrRemote.status.zone4Input;
			// An unknown zone 4 input (-1) is reported as 25.
			String message = "ZEA" + String.format("%02d", Integer.valueOf(input == -1 ? 25 : (int) input));
			commandMessage.lines.add(message);
		}
		return commandMessage;
	}

	@Override
	public final CommandMessage queryZone2ChLevel(int channel) {
		CommandMessage commandMessage = null;
		String side;
		// Channel 0 is left and 1 is right; any other channel returns null instead of a message.
		switch(channel)
		{
		case 0: side = "L__"; break;
		case 1: side = "R__"; break;
		default: side = null; break;
		}
		if(side != null)
		{
			commandMessage = new CommandMessage();
			commandMessage.path = "?ZGE" + side;
			if(avrMemory.demoMode)
			{
				// The demo reply adds the 50 offset back to the stored level of the chosen side.
				int value = 50;
				switch(channel)
				{
				case 0: value = (int) (avrMemory.avrRemote.status.zone2ChLevelL + 50.0f); break;
				case 1: value = (int) (avrMemory.avrRemote.status.zone2ChLevelR + 50.0f); break;
				default: break;
				}
				String message = "ZGE" + side + String.format("%02d", Integer.valueOf(value));
				commandMessage.lines.add(message);
			}
		}
		return commandMessage;
	}

	@Override
	public final CommandMessage queryZone3ChLevel(int channel) {
		CommandMessage commandMessage = null;
		String side;
		// Same as queryZone2ChLevel, for ZHE and the zone 3 levels.
		switch(channel)
		{
		case 0: side = "L__"; break;
		case 1: side = "R__"; break;
		default: side = null; break;
		}
		if(side != null)
		{
			commandMessage = new CommandMessage();
			commandMessage.path = "?ZHE" + side;
			if(avrMemory.demoMode)
			{
				int value = 50;
				switch(channel)
				{
				case 0: value = (int) (avrMemory.avrRemote.status.zone3ChLevelL + 50.0f); break;
				case 1: value = (int) (avrMemory.avrRemote.status.zone3ChLevelR + 50.0f); break;
				default: break;
				}
				String message = "ZHE" + side + String.format("%02d", Integer.valueOf(value));
				commandMessage.lines.add(message);
			}
		}
		return commandMessage;
	}

	@Override
	public final CommandMessage buildZone2ChLevel(int channel, float level) {
		CommandMessage commandMessage = null;
		String side;
		switch(channel)
		{
		case 0: side = "L__"; break;
		case 1: side = "R__"; break;
		default: side = null; break;
		}
		if(side != null)
		{
			// Clamp to the channel bounds, then add 50 and truncate. Example: channel 1, level
			// -3.5 gives 46.5, sent as "R__46ZGE"; the demo reply "ZGER__46" is read back by
			// handleZGEReply as -4.
			if(level > maxChannelLevel) level = maxChannelLevel;
			else if(level < minChannelLevel) level = minChannelLevel;
			String param = String.format("%02d", Integer.valueOf((int) (level + 50.0)));
			commandMessage = new CommandMessage();
			commandMessage.path = side + param + "ZGE";
			if(avrMemory.demoMode)
			{
				String message = "ZGE" + side + param;
				commandMessage.lines.add(message);
				commandMessage.count = replyDelay;
			}
		}
		return commandMessage;
	}

	@Override
	public final CommandMessage buildZone3ChLevel(int channel, float level) {
		CommandMessage commandMessage = null;
		String side;
		switch(channel)
		{
		case 0: side = "L__"; break;
		case 1: side = "R__"; break;
		default: side = null; break;
		}
		if(side != null)
		{
			// Same as buildZone2ChLevel with the height bounds and the ZHE letters.
			if(level > maxHeightLevel) level = maxHeightLevel;
			else if(level < minHeightLevel) level = minHeightLevel;
			String param = String.format("%02d", Integer.valueOf((int) (level + 50.0)));
			commandMessage = new CommandMessage();
			commandMessage.path = side + param + "ZHE";
			if(avrMemory.demoMode)
			{
				String message = "ZHE" + side + param;
				commandMessage.lines.add(message);
				commandMessage.count = replyDelay;
			}
		}
		return commandMessage;
	}

	@Override
	public final CommandMessage buildZone2ToneBass(float level) {
		// Example: 12 is clamped to 10 and goes out as "60ZGB"; -2 goes out as "48ZGB".
		if(level > maxVolumeZgb) level = maxVolumeZgb;
		else if(level < minVolumeZgb) level = minVolumeZgb;
		String param = String.format("%02d", Integer.valueOf((int) (level + 50.0)));
		CommandMessage commandMessage = new CommandMessage();
		commandMessage.path = param + "ZGB";
		if(avrMemory.demoMode)
		{
			String message = "ZGB" + param;
			commandMessage.lines.add(message);
			commandMessage.count = replyDelay;
		}
		return commandMessage;
	}

	@Override
	public final CommandMessage buildZone2ToneTreble(float level) {
		// Same as buildZone2ToneBass with the treble bounds and the ZGC letters.
		if(level > maxVolumeZgc) level = maxVolumeZgc;
		else if(level < minVolumeZgc) level = minVolumeZgc;
		String param = String.format("%02d", Integer.valueOf((int) (level + 50.0)));
		CommandMessage commandMessage = new CommandMessage();
		commandMessage.path = param + "ZGC";
		if(avrMemory.demoMode)
		{
			String message = "ZGC" + param;
			commandMessage.lines.add(message);
			commandMessage.count = replyDelay;
		}
		return commandMessage;
	}

	@Override
	public CommandMessage buildXCurve(int value) {
		CommandMessage commandMessage = null;
		int sst;
		// Only 0 to 6 produce a message, sent as one digit before the letters, for example 4 as
		// "4SST"; other values return null.
		switch(value)
		{
		case 0: sst = 0; break;
		case 1: sst = 1; break;
		case 2: sst = 2; break;
		case 3: sst = 3; break;
		case 4: sst = 4; break;
		case 5: sst = 5; break;
		case 6: sst = 6; break;
		default: sst = -1; break;
		}
		if(-1 != sst)
		{
			String param = String.format("%01d", Integer.valueOf(sst));
			commandMessage = new CommandMessage();
			commandMessage.path = param + "SST";
			if(avrMemory.demoMode)
			{
				String message = "SST" + param;
				commandMessage.lines.add(message);
				commandMessage.count = replyDelay;
			}
		}
		return commandMessage;
	}

	@Override
	public CommandMessage buildBgc(int value) {
		// buildBgc, buildVirtualWide and buildZone2Tone all delegate to buildIndexedCommand with
		// their own letters.
		return buildIndexedCommand("SSX", value);
	}

	@Override
	public CommandMessage buildVirtualWide(int value) {
		return buildIndexedCommand("VWD", value);
	}

	@Override
	public final CommandMessage buildZone2Tone(int value) {
		return buildIndexedCommand("ZGA", value);
	}

	@Override
	public final CommandMessage buildZone4Power(int state) {
		CommandMessage commandMessage = null;
		String reply;
		String request;
		// State 0 sends ZEF and state 1 sends ZEO; their demo replies ZEP1 and ZEP0 are inverted
		// by handleZEPReply back to stored 0 and 1, so the round trip keeps the state. Other
		// states return null.
		switch(state)
		{
		case 0:
			request = "ZEF";
			reply = "1";
			break;
		case 1:
			request = "ZEO";
			reply = "0";
			break;
		default:
			reply = null;
			request = null;
			break;
		}
		if(request != null)
		{
			commandMessage = new CommandMessage();
			commandMessage.path = request;
			if(avrMemory.demoMode)
			{
				String message = "ZEP" + reply;
				commandMessage.lines.add(message);
				commandMessage.count = replyDelay;
			}
		}
		return commandMessage;
	}

	@Override
	public final CommandMessage buildZone4Input(int functionIndex) {
		CommandMessage commandMessage = null;
		// Same 0 to 45 range as the reply parsers; 5 goes out as "05ZEA", and values outside
		// return null.
		if(functionIndex >= minFunctionIndex && functionIndex < maxFunctionIndex)
		{
			String param = String.format("%02d", Integer.valueOf(functionIndex));
			commandMessage = new CommandMessage();
			commandMessage.path = param + "ZEA";
			if(avrMemory.demoMode)
			{
				String message = "ZEA" + param;
				commandMessage.lines.add(message);
				commandMessage.count = replyDelay;
			}
		}
		return commandMessage;
	}

	@Override
	protected final VideoStatus.eResolution resolutionFromCode(int code) {
		// RESOLUTION_BAR is the result for 0, for -1 from a failed parse, and for anything above
		// 15.
		VideoStatus.eResolution resolution = VideoStatus.eResolution.RESOLUTION_BAR;
		switch(code)
		{
		case 1: resolution = VideoStatus.eResolution.RESOLUTION_480_60I; break;
		case 2: resolution = VideoStatus.eResolution.RESOLUTION_576_50I; break;
		case 3: resolution = VideoStatus.eResolution.RESOLUTION_480_60P; break;
		case 4: resolution = VideoStatus.eResolution.RESOLUTION_576_50P; break;
		case 5: resolution = VideoStatus.eResolution.RESOLUTION_720_60P; break;
		case 6: resolution = VideoStatus.eResolution.RESOLUTION_720_50P; break;
		case 7: resolution = VideoStatus.eResolution.RESOLUTION_1080_60I; break;
		case 8: resolution = VideoStatus.eResolution.RESOLUTION_1080_50I; break;
		case 9: resolution = VideoStatus.eResolution.RESOLUTION_1080_60P; break;
		case 10: resolution = VideoStatus.eResolution.RESOLUTION_1080_50P; break;
		case 11: resolution = VideoStatus.eResolution.RESOLUTION_1080_24P; break;
		case 12: resolution = VideoStatus.eResolution.RESOLUTION_4K_2K_24HZ; break;
		case 13: resolution = VideoStatus.eResolution.RESOLUTION_4K_2K_25HZ; break;
		case 14: resolution = VideoStatus.eResolution.RESOLUTION_4K_2K_30HZ; break;
		case 15: resolution = VideoStatus.eResolution.RESOLUTION_4K_2K_24HZ_SMPTE; break;
		default: break;
		}
		return resolution;
	}
	
	@Override
	public final CommandMessage getInputStatusRgf(int tableIndex) {
		CommandMessage commandMessage = new CommandMessage();
		// Tables 0 to 3 select ?RGF, ?RGH, ?RGI and ?RGJ, the same numbering that nextQuery, the
		// RG reply retries and addDemoFunctionTable use; any other index leaves path as the new
		// CommandMessage had it.
		switch(tableIndex)
		{
		case 0: commandMessage.path = "?RGF"; break;
		case 1: commandMessage.path = "?RGH"; break;
		case 2: commandMessage.path = "?RGI"; break;
		case 3: commandMessage.path = "?RGJ"; break;
		default: break;
		}
		if(avrMemory.demoMode)
			addDemoFunctionTable(commandMessage, tableIndex);
		return commandMessage;
	}
}
