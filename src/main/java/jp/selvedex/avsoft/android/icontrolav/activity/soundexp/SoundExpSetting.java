/*
 * Defines an abstract sound-effect setting, and its static initializer builds every predefined
 * instance. Each instance pairs a display record from SoundExpBuilder (name, icons, description,
 * colour, sort key) with an array of SoundExpChoice value/label pairs. Every constructor chains to
 * one that hands out a sequential id and stores the instance in a static registry, which findById
 * reads. changeValue updates the current value through setValue and then reports the old and new
 * values to a ValueChangeListener; setValue also copies the first value it sees into savedValue
 * until setEnabled(true) re-arms that capture. Availability comes from MemoryManager's
 * soundExpFlags, and one static SelectListener receives selection events for all settings.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.content.res.Resources;

import java.util.Hashtable;

import jp.selvedex.avsoft.android.icontrolav.communication.CommandManager;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav2013.R;

public abstract class SoundExpSetting {
	/**
	 * Shared OFF (value 0) and ON (value 1) choices. onOffItems holds them in that order, so index
	 * and value match, and several settings share that same array instance.
	 */
	public static final SoundExpChoice offItem;
	public static final SoundExpChoice onItem;
	static final SoundExpChoice[] onOffItems;
	/**
	 * AUTO has value 0 and MANUAL has value 1. AUTO comes first in autoManualItems, which
	 * virtualSpSetting and audioScalerSetting share.
	 */
	public static final SoundExpChoice manualItem;
	public static final SoundExpChoice autoItem;
	private static final SoundExpChoice[] autoManualItems;
	/**
	 * PQLS
	 */
	private static final SoundExpContext pqlsInfo;
	/**
	 * OFF/AUTO pair shared by pqlsSetting and pqlsSettingAlt, built from fresh choice objects
	 * rather than from offItem.
	 */
	private static final SoundExpChoice[] pqlsItems;
	public static final SoundExpSetting pqlsSetting;
	/**
	 * A second setting over the same pqlsInfo and pqlsItems, with its own id and value.
	 */
	public static final SoundExpSetting pqlsSettingAlt;
	/**
	 * GEQ
	 */
	private static final SoundExpContext geqInfo;
	public static final SoundExpSetting geqSetting;
	/**
	 * StandingWave
	 */
	private static final SoundExpContext standingWaveInfo;
	public static final SoundExpSetting standingWaveSetting;
	public static final SoundExpSetting multiSetting;
	public static final SoundExpSetting threeWaySetting;
	public static final SoundExpSetting bassSetting;
	public static final SoundExpSetting trebleSetting;
	/**
	 * Tone
	 */
	private static final SoundExpContext toneInfo;
	public static final SoundExpSetting toneSetting;
	/**
	 * SoundRetriever
	 */
	private static final SoundExpContext soundRetrieverInfo;
	public static final SoundExpSetting soundRetrieverSetting;
	/**
	 * DNR
	 */
	private static final SoundExpContext dnrInfo;
	public static final SoundExpSetting dnrSetting;
	public static final SoundExpSetting flatSetting;
	public static final SoundExpSetting upLevelSetting;
	public static final SoundExpSetting hibit32Setting;
	public static final SoundExpSetting hibit24Setting;
	public static final SoundExpSetting hibit32AltSetting;
	public static final SoundExpSetting hibit24AltSetting;
	/**
	 * DigitalFilter
	 */
	static SoundExpContext digitalFilterInfo;
	public static final SoundExpSetting slowSharpSetting;
	public static final SoundExpSetting slowSharpTwoSetting;
	public static final SoundExpSetting virtualSbSetting;
	public static final SoundExpVirtual virtualHeightSetting;
	public static final SoundExpSetting virtualWideSetting;
	/**
	 * VirtualSp
	 */
	private static final SoundExpContext virtualSpInfo;
	public static final SoundExpSetting virtualSpSetting;
	public static final SoundExpSetting virtualSpAltSetting;
	/**
	 * VirtualDepth
	 */
	private static final SoundExpContext virtualDepthInfo;
	public static final SoundExpSetting virtualDepthSetting;
	/**
	 * BGC
	 */
	private static final SoundExpContext bgcInfo;
	public static final SoundExpSetting bgcSetting;
	/**
	 * PhaseControlPlus
	 */
	private static final SoundExpContext phaseControlPlusInfo;
	public static final SoundExpSetting phaseControlPlusSetting;
	/**
	 * XCurve
	 */
	private static final SoundExpContext xcurveInfo;
	public static final SoundExpSetting xcurveSetting;
	/**
	 * AudioScaler
	 */
	private static final SoundExpContext audioScalerInfo;
	public static final SoundExpSetting audioScalerSetting;
	/**
	 * Upsampling
	 */
	private static final SoundExpContext upsamplingInfo;
	public static final SoundExpSetting upsamplingSetting;
	/**
	 * LFE ATT
	 */
	private static final SoundExpContext lfeAttInfo;
	public static final SoundExpSetting lfeAttSetting;
	/**
	 * Single process-wide listener for notifySelected. Setting a new one replaces the old, and
	 * null silences notifications.
	 */
	static SelectListener callback = null;
	/**
	 * Ids are handed out as 0, 1, 2 and so on in construction order. This field and registry sit
	 * above the static block, so they are initialized before it constructs any setting; below it,
	 * the block would see a null registry.
	 */
	private static int nextId = 0;
	/** All created settings, keyed by their id. */
	private static Hashtable registry = new Hashtable();
	static {
		// Construction order matters here: each setting gets its registry id as it is built, and
		// later settings reuse the shared choice arrays built first.
		SoundExpChoice soundexpchoice = new SoundExpChoice(0, "OFF");
		offItem = soundexpchoice;
		soundexpchoice = new SoundExpChoice(1, "ON");
		onItem = soundexpchoice;
		onOffItems = (new SoundExpChoice[] {
			offItem, onItem
		});
		soundexpchoice = new SoundExpChoice(0, "AUTO");
		autoItem = soundexpchoice;
		soundexpchoice = new SoundExpChoice(1, "MANUAL");
		manualItem = soundexpchoice;
		autoManualItems = (new SoundExpChoice[] {
			autoItem, manualItem
		});
		// Each builder block fills the display data read back by the getters at the end of the
		// class. nameResId feeds getLabel, iconResId to iconResId3 and mode feed the image
		// getters, color feeds getColor and levelCount feeds getSortKey.
		SoundExpBuilder builder = new SoundExpBuilder((byte) 0);
		builder.nameResId = R.string.soundexp_name_pqls;
		builder.iconResId = R.drawable.avr12_32k_ip_ic_1228;
		builder.iconResId1 = R.drawable.avr12_32k_ip_ic_1147;
		builder.iconResId2 = R.drawable.avr12_32k_ip_ic_1172;
		builder.iconResId3 = R.drawable.avr12_32k_ip_ic_1199;
		builder.mode = 0;
		builder.descriptionResId = R.string.soundexp_description_pqls;
		builder.color = -14841588;
		builder.levelCount = 8;
		pqlsInfo = builder.build();
		pqlsItems = (new SoundExpChoice[] {
			new SoundExpChoice(0, "OFF"), new SoundExpChoice(1, "AUTO")
		});
		pqlsSetting = new PqlsSetting(pqlsInfo, pqlsItems);
		pqlsSettingAlt = new SoundExpLoudnessItem(pqlsInfo, pqlsItems);
		builder = new SoundExpBuilder((byte) 0);
		builder.nameResId = R.string.soundexp_name_geq;
		builder.iconResId = R.drawable.avr12_32k_ip_ic_1230;
		builder.iconResId1 = R.drawable.avr12_32k_ip_ic_1149;
		builder.iconResId2 = R.drawable.avr12_32k_ip_ic_1174;
		builder.iconResId3 = R.drawable.avr12_32k_ip_ic_1201;
		builder.mode = 0;
		builder.descriptionResId = R.string.soundexp_description_geq;
		builder.color = -7918077;
		builder.levelCount = 12;
		geqInfo = builder.build();
		// Plain ON/OFF settings like this one share onOffItems, so getItem(1) returns the same
		// onItem object for all of them.
		geqSetting = new SoundExpEqItem(geqInfo, onOffItems);
		builder = new SoundExpBuilder((byte) 0);
		builder.nameResId = R.string.soundexp_name_standingwave;
		builder.iconResId = R.drawable.avr12_32k_ip_ic_1229;
		builder.iconResId1 = R.drawable.avr12_32k_ip_ic_1148;
		builder.iconResId2 = R.drawable.avr12_32k_ip_ic_1173;
		builder.iconResId3 = R.drawable.avr12_32k_ip_ic_1200;
		builder.descriptionResId = R.string.soundexp_description_standingwave;
		builder.color = -16751194;
		builder.levelCount = 13;
		standingWaveInfo = builder.build();
		standingWaveSetting = new StandingWaveSetting(standingWaveInfo, onOffItems);
		multiSetting = new SoundExpUnmutedItem(onOffItems);
		threeWaySetting = new SoundExpMutedItem(new SoundExpChoice[] {
			new SoundExpChoice(0, "OFF"), new SoundExpChoice(1, "ON"), new SoundExpChoice(2, "FULLBAND")
		});
		// Bass and Treble use createNamedInfo, so their label is the literal string rather than a
		// resource. Each gets its own 13-entry array.
		bassSetting = new BassSetting(createNamedInfo("Bass", R.drawable.avr12_32k_ip_ic_1138, R.drawable.avr12_32k_ip_ic_1163), createBassTrebleItems());
		trebleSetting = new TrebleSetting(createNamedInfo("Treble", R.drawable.avr12_32k_ip_ic_1139, R.drawable.avr12_32k_ip_ic_1164), createBassTrebleItems());
		builder = new SoundExpBuilder((byte) 0);
		builder.nameResId = R.string.soundexp_name_tone;
		builder.iconResId = R.drawable.avr12_32k_ip_ic_1223;
		builder.iconResId1 = R.drawable.avr12_32k_ip_ic_1137;
		builder.iconResId2 = R.drawable.avr12_32k_ip_ic_1162;
		builder.iconResId3 = R.drawable.avr12_32k_ip_ic_1194;
		builder.descriptionResId = R.string.soundexp_description_tone;
		builder.color = -7790452;
		builder.levelCount = 0;
		toneInfo = builder.build();
		toneSetting = new ToneSetting(toneInfo, new SoundExpChoice[] {
			new SoundExpChoice(0, "BYPASS"), new SoundExpChoice(1, "ON")
		});
		builder = new SoundExpBuilder((byte) 0);
		builder.nameResId = R.string.soundexp_name_soundretriever;
		builder.iconResId = R.drawable.avr12_32k_ip_ic_1231;
		builder.iconResId1 = R.drawable.avr12_32k_ip_ic_1150;
		builder.iconResId2 = R.drawable.avr12_32k_ip_ic_1175;
		builder.iconResId3 = R.drawable.avr12_32k_ip_ic_1202;
		builder.descriptionResId = R.string.soundexp_description_soundretriever;
		builder.color = -8648953;
		builder.levelCount = 11;
		soundRetrieverInfo = builder.build();
		soundRetrieverSetting = new SoundRetrieverSetting(soundRetrieverInfo, onOffItems);
		builder = new SoundExpBuilder((byte) 0);
		builder.nameResId = R.string.soundexp_name_dnr;
		builder.iconResId = R.drawable.avr12_32k_ip_ic_1226;
		builder.iconResId1 = R.drawable.avr12_32k_ip_ic_1145;
		builder.iconResId2 = R.drawable.avr12_32k_ip_ic_1170;
		builder.iconResId3 = R.drawable.avr12_32k_ip_ic_1197;
		builder.descriptionResId = R.string.soundexp_description_dnr;
		builder.color = -9367234;
		builder.levelCount = 14;
		dnrInfo = builder.build();
		dnrSetting = new DnrSetting(dnrInfo, onOffItems);
		flatSetting = new PresetOnCondition(new SoundExpChoice[] {
			new SoundExpChoice(0, "OFF"), new SoundExpChoice(1, "FLAT")
		});
		upLevelSetting = new PresetOffCondition(new SoundExpChoice[] {
			new SoundExpChoice(0, "OFF"), new SoundExpChoice(1, "FLAT"), new SoundExpChoice(2, "UP1"), new SoundExpChoice(3, "UP2"), new SoundExpChoice(4, "UP3"), new SoundExpChoice(5, "UP4")
		});
		// Both HiBit pairs share name, description and sort key (16 or 17) but differ in icons.
		// createDefaultInfo uses a fixed avr12 set and leaves mode at the builder default, while
		// createLabelledInfo uses avr13 icons plus a mode drawable.
		hibit32Setting = new ModeTwoCondition(createDefaultInfo(R.string.soundexp_name_hibit32, R.string.soundexp_description_hibit32, 16));
		hibit24Setting = new ModeOneCondition(createDefaultInfo(R.string.soundexp_name_hibit24, R.string.soundexp_description_hibit24, 17));
		hibit32AltSetting = new ModeTwoAltCondition(createLabelledInfo(R.string.soundexp_name_hibit32, R.string.soundexp_description_hibit32, 16));
		hibit24AltSetting = new ModeOneAltCondition(createLabelledInfo(R.string.soundexp_name_hibit24, R.string.soundexp_description_hibit24, 17));
		builder = new SoundExpBuilder((byte) 0);
		builder.nameResId = R.string.soundexp_name_digitalfilter;
		builder.iconResId = R.drawable.avr12_32k_ip_ic_1235;
		builder.iconResId1 = R.drawable.avr12_32k_ip_ic_1154;
		builder.iconResId2 = R.drawable.avr12_32k_ip_ic_1179;
		builder.iconResId3 = R.drawable.avr12_32k_ip_ic_1206;
		builder.mode = R.drawable.avr12_32k_ip_ic_1216;
		builder.descriptionResId = R.string.soundexp_description_digitalfilter;
		builder.color = -16761676;
		builder.levelCount = 19;
		digitalFilterInfo = builder.build();
		slowSharpSetting = new SoundExpTypeA(new SoundExpChoice[] {
			new SoundExpChoice(0, "SLOW"), new SoundExpChoice(1, "SHARP"), new SoundExpChoice(2, "SHORT")
		});
		slowSharpTwoSetting = new SoundExpTypeA(new SoundExpChoice[] {
			new SoundExpChoice(0, "SLOW"), new SoundExpChoice(1, "SHARP")
		});
		virtualSbSetting = new VirtualSbSetting("Virtual SB");
		virtualHeightSetting = new VirtualHeightSetting("Virtual Height");
		virtualWideSetting = new VirtualWideSetting("Virtual Wide");
		builder = new SoundExpBuilder((byte) 0);
		builder.nameResId = R.string.soundexp_name_virtualsp;
		builder.iconResId = R.drawable.avr12_32k_ip_ic_1224;
		builder.iconResId1 = R.drawable.avr12_32k_ip_ic_1140;
		builder.iconResId2 = R.drawable.avr12_32k_ip_ic_1165;
		builder.iconResId3 = R.drawable.avr12_32k_ip_ic_1195;
		builder.descriptionResId = R.string.soundexp_description_virtualsp;
		builder.color = -16288382;
		builder.levelCount = 3;
		virtualSpInfo = builder.build();
		virtualSpSetting = new VirtualSpSetting(virtualSpInfo, autoManualItems);
		// Shares virtualSpInfo with virtualSpSetting but offers OFF/ON instead of AUTO/MANUAL, so
		// one display entry backs either choice list.
		virtualSpAltSetting = new VirtualSpAltSetting(virtualSpInfo, onOffItems);
		builder = new SoundExpBuilder((byte) 0);
		builder.nameResId = R.string.soundexp_name_virtualdepth;
		builder.iconResId = R.drawable.avr12_32k_ip_ic_1225;
		builder.iconResId1 = R.drawable.avr12_32k_ip_ic_1144;
		builder.iconResId2 = R.drawable.avr12_32k_ip_ic_1169;
		builder.iconResId3 = R.drawable.avr12_32k_ip_ic_1196;
		builder.mode = R.drawable.avr12_32k_ip_ic_1212;
		builder.descriptionResId = R.string.soundexp_description_virtualdepth;
		builder.color = -16478368;
		builder.levelCount = 7;
		virtualDepthInfo = builder.build();
		virtualDepthSetting = new VirtualDepthSetting(virtualDepthInfo, new SoundExpChoice[] {
			new SoundExpChoice(0, "OFF"), new SoundExpChoice(1, "MIN"), new SoundExpChoice(2, "MID"), new SoundExpChoice(3, "MAX")
		});
		builder = new SoundExpBuilder((byte) 0);
		builder.nameResId = R.string.soundexp_name_bgc;
		builder.iconResId = R.drawable.avr12_32k_ip_ic_1222;
		builder.iconResId1 = R.drawable.avr12_32k_ip_ic_1136;
		builder.iconResId2 = R.drawable.avr12_32k_ip_ic_1161;
		builder.iconResId3 = R.drawable.avr12_32k_ip_ic_1193;
		builder.descriptionResId = R.string.soundexp_description_bgc;
		builder.color = -10090085;
		builder.levelCount = 23;
		bgcInfo = builder.build();
		bgcSetting = new SoundExpFilterItem2(bgcInfo, onOffItems);
		builder = new SoundExpBuilder((byte) 0);
		builder.nameResId = R.string.soundexp_name_phasecontrol_plus;
		builder.iconResId = R.drawable.avr12_32k_ip_ic_1233;
		builder.iconResId1 = R.drawable.avr12_32k_ip_ic_1152;
		builder.iconResId2 = R.drawable.avr12_32k_ip_ic_1177;
		builder.iconResId3 = R.drawable.avr12_32k_ip_ic_1204;
		builder.mode = R.drawable.avr12_32k_ip_ic_1214;
		builder.descriptionResId = R.string.soundexp_description_phasecontrol_plus;
		builder.color = -5270770;
		builder.levelCount = 10;
		phaseControlPlusInfo = builder.build();
		// Uses the 18-entry list from createNumberItems: first AUTO with value 97, then values 0
		// to 16.
		phaseControlPlusSetting = new PhaseControlPlusSetting(phaseControlPlusInfo, createNumberItems());
		builder = new SoundExpBuilder((byte) 0);
		builder.nameResId = R.string.soundexp_name_xcurve;
		builder.iconResId = R.drawable.avr12_32k_ip_ic_1234;
		builder.iconResId1 = R.drawable.avr12_32k_ip_ic_1153;
		builder.iconResId2 = R.drawable.avr12_32k_ip_ic_1178;
		builder.iconResId3 = R.drawable.avr12_32k_ip_ic_1205;
		builder.mode = R.drawable.avr12_32k_ip_ic_1215;
		builder.descriptionResId = R.string.soundexp_description_xcurve;
		builder.color = -10972647;
		builder.levelCount = 22;
		xcurveInfo = builder.build();
		xcurveSetting = new XCurveSetting(xcurveInfo, createGainItems());
		// createInfoWithIcons takes the second-slot icon before the first, so 1621 becomes
		// iconResId2 and 1611 becomes iconResId1.
		audioScalerInfo = createInfoWithIcons(R.string.soundexp_name_audioscaler, R.drawable.avr13_32k_ip_po_1621, R.drawable.avr13_32k_ip_po_1611, 20, R.string.soundexp_description_audioscaler);
		audioScalerSetting = new AudioScalerSetting(audioScalerInfo, autoManualItems);
		upsamplingInfo = createInfoWithIcons(R.string.soundexp_name_upsampling, R.drawable.avr13_32k_ip_po_1623, R.drawable.avr13_32k_ip_po_1613, 21, R.string.soundexp_description_upsampling);
		upsamplingSetting = new UpsamplingSetting(upsamplingInfo, new SoundExpChoice[] {
			new SoundExpChoice(0, "OFF"), new SoundExpChoice(1, "x2"), new SoundExpChoice(2, "x4")
		});
		builder = new SoundExpBuilder((byte) 0);
		builder.nameResId = R.string.soundexp_name_lfeatt;
		builder.iconResId = R.drawable.avr12_32k_ip_ic_1227;
		builder.iconResId2 = R.drawable.avr13_32k_ip_po_1624;
		builder.iconResId1 = R.drawable.avr13_32k_ip_po_1614;
		builder.iconResId3 = R.drawable.avr12_32k_ip_ic_1198;
		builder.mode = R.drawable.avr13_32k_ip_se_1628;
		builder.color = -11331645;
		builder.levelCount = 18;
		builder.descriptionResId = R.string.soundexp_description_lfeatt;
		lfeAttInfo = builder.build();
		// Values do not follow list order. Index 0 is OFF with value -1, index 1 is "-20" with
		// value 8, and so on down to index 9, which is "0" with value 0. Map a received value to
		// its choice with findItemByValue, not getItem.
		lfeAttSetting = new LfeAttSetting(lfeAttInfo, new SoundExpChoice[] {
			new SoundExpChoice(-1, "OFF"), new SoundExpChoice(8, "-20"), new SoundExpChoice(7, "-15"), new SoundExpChoice(6, "-10"), new SoundExpChoice(5, "-5"), 
			new SoundExpChoice(4, "-4"), new SoundExpChoice(3, "-3"), new SoundExpChoice(2, "-2"), new SoundExpChoice(1, "-1"), new SoundExpChoice(0, "0")
		});
	}
	/**
	 * Unique per instance, taken from nextId in the constructor; findById maps it back to this
	 * instance.
	 */
	private final int id;
	private final SoundExpContext info;
	private final SoundExpChoice[] items;
	private ValueChangeListener listener;
	/**
	 * Index into soundExpFlags used by isAvailable. The two-argument constructor sets it to -1,
	 * which isEnabled reports as unavailable.
	 */
	private final int memoryIndex;
	/**
	 * Position in items whose value getDefaultValue returns; the two-argument constructor sets it
	 * to 0.
	 */
	private final int defaultIndex;
	private int value;
	/** Set while the first received value has not been remembered yet. */
	private boolean enabled = true;
	/**
	 * Copy of the first value passed to setValue after construction or after setEnabled(true).
	 */
	int savedValue;
	int shownValue;
	int undoValue;
	int redoValue;

	/**
	 * The colorIndex argument is stored as levelCount, which getSortKey returns; the colour itself
	 * is fixed.
	 */
	private static SoundExpContext createDefaultInfo(int labelResId, int descriptionResId, int colorIndex) {
		SoundExpBuilder builder = new SoundExpBuilder((byte) 0);
		builder.nameResId = labelResId;
		builder.iconResId = R.drawable.avr12_32k_ip_ic_1227;
		builder.iconResId1 = R.drawable.avr12_32k_ip_ic_1146;
		builder.iconResId2 = R.drawable.avr12_32k_ip_ic_1171;
		builder.iconResId3 = R.drawable.avr12_32k_ip_ic_1198;
		builder.descriptionResId = descriptionResId;
		builder.color = -16761676;
		builder.levelCount = colorIndex;
		return builder.build();
	}
	/**
	 * Fixes the main icon, third icon, mode drawable and colour. The caller's two icons fill
	 * iconResId2 and iconResId1, with the second-slot icon passed first.
	 */
	private static SoundExpContext createInfoWithIcons(int labelResId, int secondIconResId, int firstIconResId, int levelCount, int descriptionResId) {
		SoundExpBuilder builder = new SoundExpBuilder((byte) 0);
		builder.nameResId = labelResId;
		builder.descriptionResId = descriptionResId;
		builder.iconResId = R.drawable.avr12_32k_ip_ic_1235;
		builder.iconResId1 = firstIconResId;
		builder.iconResId2 = secondIconResId;
		builder.iconResId3 = R.drawable.avr12_32k_ip_ic_1206;
		builder.mode = R.drawable.avr12_32k_ip_ic_1216;
		builder.color = -16761676;
		builder.levelCount = levelCount;
		return builder.build();
	}
	/**
	 * Supplies the two avr13 icons of the alternative HiBit settings and forwards the rest in
	 * createInfoWithIcons' argument order.
	 */
	private static SoundExpContext createLabelledInfo(int labelResId, int descriptionResId, int colorIndex) {
		return createInfoWithIcons(labelResId, R.drawable.avr13_32k_ip_po_1622, R.drawable.avr13_32k_ip_po_1612, colorIndex, descriptionResId);
	}
	/**
	 * Sets name instead of nameResId, so getLabel returns s without touching Resources.
	 * Description and levelCount stay at the builder's defaults.
	 */
	private static SoundExpContext createNamedInfo(String s, int i, int j) {
		SoundExpBuilder builder = new SoundExpBuilder((byte) 0);
		builder.name = s;
		builder.iconResId = R.drawable.avr12_32k_ip_ic_1223;
		builder.iconResId1 = i;
		builder.iconResId2 = j;
		builder.iconResId3 = R.drawable.avr12_32k_ip_ic_1194;
		builder.mode = R.drawable.avr12_32k_ip_ic_1211;
		builder.color = -7790452;
		return builder.build();
	}
	/**
	 * Defaults memoryIndex to -1 and defaultIndex to 0.
	 */
	private SoundExpSetting(SoundExpContext soundexpcontext, SoundExpChoice[] soundexpchoice1) {
		this(soundexpcontext, soundexpchoice1, -1, 0);
	}
	/**
	 * The byte argument is ignored; this package-visible overload reaches the private two-argument
	 * constructor.
	 */
	SoundExpSetting(SoundExpContext soundexpcontext, SoundExpChoice[] soundexpchoice1, byte unused) {
		this(soundexpcontext, soundexpchoice1);
	}
	/**
	 * Every constructor ends here. It takes the next id and registers this instance, so findById
	 * can return a setting as soon as this body runs, before any subclass constructor body
	 * finishes.
	 */
	private SoundExpSetting(SoundExpContext soundexpcontext, SoundExpChoice[] soundexpchoice1, int i, int j) {
		info = soundexpcontext;
		items = soundexpchoice1;
		memoryIndex = i;
		defaultIndex = j;
		int k = nextId;
		nextId = k + 1;
		id = k;
		registry.put(Integer.valueOf(k), this);
	}
	/**
	 * Package-visible route to the four-argument constructor for callers that choose memoryIndex
	 * and defaultIndex; the byte is ignored.
	 */
	SoundExpSetting(SoundExpContext soundexpcontext, SoundExpChoice[] soundexpchoice1, int i, int j, byte unused) {
		this(soundexpcontext, soundexpchoice1, i, j);
	}
	/**
	 * Forwards a selection to the shared callback and does nothing when none is set.
	 */
	static void notifySelected(SoundExpSelector selection) {
		if (callback != null) {
			callback.onSelect(selection);
		}
	}
	public static void setSelectListener(SelectListener selectListener) {
		callback = selectListener;
	}
	/**
	 * Shortcuts to the shared MemoryManager and CommandManager instances.
	 */
	static MemoryManager getMemory() {
		return MemoryManager.getInstance();
	}
	static CommandManager getCommunication() {
		return CommandManager.getInstance();
	}
	/** Values +6 .. -6 dB, in that order. */
	private static SoundExpChoice[] createBassTrebleItems() {
		String s = null;
		// Thirteen entries: six positive steps, zero, then six negative steps. Because values
		// descend, findItemByValue(-2) returns index 8.
		SoundExpChoice[] soundexpchoice = new SoundExpChoice[13];
		for (int i = 0; i < soundexpchoice.length; i++) {
			// The value is the level in dB, as the dials and the tone screen use it. Index 0 has
			// value 6 and label "+6", index 6 has value 0 and label "0", and index 12 has value -6
			// and label "-6".
			int k = 6 - i;
			if (i == 6) {
				s = "0";
			} else if (i < 6) {
				s = "+" + (6 - i);
			} else {
				s = "-" + (i - 6);
			}
			soundexpchoice[i] = new SoundExpChoice(k, s);
		}
		return soundexpchoice;
	}
	/**
	 * Index 0 is AUTO with value 97. Each index i from 1 to 17 has value i - 1 and that number as
	 * its label, so index 5 holds value 4 labelled "4".
	 */
	private static SoundExpChoice[] createNumberItems() {
		int i = 0;
		SoundExpChoice[] soundexpchoice = new SoundExpChoice[18];
		String s = "AUTO";
		soundexpchoice[0] = new SoundExpChoice(97, s);
		for (i = 1; i < soundexpchoice.length; i++) {
			soundexpchoice[i] = new SoundExpChoice(i - 1, (new StringBuilder()).append(i - 1).toString());
		}
		return soundexpchoice;
	}
	/**
	 * Index 0 is OFF with value 0. Each index i from 1 to 6 keeps value i and is labelled with
	 * minus i times 0.5 in float formatting, so index 1 reads "-0.5", index 2 "-1.0" and index 6
	 * "-3.0".
	 */
	private static SoundExpChoice[] createGainItems() {
		int i = 0;
		SoundExpChoice[] soundexpchoice = new SoundExpChoice[7];
		String s = "OFF";
		soundexpchoice[0] = new SoundExpChoice(0, s);
		for (i = 1; i < soundexpchoice.length; i++) {
			float f = (float)i * 0.5F;
			soundexpchoice[i] = new SoundExpChoice(i, (new StringBuilder()).append("-").append(f).toString());
		}
		return soundexpchoice;
	}
	/**
	 * A literal name wins over the resource id. Resources.getText throws NotFoundException when
	 * nameResId names no resource.
	 */
	public final String getLabel(Resources resources) {
		String s;
		if (info.name != null) {
			s = info.name;
		} else {
			CharSequence charsequence = resources.getText(info.nameResId);
			s = charsequence == null ? null : charsequence.toString();
		}
		return s;
	}
	/**
	 * Reads the current flag array through MemoryManager. Any index outside it, including the
	 * default memoryIndex of -1, gives false instead of an exception.
	 */
	public static boolean isEnabled(int i) {
		boolean[] aflag = MemoryManager.getInstance().avrRemote.status.soundExpFlags;
		return i >= 0 && i < aflag.length && aflag[i];
	}
	/**
	 * Returns null for an id that no constructed setting holds.
	 */
	public static SoundExpSetting findById(int i) {
		return (SoundExpSetting)registry.get(Integer.valueOf(i));
	}
	/**
	 * Called by setEnabled right after the capture flag changes.
	 */
	public abstract void applyChange();
	public abstract void applyValue(int i);
	public final void setListener(ValueChangeListener valuechangelistener) {
		listener = valuechangelistener;
	}
	public void setActive(boolean flag) {
	}
	public final int getItemCount() {
		return items.length;
	}
	/**
	 * Out-of-range indexes, negatives included, give null rather than an exception.
	 */
	public final SoundExpChoice getItem(int i) {
		return i >= 0 && i < items.length ? items[i] : null;
	}
	/**
	 * Passing true re-arms the capture in setValue, so the next value is copied into savedValue;
	 * false stops capture. applyChange runs in both cases.
	 */
	public final void setEnabled(boolean flag) {
		enabled = flag;
		applyChange();
	}
	/**
	 * Linear search by value, needed wherever values differ from positions, such as the LFE ATT,
	 * number and bass/treble lists. Returns the first match, or null.
	 */
	public final SoundExpChoice findItemByValue(int i) {
		for (SoundExpChoice soundexpchoice1 : items) {
			if (soundexpchoice1.value == i) {
				return soundexpchoice1;
			}
		}
		return null;
	}
	/**
	 * Writes 1 or 0 directly, matching the onItem and offItem values, without touching savedValue
	 * or notifying the listener.
	 */
	protected final void setChecked(boolean flag) {
		value = flag ? 1 : 0;
	}
	public boolean isAvailable() {
		return isEnabled(memoryIndex);
	}
	/**
	 * Overridable, and changeValue calls it, so an override also runs on every change made through
	 * changeValue.
	 */
	public void setValue(int i) {
		value = i;
		// remember the first value received
		if (enabled) {
			savedValue = value;
			enabled = false;
		}
	}
	public boolean isSupported() {
		return true;
	}
	public final int getValue() {
		return value;
	}
	/**
	 * Returns the value of the choice at defaultIndex, not the index: with defaultIndex 0, the
	 * number list would give 97.
	 */
	public final int getDefaultValue() {
		return items[defaultIndex].value;
	}
	/**
	 * Saves the old value before setValue overwrites it, then reports this setting with the old
	 * and new values. The listener is called even when the value is unchanged.
	 */
	protected final void changeValue(int i) {
		int j = value;
		setValue(i);
		if (listener != null) {
			ValueChangeListener valuechangelistener = listener;
			SoundExpSetting soundexpsetting = this;
			int k = j;
			int l = i;
			valuechangelistener.onValueChanged(soundexpsetting, k, l);
		}
	}
	/**
	 * True for any non-zero value, negatives included.
	 */
	public final boolean isOn() {
		return value != 0;
	}
	public final int getId() {
		return id;
	}
	public final int getIconResId() {
		return info.iconResId;
	}
	public final int getImageResA() {
		return info.iconResId1;
	}
	public final int getImageResB() {
		return info.iconResId2;
	}
	public final int getImageResC() {
		return info.iconResId3;
	}
	/**
	 * Returns the builder's mode field, which the static block fills with a drawable id, or with 0
	 * for PQLS and GEQ.
	 */
	public final int getImageResD() {
		return info.mode;
	}
	public final int getDescriptionResId() {
		return info.descriptionResId;
	}
	public final int getColor() {
		return info.color;
	}
	public final int getExtra() {
		return info.defaultColor;
	}
	/**
	 * Returns the levelCount set for each setting in the static block, for example 8 for PQLS and
	 * 12 for GEQ.
	 */
	public final int getSortKey() {
		return info.levelCount;
	}
}
