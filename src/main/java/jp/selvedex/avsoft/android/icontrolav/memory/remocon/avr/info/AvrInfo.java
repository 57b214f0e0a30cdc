/*
 * Holds what the app knows about the connected receiver: capability flags, which input codes are
 * enabled in each zone, and the input lists the screens show. loadModelSettings fills the enabled
 * inputs and video-out flags from a built-in table of model digit strings; the other flags are
 * public fields that callers set. updateZoneEnabled then derives zone 2 and zone 3 availability
 * from the per-input spec table. rebuildInputs merges the enabled codes with inputTable into
 * inputList, sorted by order. rebuildZoneLists, also run by refreshInputs, splits inputList into
 * the main-zone, selectable and zone 2–4 lists. reset clears all device state, and release drops
 * the storage for good.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.info;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;

import jp.selvedex.avsoft.android.icontrolav.common.AppLog;
import jp.selvedex.avsoft.android.icontrolav.common.Common;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.inputselector.ExtendedInputSelector;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.inputselector.InputItem;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.inputselector.InputSelectorList;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.inputselector.InputSource;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.inputselector.NetworkInputSelector;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.inputselector.NetworkInputSelectorPlus;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.inputselector.StandardInputSelector;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.surround.RemoconTable;

public final class AvrInfo {
    public boolean zone2VideoOut;
    public boolean zone3VideoOut;
    public boolean internetRadio;
    public boolean featureFlag1;
    public boolean featureFlag2;
    public boolean featureFlag3;
    public boolean featureFlag4;
    public boolean featureFlag5;
    public boolean fingerEqSupported;
    public boolean operationModeSupported;
    public boolean standbyThroughSupported;
    public boolean audioValiditySupported;
    public boolean playZoneSupported;
    public boolean nameEditable;
    public boolean featureFlag12;
    public boolean featureFlag13;
    public boolean thx;
    public boolean fullBandPhase;
    public boolean optimumSurround;
    public byte hdmiOut;
    public boolean ecoEnabled;
    public boolean toneSupported;
    public boolean hdmiOutAssignSupported;
    public boolean virtualDepth;
    public boolean videoModeEnabled;
    public boolean isVideoAdjustEnabled;
    public boolean neoX;
    public boolean streamSmootherLink;
    public byte paraType;
    public boolean virtualWidth;
    public byte hiBitType;
    public boolean digitalFilter;
    public boolean zone2Balance;
    public boolean zone2Tone;
    public boolean audioScaler;
    public boolean upSampling;
    public boolean networkPower;
    public boolean zone2Function;
    public boolean zone3Function;
    public boolean zone4Function;
    public boolean zone2VolumeControl;
    public boolean zone3VolumeControl;
    public byte lastSelectedInput;
    public boolean zone2Supported;
    public boolean directSupported;
    public boolean inputControlEnabled;
    public boolean zone4Supported;
    public boolean featureFlag20;
    public boolean zone3Supported;
    public boolean featureFlag21;
    /**
     * ?RGC reply characters 12 and 13 (thx, fullBandPhase or optimumSurround: logState's order
     * leaves it open which). Characters 3 to 25 are otherwise logState's fields in its order,
     * but 11 hdmiOut, 14 paraType and 18 zone4Supported; 26 is extendedResolutionType.
     */
    public boolean targetFunction9;
    public boolean targetFunction10;
    /**
     * Functions the screens read beyond the model digits and the remote-type flags. But for
     * extendedResolutionType (?RGC reply), nothing sets them, so they stay false/0.
     */
    public boolean zone3Tone;
    public boolean zone3Balance;
    public boolean zone4VolumeControl;
    public boolean directSelectSupported;
    public boolean favoriteSupported;
    public boolean albumArtEnabled;
    public boolean supportsListDrag;
    public boolean autoNotify;
    public boolean dialogEnhancementUp;
    public int videoModeModel;
    public int extendedResolutionType;
    /**
     * Indexed by input code 0 to 53: rebuildInputs scans all 54 entries, loadModelSettings fills
     * only 0 to 33, and rebuildZoneLists reads the zone arrays at src.code.
     */
    public boolean[] inputEnabled = new boolean[54];
    /**
     * Within this class, only updateZoneEnabled sets entries here and in zone3Enabled, and it only
     * ever sets them to true; reset clears them.
     */
    public boolean[] zone2Enabled = new boolean[54];
    public boolean[] zone3Enabled = new boolean[54];
    public boolean[] zone4Enabled = new boolean[54];
    /**
     * Four entries, written to the log by logState and cleared by reset.
     */
    public boolean[] playZones = new boolean[4];
    public boolean[] inputFlags = new boolean[24];
    public String modelName;
    /**
     * Set to -1 by reset; input code 33 counts as a direct and zone 4 input only when this is 2 or
     * more.
     */
    public int currentMode;
    /**
     * Four selector lists; findSource returns the first one whose regionId matches; release
     * empties the list.
     */
    public ArrayList defaultSources;

    /**
     * Supplies each input's InputItem (disabled flag, order) and InputSource. While it is null,
     * rebuildInputs leaves inputList empty and refreshInputs keeps the current values.
     */
    public InputSelectorList inputTable;

    /**
     * Holds copies ordered by ascending order; findInput, hasInput and isSelectableInput search
     * only this list.
     */
    public ArrayList inputList;// merged(merge inputTable and inputEnabled)
    // sorted inputs
    public ArrayList mainZoneList;// merged(HDMI)
    public ArrayList selectableInputs;// Main Zone Inputs in Selectable
    public ArrayList zone2List;
    public ArrayList zone3List;
    public ArrayList zone4List;
    /**
     * Holds Integer input codes (logState casts each entry). Nothing in this class fills it, and
     * reset clears it.
     */
    public ArrayList hdmiAssignable;

    /**
     * reset calls release() on this table and then drops it.
     */
    public RemoconTable listeningModeTable;

    private boolean autoPlay;

    /**
     * Maps an exact model name to the 37-digit string that loadModelSettings reads.
     */
    private ArrayList modelSpecs;
    /**
     * Per-input zone capability table read by updateZoneEnabled; an input code missing from it
     * never becomes available in zone 2 or zone 3.
     */
    private ArrayList inputSpecs;

    /**
     * Creates the empty lists, runs reset, then loads the fixed model and input tables.
     */
    public AvrInfo() {
        // reset leaves inputFlags alone, so only this loop clears them.
        int i = 0;
        while (true) {
            if (i >= 24)
                break;
            inputFlags[i] = false;
            i++;
        }
        inputTable = null;
        defaultSources = new ArrayList();
        // Order only matters for duplicate regionIds, since findSource returns the first match.
        defaultSources.add(new StandardInputSelector());
        defaultSources.add(new ExtendedInputSelector());
        defaultSources.add(new NetworkInputSelector());
        defaultSources.add(new NetworkInputSelectorPlus());
        inputList = new ArrayList();
        mainZoneList = new ArrayList();
        selectableInputs = new ArrayList();
        zone2List = new ArrayList();
        zone3List = new ArrayList();
        zone4List = new ArrayList();
        hdmiAssignable = new ArrayList();
        // reset clears inputList and the other lists, so it has to run after they are created;
        // earlier it would throw a NullPointerException.
        reset();
        // Each digit is 1 or 0, using the layout noted in loadModelSettings. For example,
        // SC-LX83/JXJ differs from SC-LX83/SYXJ5 only at digit 2, so input code 2 stays disabled
        // for that model.
        this.modelSpecs = new ArrayList();
        this.modelSpecs
                .add(new ModelSpec(this, "SC-37/UXJCB", "1111110000101001011111110111000001011"));
        this.modelSpecs.add(new ModelSpec(this, "SC-LX83/SYXJ5", "1111110000101001010111110110000001011"));
        this.modelSpecs   .add(new ModelSpec(this, "SC-LX83/DLPWXJ",
                "1111110000101001010111110110000001011"));
        this.modelSpecs.add(new ModelSpec(this, "SC-LX83/FXJ", "1111110000101001010111110110000001011"));
        this.modelSpecs.add(new ModelSpec(this, "SC-LX83/AXJ5", "1111110000101001010111110110000001011"));
        this.modelSpecs.add(new ModelSpec(this, "SC-LX83/JXJ", "1101110000101001010111110110000001011"));
        this.modelSpecs.add(new ModelSpec(this, "SC-XXXXX/DEMO1",
                "1111110000101001010111110110000001011"));
        this.modelSpecs.add(new ModelSpec(this, "SC-35/UXJCB", "1111110000101001011111110111000001111"));
        this.modelSpecs.add(new ModelSpec(this, "SC-1525/CUXJ",
                "1111110000101001011111110111000001111"));
        this.modelSpecs
                .add(new ModelSpec(this, "SC-LX73/SYXJ5",
                        "1111110000101001010111110110000001111"));
        this.modelSpecs
                .add(new ModelSpec(this, "SC-LX73/DLPWXJ",
                        "1111110000101001010111110110000001111"));
        this.modelSpecs
                .add(new ModelSpec(this, "SC-LX73/FXJ", "1111110000101001010111110110000001111"));
        this.modelSpecs.add(new ModelSpec(this, "SC-LX73/AXJ5",
                "1111110000101001010111110110000001111"));
        this.modelSpecs.add(new ModelSpec(this, "SC-LX73/JXJ",
                "1101110000101001010111110110000001111"));
        this.modelSpecs.add(new ModelSpec(this, "VSX-33/UXJCB",
                "0111110000100001011111110111000001110"));
        this.modelSpecs.add(new ModelSpec(this, "VSX-1325/CUXJ",
                "0111110000100001011111110111000001110"));
        this.modelSpecs
                .add(new ModelSpec(this, "VSX-LX53/SYXJ5",
                        "0111110000100001010111110110000001110"));
        this.modelSpecs.add(new ModelSpec(this, "VSX-2020/SYXJ5",
                "0111110000100001010111110110000001110"));
        this.modelSpecs.add(new ModelSpec(this, "VSX-LX53/DLPWXJ",
                "0111110000100001010111110110000001110"));
        this.modelSpecs.add(new ModelSpec(this, "VSX-LX53/FXJ",
                "0111110000100001010111110110000001110"));
        this.modelSpecs.add(new ModelSpec(this, "VSX-LX53/AXJ5",
                "0111110000100001010111110110000001110"));
        this.modelSpecs.add(new ModelSpec(this, "VSA-LX53/JXJ",
                "0101110000100001010111110110000001110"));
        this.modelSpecs.add(new ModelSpec(this, "VSX-32/UXJCB",
                "0111110000100001010111110111000001110"));
        this.modelSpecs.add(new ModelSpec(this, "VSX-1125/CUXJ",
                "0111110000100001010111110111000001110"));
        this.modelSpecs.add(new ModelSpec(this, "VSX-1120/UXJCB",
                "0111110000100001010111110111000001110"));
        this.modelSpecs.add(new ModelSpec(this, "VSX-XXXXX/DEMO2",
                "0111110000100001010111110110000001110"));
        this.modelSpecs.add(new ModelSpec(this, "VSX-31/UXCNCB",
                "0111110000100001010111110111000001110"));
        this.modelSpecs.add(new ModelSpec(this, "VSX-1025/CUXCN",
                "0111110000100001010111110111000001110"));
        this.modelSpecs.add(new ModelSpec(this, "VSX-1020/UXCNCB",
                "0111110000100001010111110111000001110"));
        this.modelSpecs.add(new ModelSpec(this, "VSX-1020/SYXCN5",
                "0111110000100001010111110110000001110"));
        this.modelSpecs.add(new ModelSpec(this, "VSX-1025/SYXCN5",
                "0111110000100001010111110110000001110"));
        this.modelSpecs.add(new ModelSpec(this, "VSX-1020/FLXCN",
                "0111110000100001010111110110000001110"));
        this.modelSpecs.add(new ModelSpec(this, "VSA-1020/JXCN",
                "0101110000100001010111110110000001110"));
        this.modelSpecs.add(new ModelSpec(this, "VSX-30/UXCNCB",
                "0111110000100011010111000111000001100"));
        this.modelSpecs.add(new ModelSpec(this, "VSX-925/CUXCN",
                "0111110000100011010111000111000001100"));
        this.modelSpecs.add(new ModelSpec(this, "VSX-920/SYXCN5",
                "0111110000100011010111000110000001100"));
        this.modelSpecs.add(new ModelSpec(this, "VSX-920/FLXCN",
                "0111110000100011010111000110000001100"));
        this.modelSpecs.add(new ModelSpec(this, "VSX-920/AXCN5",
                "0111110000100011010111000110000001100"));
        this.modelSpecs.add(new ModelSpec(this, "VSA-920/JXCN",
                "0101110000100011010111000110000001100"));
        this.modelSpecs.add(new ModelSpec(this, "VSX-XXXXX/DEMO3",
                "0111110000100011010111000110000001100"));

        // Each entry holds an input code, the flag updateZoneEnabled reads when a zone has video
        // out, and the flag it reads when the zone has none. For example, code 26 (true, false)
        // with zone2Function set reaches zone 2 only when zone2VideoOut is also set.
        this.inputSpecs = new ArrayList();
        this.inputSpecs.add(new InputSpec(this, (byte) 4, true, true));
        this.inputSpecs.add(new InputSpec(this, (byte) 25, false, false));
        this.inputSpecs.add(new InputSpec(this, (byte) 5, true, true));
        this.inputSpecs.add(new InputSpec(this, (byte) 15, true, true));
        this.inputSpecs.add(new InputSpec(this, (byte) 10, true, true));
        this.inputSpecs.add(new InputSpec(this, (byte) 14, true, true));
        this.inputSpecs.add(new InputSpec(this, (byte) 19, false, false));
        this.inputSpecs.add(new InputSpec(this, (byte) 20, false, false));
        this.inputSpecs.add(new InputSpec(this, (byte) 21, false, false));
        this.inputSpecs.add(new InputSpec(this, (byte) 22, false, false));
        this.inputSpecs.add(new InputSpec(this, (byte) 23, false, false));
        this.inputSpecs.add(new InputSpec(this, (byte) 26, true, false));
        this.inputSpecs.add(new InputSpec(this, (byte) 17, true, false));
        this.inputSpecs.add(new InputSpec(this, (byte) 18, true, false));
        this.inputSpecs.add(new InputSpec(this, (byte) 1, true, true));
        this.inputSpecs.add(new InputSpec(this, (byte) 3, true, true));
        this.inputSpecs.add(new InputSpec(this, (byte) 2, true, true));
        this.inputSpecs.add(new InputSpec(this, (byte) 0, false, false));
        this.inputSpecs.add(new InputSpec(this, (byte) 12, false, false));
        this.inputSpecs.add(new InputSpec(this, (byte) 33, true, true));
        this.inputSpecs.add(new InputSpec(this, (byte) 27, true, false));
    }

    /**
     * Linear search by code: the first match wins, and both -1 and no match return null.
     */
    private static InputSource findInputById(int inputCode, ArrayList list) {
        InputSource ch = null;
        if (inputCode != -1) {
            for (int i = 0; i < list.size(); i++) {
                ch = (InputSource) list.get(i);
                if (ch.code == inputCode) {
                    return ch;
                }
            }
        }
        return null;
    }

    /**
     * Writes one debug line per entry and shows a non-zero position as a suffix, so position 3
     * prints "NAME (HDMI3)". Does nothing if either argument is null.
     */
    private static void logInputs(String sheetTitle, ArrayList list) {
        if ((sheetTitle != null) && (list != null)) {
            AppLog.debug("AvrInfo", sheetTitle + " Input -------------------------------------");
            String str = "";
            for (int i = 0; i < list.size(); i++) {
                InputSource ch = (InputSource) list.get(i);
                str = ch.name;
                if (ch.position != 0) {
                    str = str + " (HDMI" + ch.position + ")";
                }
                AppLog.debug("AvrInfo", "        " + str);
            }
        }
    }

    /**
     * Collections.sort is stable, so entries with equal order keep their current relative order;
     * after rebuildInputs that order is ascending input code.
     */
    private void sortInputs(ArrayList list) {
        InputSortComparator comparator = new InputSortComparator(this);

        Collections.sort(list, comparator);
    }

    /**
     * null gives false. An input at position 1 to 8 is always selectable; at any other position,
     * only codes 19 to 25 and 34 to 37 are. For example, code 26 at position 0 gives false, while
     * code 26 at position 4 gives true.
     */
    private static boolean isSelectable(InputSource inputSource) {
        boolean selectable = false;

        if (inputSource != null) {
            if ((0 >= inputSource.position) || (9 <= inputSource.position)) {
                switch (inputSource.code) {
                    case 19:
                    case 20:
                    case 21:
                    case 22:
                    case 23:
                    case 24:
                    case 25:
                    case 34:
                    case 35:
                    case 36:
                    case 37:
                        selectable = true;
                        break;
                    default:
                        selectable = false;
                }
            } else {
                selectable = true;
            }
        }

        return selectable;
    }

    /**
     * Returns the first default selector whose regionId equals the argument, or null if none does.
     */
    public InputSelectorList findSource(int regionId) {
        InputSelectorList src = null;
        for (int i = 0; i < this.defaultSources.size(); i++) {
            src = (InputSelectorList) this.defaultSources.get(i);
            if (src.regionId == regionId) {
                return src;
            }
        }
        return null;
    }

    /**
     * Returns every capability flag, enabled array and derived list to its empty state and frees
     * the listening mode table. modelName, inputTable, defaultSources and the two spec tables are
     * kept.
     */
    public void reset() {
        this.currentMode = -1;
        for (int i = 0; i < 54; i++) {
            this.inputEnabled[i] = false;
            this.zone2Enabled[i] = false;
            this.zone3Enabled[i] = false;
            this.zone4Enabled[i] = false;
        }
        for (int i = 0; i < this.playZones.length; i++) {
            this.playZones[i] = false;
        }
        this.networkPower = false;
        this.zone2Function = false;
        this.zone3Function = false;
        this.zone4Function = false;
        this.zone2VolumeControl = false;
        this.zone3VolumeControl = false;
        this.zone2VideoOut = false;
        this.zone3VideoOut = false;
        this.thx = false;
        this.fullBandPhase = false;
        this.optimumSurround = false;
        this.virtualDepth = false;
        this.neoX = false;
        this.streamSmootherLink = false;
        this.hdmiOut = 0;
        this.paraType = 0;
        this.virtualWidth = false;
        this.hiBitType = 0;
        this.digitalFilter = false;
        this.zone2Balance = false;
        this.zone2Tone = false;
        this.audioScaler = false;
        this.upSampling = false;
        this.lastSelectedInput = -1;
        this.autoPlay = false;
        this.internetRadio = false;
        this.zone2Supported = false;
        this.directSupported = false;
        this.featureFlag1 = false;
        this.featureFlag2 = false;
        this.featureFlag3 = false;
        this.featureFlag4 = false;
        this.featureFlag5 = false;
        this.fingerEqSupported = false;
        this.operationModeSupported = false;
        this.standbyThroughSupported = false;
        this.audioValiditySupported = false;
        this.playZoneSupported = false;
        this.nameEditable = false;
        this.featureFlag12 = false;
        this.featureFlag13 = false;
        this.ecoEnabled = false;
        this.toneSupported = false;
        this.hdmiOutAssignSupported = false;
        this.videoModeEnabled = false;
        this.isVideoAdjustEnabled = false;
        this.inputControlEnabled = false;
        this.zone4Supported = false;
        this.featureFlag20 = false;
        this.zone3Supported = false;
        this.featureFlag21 = false;
        this.zone3Tone = false;
        this.zone3Balance = false;
        this.zone4VolumeControl = false;
        this.directSelectSupported = false;
        this.favoriteSupported = false;
        this.albumArtEnabled = false;
        this.supportsListDrag = false;
        this.autoNotify = false;
        this.dialogEnhancementUp = false;
        this.videoModeModel = 0;
        this.extendedResolutionType = 0;
        // The table is null until something assigns it, and again after an earlier reset.
        if (this.listeningModeTable != null) {
            this.listeningModeTable.release();
            this.listeningModeTable = null;
        }
        this.inputList.clear();
        this.mainZoneList.clear();
        this.selectableInputs.clear();
        this.zone2List.clear();
        this.zone3List.clear();
        this.zone4List.clear();
        this.hdmiAssignable.clear();
    }

    public void setAutoPlay(boolean value) {
        this.autoPlay = value;
    }

    /**
     * Matches the name exactly and case-sensitively against the built-in table; null or an empty
     * name gives false.
     */
    public boolean hasModel(String modelName) {
        boolean enableFlg = false;
        if ((modelName == null) || ("".equals(modelName))) {
            return enableFlg;
        }
        for (int i = 0; i < this.modelSpecs.size(); i++) {
            ModelSpec ch = (ModelSpec) this.modelSpecs.get(i);
            if (modelName.equals(ch.modelName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Searches inputList only, so an input becomes visible here only after rebuildInputs has run.
     */
    public InputSource findInput(int inputId) {
        return findInputById(inputId, this.inputList);
    }

    /**
     * For each enabled input that has an entry in inputSpecs, marks it usable in zone 2 and zone 3
     * when that zone's function flag is set. Entries are only ever set to true, never cleared, so
     * repeated calls add to earlier results; call reset first to start clean.
     */
    public void updateZoneEnabled() {
        for (int i = 0; i < this.inputEnabled.length; i++) {
            if (this.inputEnabled[i]) {
                InputSpec inputSpec = null;
                // The null assignment runs on every mismatch and break skips it on a match, so
                // inputSpec ends as null when no entry has this code.
                for (int j = 0; j < this.inputSpecs.size(); j++) {
                    inputSpec = (InputSpec) this.inputSpecs.get(j);
                    if (i == inputSpec.inputId) {
                        break;
                    }
                    inputSpec = null;
                }

                if (inputSpec != null) {
                    // A zone with video out uses the first capability flag and a zone without it
                    // uses the second; zone 3 follows the same rule below.
                    if (this.zone2Function) {
                        if (this.zone2VideoOut) {
                            if (inputSpec.zone2Capable) {
                                this.zone2Enabled[i] = true;
                            }
                        } else if (inputSpec.zone3Capable) {
                            this.zone2Enabled[i] = true;
                        }
                    }
                    if (this.zone3Function) {
                        if (this.zone3VideoOut) {
                            if (inputSpec.zone2Capable) {
                                this.zone3Enabled[i] = true;
                            }
                        } else
                            if (inputSpec.zone3Capable) {
                                this.zone3Enabled[i] = true;
                            }
                    }
                }
            }
        }
    }

    /**
     * Looks up the model's digit string and copies it into inputEnabled[0..33], internetRadio and
     * the zone 2/3 video-out flags. An unknown, null or empty name, or a string shorter than 37
     * characters, changes nothing, and codes 34 and up keep their values.
     */
    public void loadModelSettings(String modelName) {
        String settingsStr = null;
        if ((modelName == null) || ("".equals(modelName))) {
            return;
        }
        for (int i = 0; i < this.modelSpecs.size(); i++) {
            ModelSpec ch = (ModelSpec) this.modelSpecs.get(i);
            if (modelName.equals(ch.modelName)) {
                settingsStr = ch.settingBits;
                break;
            }
        }
        if ((settingsStr == null) || (settingsStr.length() < 37)) {
            return;
        }

        // digits 0-33: inputs, 34: internet radio, 35/36: zone 2/3 video out
        boolean flags[] = new boolean[37];
        // A digit above 0 sets the flag. A '0' clears it, and so does a non-digit, because
        // parseInt throws and flag stays -1.
        for (int i = 0; i < flags.length; i++) {
            int flag = -1;
            try {
                flag = Integer.parseInt(settingsStr.substring(i, i + 1));
            } catch (Exception e) {
            }
            if (0 < flag) {
                flags[i] = true;
                continue;
            }
            flags[i] = false;
        }

        for (int i = 0; i < 34; i++) {
            this.inputEnabled[i] = flags[i];
        }

        zone2VideoOut = flags[35];
        zone3VideoOut = flags[36];

        internetRadio = flags[34];
    }

    /**
     * Rebuilds inputList from scratch. Each enabled code 0 to 53 that inputTable knows both as an
     * item and as a source adds the object copy() returns, carrying the item's disabled flag and
     * order. The zone lists are not refreshed here, so rebuildZoneLists or refreshInputs has to
     * follow.
     */
    public void rebuildInputs() {
        InputSource src = null;
        InputSource dest = null;

        // The list is cleared before the null check, so with no inputTable it ends up empty.
        this.inputList.clear();

        if (this.inputTable == null) {
            return;
        }

        for (int inputId = 0; inputId < 54; inputId++) {
            if (this.inputEnabled[inputId]) {
                InputItem item = this.inputTable.findItem(inputId);
                src = this.inputTable.findSource(inputId);
                if ((item == null) || (src == null)) {
                    continue;
                }

                dest = src.copy();
                dest.disabled = item.disabled;
                dest.order = item.order;

                // Code 26 is renamed only when the model has internet radio.
                if ((this.internetRadio) && (dest.code == 26)) {
                    dest.name = "INTERNET RADIO";
                    dest.labelKey = "control_inputsel_netradio";
                }

                this.inputList.add(dest);
            }
        }

        // Sorts by each item's order value; sortInputs explains how ties are ordered.
        sortInputs(this.inputList);
    }

    /**
     * True when the code is in inputList, disabled entries included.
     */
    public boolean hasInput(int inputCode) {
        InputSource src = findInput(inputCode);
        if (null != src) {
            return true;
        }
        return false;
    }

    /**
     * Derives mainZoneList and the selectable and zone 2–4 lists from inputList, keeping
     * inputList's order; hdmiAssignable is left untouched.
     */
    public void rebuildZoneLists() {
        InputSource src = null;
        InputSource tmp = null;

        this.mainZoneList.clear();
        this.selectableInputs.clear();
        this.zone2List.clear();
        this.zone3List.clear();
        this.zone4List.clear();

        for (int i = 0; i < this.inputList.size(); i++) {
            src = (InputSource) this.inputList.get(i);

            // Disabled inputs appear in none of the derived lists.
            if (src.disabled) {
                continue;
            }

            // Codes 19 to 24, 34 and 35 map to positions 1 to 8. Any other code keeps 9, which
            // skips the check below.
            int position = 9;
            switch (src.code) {
                case 19:
                    position = 1;
                    break;
                case 20:
                    position = 2;
                    break;
                case 21:
                    position = 3;
                    break;
                case 22:
                    position = 4;
                    break;
                case 23:
                    position = 5;
                    break;
                case 24:
                    position = 6;
                    break;
                case 34:
                    position = 7;
                    break;
                case 35:
                    position = 8;
                    break;

            }
            // If any inputList entry, disabled ones included, already has the mapped position,
            // this input is left out of every list. For example, code 21 maps to 3, so it is
            // dropped when some entry has position 3.
            boolean existHdmi = false;
            if (position != 9) {
                for (int j = 0; j < this.inputList.size(); j++) {
                    if (((InputSource) this.inputList.get(j)).position == position) {
                        existHdmi = true;
                        break;
                    }
                }
            }
            if (!existHdmi) {
                // One copy is shared by every list it joins, so a change made through one list
                // shows in the others.
                tmp = src.copy();
                this.mainZoneList.add(tmp);

                if (isSelectable(src)) {
                    this.selectableInputs.add(tmp);
                }

                // src.code indexes the 54-entry arrays, so a code of 54 or more would throw here.
                if (this.zone2Enabled[src.code]) {
                    this.zone2List.add(tmp);
                }

                if (this.zone3Enabled[src.code]) {
                    this.zone3List.add(tmp);
                }

                // Zone 4 also requires the selectable test, which zones 2 and 3 do not.
                if ((this.zone4Enabled[src.code]) && (isSelectable(src))) {
                    this.zone4List.add(tmp);
                }
            }
        }
    }

    /**
     * False when the code is not in inputList, because isSelectable treats null as not selectable.
     */
    public boolean isSelectableInput(int inputId) {
        InputSource src = findInput(inputId);
        return isSelectable(src);
    }

    /**
     * Re-reads disabled and order from inputTable for the entries already in inputList, re-sorts
     * them and rebuilds the derived lists. It adds and removes no inputs; rebuildInputs does that.
     * Entries that inputTable no longer has keep their old values.
     */
    public void refreshInputs() {
        InputSource dest = null;

        for (int i = 0; i < this.inputList.size(); i++) {
            dest = (InputSource) this.inputList.get(i);
            if (this.inputTable != null) {
                InputItem item = this.inputTable.findItem(dest.code);
                if (item != null) {
                    dest.disabled = item.disabled;
                    dest.order = item.order;
                }
            }
        }

        sortInputs(this.inputList);

        rebuildZoneLists();
    }

    /**
     * False for every code unless directSupported is set. Code 33 also needs currentMode to be 2
     * or more, which fails right after reset (-1). Codes 17, 26, 38 to 42, 44 and 45 return true.
     */
    public boolean supportsDirectInput(int inputCode) {
        if (!this.directSupported) {
            return false;
        }

        switch (inputCode) {
            case 33:
                if (2 <= this.currentMode) {
                    return true;
                }
                break;
            case 44:
                return true;
            case 26:
                return true;
            case 17:
                return true;
            case 39:
                return true;
            case 40:
                return true;
            case 41:
                return true;
            case 42:
                return true;
            case 45:
                return true;
            case 38:
                return true;
            default:
                break;
        }

        return false;
    }

    /**
     * Writes the flags and lists to the debug log, and only when Common.logLevel is above 0.
     */
    public void logState() {
        if (Common.logLevel <= 0) {
            return;
        }
        Log.d("AvrInfo", "flgNetworkPower       : " + this.networkPower);
        Log.d("AvrInfo", "flgZone2Function      : " + this.zone2Function);
        Log.d("AvrInfo", "flgZone3Function      : " + this.zone3Function);
        Log.d("AvrInfo", "flgZone4Function      : " + this.zone4Function);
        Log.d("AvrInfo", "flgZone2VolumeControl : " + this.zone2VolumeControl);
        Log.d("AvrInfo", "flgZone3VolumeControl : " + this.zone3VolumeControl);
        Log.d("AvrInfo", "flgZone2VideoOut      : " + this.zone2VideoOut);
        Log.d("AvrInfo", "flgZone3VideoOut      : " + this.zone3VideoOut);
        Log.d("AvrInfo", "flgTHX                : " + this.thx);
        Log.d("AvrInfo", "flgFullBandPhase      : " + this.fullBandPhase);
        Log.d("AvrInfo", "flgOptimumSurround    : " + this.optimumSurround);
        Log.d("AvrInfo", "flgHdmiOut            : " + this.hdmiOut);
        Log.d("AvrInfo", "flgVirtualDepth       : " + this.virtualDepth);
        Log.d("AvrInfo", "flgNeoX               : " + this.neoX);
        Log.d("AvrInfo", "flgStreamSmootherLink : " + this.streamSmootherLink);
        Log.d("AvrInfo", "vParaType             : " + this.paraType);
        Log.d("AvrInfo", "flgVirtualWidth       : " + this.virtualWidth);
        Log.d("AvrInfo", "HiBitType             : " + this.hiBitType);
        Log.d("AvrInfo", "flgDigitalFilter      : " + this.digitalFilter);
        Log.d("AvrInfo", "flgZone2Balance       : " + this.zone2Balance);
        Log.d("AvrInfo", "flgZone2Tone          : " + this.zone2Tone);
        Log.d("AvrInfo", "flgAudioScaler        : " + this.audioScaler);
        Log.d("AvrInfo", "flgUpSampling         : " + this.upSampling);

        logInputs("Main Zone", this.mainZoneList);
        logInputs("Zone 4", this.zone4List);

        String hdmiAsInput = "";
        for (int i = 0; i < this.hdmiAssignable.size(); i++) {
            // Entries are Integer codes; codes not found in inputList are left out of the text.
            InputSource in = findInputById((Integer) this.hdmiAssignable.get(i),
                    this.inputList);
            if (in != null) {
                hdmiAsInput = hdmiAsInput + in.name;

                if (i < this.hdmiAssignable.size() - 1) {
                    hdmiAsInput = hdmiAsInput + ", ";
                }
            }
        }
        Log.d("AvrInfo", "HDMI Assinable Input  : " + hdmiAsInput);

        String playZone = "";
        for (int i = 0; i < this.playZones.length; i++) {
            playZone = playZone + this.playZones[i];

            if (i < this.playZones.length - 1) {
                playZone = playZone + ", ";
            }
        }
        Log.d("AvrInfo", "Play Zone : " + playZone);
    }

    /**
     * Requires zone2Supported, then returns true only for codes 17, 26, 27, 38 to 42, 44 and 45.
     */
    public boolean supportsZone2Input(int inputId) {
        boolean result = false;

        if (!this.zone2Supported) {
            return false;
        }

        switch (inputId) {
            case 38:
            case 44:
                return true;
            case 39:
                return true;
            case 42:
                return true;
            case 40:
                return true;
            case 41:
                return true;
            case 26:
                return true;
            case 17:
                return true;
            case 45:
                return true;
            case 27:
                return true;
            default:
                break;

        }

        return result;
    }

    /**
     * Clears and drops the arrays and lists. This must be the last call: reset, the rebuild
     * methods and the lookups throw a NullPointerException on the null fields afterwards.
     */
    public void release() {
        this.inputEnabled = null;
        this.zone2Enabled = null;
        this.zone3Enabled = null;
        this.zone4Enabled = null;
        this.playZones = null;

        this.defaultSources.clear();
        this.defaultSources = null;

        this.inputList.clear();
        this.inputList = null;

        this.mainZoneList.clear();
        this.mainZoneList = null;

        this.selectableInputs.clear();
        this.selectableInputs = null;

        this.zone2List.clear();
        this.zone2List = null;

        this.zone3List.clear();
        this.zone3List = null;

        this.zone4List.clear();
        this.zone4List = null;

        this.modelSpecs.clear();
        this.modelSpecs = null;
    }

    /**
     * Requires zone3Supported, then returns true only for codes 17, 38, 41, 44 and 45.
     */
    public boolean supportsZone3Input(int inputId) {
        boolean result = false;

        if (!this.zone3Supported) {
            return false;
        }

        switch (inputId) {
            case 41:
                return true;
            case 17:
                return true;
            case 44:
                return true;
            case 38:
                return true;
            case 45:
                return true;
            default:
                break;

        }

        return result;
    }

    /**
     * Returns 0 unless directSupported is set; then 2 for code 45, 1 for codes 38 and 44, and 0
     * for anything else.
     */
    public int getInputLevel(int inputId) {
        int src = 0;
        if (!this.directSupported) {
            return 0;
        }

        switch (inputId) {
            case 45:
                src = 2;
                break;

            case 44:
                src = 1;
                break;

            case 38:
                src = 1;
                break;

            default:
                break;

        }

        return src;
    }

    public boolean getAutoPlay() {
        return this.autoPlay;
    }

    /**
     * Requires zone4Supported, then returns true for codes 17, 38, 41, 44 and 45, and for code 33
     * only when currentMode is 2 or more.
     */
    public boolean supportsZone4Input(int inputId) {
        boolean result = false;

        if (!this.zone4Supported) {
            return false;
        }

        switch (inputId) {
            case 17:
                return true;
            case 33:
                if (2 <= this.currentMode) {
                    return true;
                }
                break;

            case 45:
                return true;
            case 41:
                return true;
            case 38:
                return true;
            case 44:
                return true;
            default:
                break;

        }

        return result;
    }

}
