package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status;

import jp.selvedex.avsoft.android.icontrolav.common.EqSettings;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.inputcontrol.InputControl;

/**
 * Mutable holder for received receiver status. reset() restores starting values that differ per
 * field, so they are listed one by one there.
 */
public final class AvrStatus
{
	public byte sourceInput;

	public byte sourceSelect;

	public float masterLevel;

	public byte zoneInput;

	public byte zoneSelect;

	public float subLevel;

	public float subVolume;

	public int subMode;

	public byte surroundMode;

	public byte surroundEffect;

	public float zone2Level;

	public byte zone2Input;

	public byte zone2Select;

	public float zone3Level;

	public float zone3Volume;

	public float zone4Level;

	public float zone4Volume;

	public int tunerBand;

	public byte tunerPreset;

	public byte tunerMode;

	public float tunerFrequency;

	public byte tunerStation;

	public float dspLevel;

	public float dspVolume;

	public int dspMode;

	public byte dspPreset;

	public byte dspSource;

	public float dspAdjustLevel;

	public byte dspSelect;

	public int dspStatus;

	public byte dspState;

	public byte dspEffect;

	public byte dspAudio;

	public byte dspVideo;

	public byte mainHdmiOutState;

	public byte subHdmiOutState;

	public byte dspTreble;

	public byte dspBalance;

	public byte dspFader;

	public byte dspCenter;

	public byte dspSurround;

	public byte dspNightMode;

	public byte speakerSystem;

	public int lipSyncOffset;

	public int lipSyncDelay;

	public byte inputMode;

	public byte inputLevel;

	public byte inputSource;

	public byte inputSelect;

	public byte sleepTimer;

	public byte dimmerLevel;

	public byte displayMode;

	public byte displayInfo;

	public byte displayTime;

	public byte powerState;

	public byte muteState;

	public byte standbyState;

	public byte errorState;

	public byte lockState;

	public byte presetState;

	public byte menuState;

	public byte setupState;

	public byte testState;

	public byte updateState;

	public byte bootState;

	public byte eventCode;

	public byte eventLevel;

	public byte eventSource;

	public byte eventTarget;

	public byte eventMode;

	public byte eventKind;

	public byte eventExtra;

	public byte eventAux;

	public byte eventOption;

	public byte eventParam;

	public byte eventArg;

	public byte eventValue;

	public byte eventData;

	public byte eventDetail;

	public byte eventFlag;

	public byte eventInfo;

	/**
	 * Values the first command set (AvrCommandBuilder) parses from its replies: -1 until a reply
	 * sets them (0.0 for the tone levels). flag1..flag8 and flagByte are the ?RGC target flags.
	 */
	public byte power;
	public byte mute;
	public byte function;
	public int listeningMode;
	public byte pqls;
	public byte tone;
	public float toneBass;
	public float treble;
	public byte phaseControl;
	public byte virtualHeight;
	public byte virtualSurroundBack;
	public byte zone2Power;
	public byte zone2Mute;
	public byte zone3Power;
	public byte zone3Mute;
	public byte zone3Input;
	public boolean flag1;
	public boolean flag2;
	public boolean flag3;
	public boolean flag4;
	public boolean flag5;
	public boolean flag6;
	public boolean flag7;
	public boolean flag8;
	public byte flagByte;

	/**
	 * Sound explorer settings (the later command sets' replies): -1 until a reply sets them.
	 * phaseControlPlus 97 is AUTO; lfeAtt -1 is also OFF.
	 */
	public byte soundRetriever = -1;
	public byte geq = -1;
	public byte standingWave = -1;
	public byte dnr = -1;
	public byte dialogEnhancement = -1;
	public byte hiBit = -1;
	public byte digitalFilter = -1;
	public byte virtualDepth = -1;
	public byte virtualWide = -1;
	public byte virtualSpeakers = -1;
	public byte phaseControlPlus = -1;
	public byte xCurve = -1;
	public byte bgc = -1;
	public byte audioScaler = -1;
	public byte upSampling = -1;
	/** -2 until a reply sets it; -1 is OFF (reply code 50). */
	public byte lfeAtt = -2;
	/** Per sound setting (its memory index): true while a change is allowed (?AUA). */
	public boolean[] prohibition = new boolean[44];
	/** Per sound setting (its memory index): true while the setting works (?AUB). */
	public boolean[] soundExpFlags = new boolean[50];
	/** Sound explorer sessions 1..4: state (1 = ready) and the last byte received (0x0C = not supported). */
	public int modeOneState = -1;
	public byte modeOneByte = -1;
	public int modeTwoState = -1;
	public byte modeTwoByte = -1;
	public int modeThreeState = -1;
	public byte modeThreeByte = -1;
	public int modeFourState = -1;
	public byte modeFourByte = -1;

	/**
	 * Created once per AvrStatus; reset() also resets this object.
	 */
	public final EqSettings eqSettings = EqSettings.create();

	/**
	 * Lengths 44 and 18 are repeated as literals in reset() and clearChannelFlags(). Changing a
	 * length without those loops either throws or leaves entries uncleared.
	 */
	public boolean[] channelFlags = new boolean[44];

	public boolean[] channelMask = new boolean[44];

	/**
	 * Each of the 7 codes is reset individually in reset().
	 */
	public byte[] channelCodes = new byte[7];

	public boolean[] stateFlags = new boolean[18];

	/** Zone 4, operation mode and standby-through state (?P/?FN/?STU...): -1 until a reply sets them. */
	public byte zone4Power = -1;
	public byte zone4Input = -1;
	public byte operationMode = -1;
	public byte standbyThroughInput = -1;
	public byte standbyThrough = -1;

	/** Zone 2/3 tone and channel levels (dB), as the tone screen shows them. */
	public float zone2Bass = 0.0f;
	public float zone2Treble = 0.0f;
	public byte zone2Tone = -1;
	public float zone2ChLevelL = 0.0f;
	public float zone2ChLevelR = 0.0f;
	public float zone3ChLevelL = 0.0f;
	public float zone3ChLevelR = 0.0f;

	/** Eco settings of the receiver, compared with the eco levels; auto power down in minutes. */
	public byte networkStandby = -1;
	public byte hdmiSetupControl = -1;
	public byte hdmiCecControl = -1;
	public byte hdmiArc = -1;
	public byte hdmiPqlsMode = -1;
	public byte hdmiOutAssign = -1;
	public int autoPowerDownMain = -1;
	public int autoPowerDownZone2 = -1;
	public int autoPowerDownZone3 = -1;
	public int autoPowerDownZone4 = -1;

	/** Video mode settings and video adjust values; the validity tables say which may be changed. */
	public byte videoConverter = -1;
	public byte videoResolution = -1;
	public byte pureCinema = -1;
	public byte progreMotion = -1;
	public byte streamSmoother = -1;
	public byte videoPreset = -1;
	public byte videoYnr = 0;
	public byte videoCnr = 0;
	public byte videoBnr = 0;
	public byte videoMnr = 0;
	public byte videoDetail = 0;
	public byte videoSharpness = 0;
	public byte videoBrightness = 0;
	public byte videoContrast = 0;
	public byte videoHue = 0;
	public byte videoChromaLevel = 0;
	public boolean[] videoModeValidity = new boolean[16];
	public boolean[] videoAdjustValidity = new boolean[16];

	/** The play zone (4 = none). */
	public byte playZone = -1;

	/** Receiver functions reported by the command layer for the screens (false until reported). */
	public boolean showHidden = false;
	public boolean updateAvailable = false;
	public boolean updateEnabled = false;
	public boolean powerStatusSupported = false;
	public boolean isAvailable = false;

	public InputControl inputControl = new InputControl();

	public AvrExtraStatus extraStatus = new AvrExtraStatus();

	public VideoStatus videoStatus = new VideoStatus();

	public BalanceStatus balanceStatus = new BalanceStatus();

	public FingerEqStatus fingerEqStatus = new FingerEqStatus();

	public AvrStatus()
	{
		reset();
	}

	/** このインスタンスの内容を初期化します。 */
	public final void reset()
	{
		// Most byte fields start at -1; the exceptions below carry their own starting values and
		// should be kept as they are.
		this.sourceInput = -1;
		this.sourceSelect = -1;
		// masterLevel starts at -81.0, while zone2Level, tunerFrequency and dspAdjustLevel start
		// at -82.0.
		this.masterLevel = -81.0f;
		this.zoneInput = -1;
		this.zoneSelect = -1;
		this.subLevel = 0.0f;
		this.subVolume = 0.0f;
		this.surroundMode = -1;
		this.surroundEffect = -1;
		this.zone2Level = -82.0f;
		this.zone2Input = -1;
		this.zone2Select = -1;
		this.zone3Level = 0.0f;
		this.zone3Volume = 0.0f;
		this.zone4Level = 0.0f;
		this.zone4Volume = 0.0f;
		this.tunerPreset = -1;
		this.tunerMode = -1;
		this.tunerFrequency = -82.0f;
		this.tunerStation = -1;
		this.dspLevel = 0.0f;
		this.dspVolume = 0.0f;
		this.dspPreset = -1;
		this.dspSource = -1;
		this.dspAdjustLevel = -82.0f;
		this.dspSelect = -1;
		this.dspState = -1;
		this.dspEffect = -1;
		this.dspAudio = -1;
		this.dspVideo = -1;
		this.mainHdmiOutState = -1;
		this.subHdmiOutState = -1;
		this.dspTreble = -1;
		this.dspBalance = -1;
		this.dspFader = -1;
		this.dspCenter = -1;
		this.dspSurround = -1;
		// dspNightMode starts at 4, not -1.
		this.dspNightMode = 4;
		this.speakerSystem = -1;
		this.channelCodes[0] = -1;
		this.channelCodes[1] = -1;
		this.channelCodes[2] = -1;
		this.channelCodes[3] = -1;
		this.channelCodes[4] = -1;
		this.channelCodes[5] = -1;
		this.channelCodes[6] = -1;
		this.lipSyncDelay = -1;
		this.lipSyncOffset = -1;
		// reset() clears channelMask as well; clearChannelFlags() does not.
		for (int i = 0; i < 44; i++)
		{
			this.channelFlags[i] = false;
			this.channelMask[i] = false;
		}
		this.inputMode = -1;
		this.inputLevel = -1;
		this.inputSource = -1;
		this.inputSelect = -1;
		this.sleepTimer = -1;
		this.dimmerLevel = -1;
		this.displayMode = -1;
		this.displayInfo = -1;
		this.displayTime = -1;
		// powerState starts at -2, not -1 like the other state bytes.
		this.powerState = -2;
		this.muteState = -1;
		this.standbyState = -1;
		this.errorState = -1;
		this.lockState = -1;
		this.presetState = -1;
		this.menuState = -1;
		this.setupState = -1;
		this.testState = -1;
		this.updateState = -1;
		this.bootState = -1;
		for (int i = 0; i < 18; i++)
		{
			this.stateFlags[i] = false;
		}
		this.eventCode = -1;
		// Event fields start at fixed mixed values: eventCode -1, several nonzero, the rest 0.
		this.eventLevel = 10;
		this.eventSource = 3;
		this.eventTarget = 0;
		this.eventMode = 3;
		this.eventKind = 5;
		this.eventExtra = 0;
		this.eventAux = 0;
		this.eventOption = 0;
		this.eventParam = 0;
		this.eventArg = 0;
		this.eventValue = 0;
		this.eventData = 0;
		this.eventDetail = 0;
		this.eventFlag = 0;
		this.eventInfo = 0;
		this.power = -1;
		this.mute = -1;
		this.function = -1;
		this.listeningMode = -1;
		this.pqls = -1;
		this.tone = -1;
		this.toneBass = 0.0f;
		this.treble = 0.0f;
		this.phaseControl = -1;
		this.virtualHeight = -1;
		this.virtualSurroundBack = -1;
		this.zone2Power = -1;
		this.zone2Mute = -1;
		this.zone3Power = -1;
		this.zone3Mute = -1;
		this.zone3Input = -1;
		// int fields return to 0, unlike the -1 used for most bytes.
		this.subMode = 0;
		this.tunerBand = 0;
		this.dspMode = 0;
		this.dspStatus = 0;
		// Nested statuses are reset in place. extraStatus and videoStatus are not reset here, so
		// their contents survive this call.
		this.inputControl.reset();
		// ALL zeroes every level and also resets the position.
		this.balanceStatus.ClearValue(BalanceStatus.BALANE_CLEAR_TYPE_ALL);
		this.fingerEqStatus.Initialize();
		this.eqSettings.reset();
	}

	/** チャンネルフラグを全てクリアします。 */
	public final void clearChannelFlags()
	{
		// Only channelFlags is cleared; channelMask keeps its values.
		for (int i = 0; i < 44; i++)
		{
			this.channelFlags[i] = false;
		}
	}

}
