/*
 * Gives every query and build method a null default, so a subclass overrides only the commands it
 * implements and lists them through supports. Reply lines go through handleCommand, and
 * startSequence begins a subclass's command sequence. Static helpers read and fake the RGD reply,
 * whose form is "RGD<number><model>" with optional trailing whitespace. Each instance carries an
 * index, an optional item list and at most one ReleaseListener. releaseListener reports the index
 * to that listener once and then forgets it, so another listener must be bound before a later
 * notification.
 */
package jp.selvedex.avsoft.android.icontrolav.communication.command;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.selvedex.avsoft.android.icontrolav.common.Common;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.BalanceStatus;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.FingerEqStatus;

/**
 * Not abstract, so a plain CommandBase answers false to supports and null to every builder.
 * BdCommand shows the usual pattern: set index in the constructor, list the supported commands and
 * override their builders.
 */
public class CommandBase {

    /**
     * Used with matches(), so the whole reply must fit: "RGD<", one or more digits, ">", then "<",
     * a non-empty model part containing no '>', and ">". Only whitespace, such as the \r\n that
     * buildDemoResponse appends, may follow. Example: "RGD<002><AB/CD>\r\n" gives group 1 "002"
     * and group 2 "AB/CD".
     */
    private static final Pattern RESPONSE_PATTERN = Pattern.compile("RGD<([0-9]+)><([^>]+)>\\s*");

    /**
     * Defaults to -1 until a subclass constructor sets it (BdCommand uses 1). releaseListener
     * passes this value to the listener.
     */
    protected int index = -1;
    /**
     * Raw list stored by setItems and set back to null by clearItems. It is null until setItems is
     * called.
     */
    protected List items = null;
    /**
     * Holds at most one listener. setListener and bindListener overwrite it, and releaseListener
     * clears it after notifying.
     */
    private ReleaseListener listener = null;

    // Returns the zero-based number of an RGD reply plus one, or -1 if it does not parse.
    public static int parseIndex(String response) {
        int idx;
        int resultIdx = -1;
        Matcher m = RESPONSE_PATTERN.matcher(response);
        // Example: "RGD<002><AB>" gives idx 2 and returns 3, turning the reply's zero-based number
        // into a one-based index that buildDemoResponse turns back. A non-matching reply, or a
        // negative result from Common.parseIntOrDefault, leaves -1. A null response throws from
        // matcher().
        if (m.matches() && (idx = Common.parseIntOrDefault(m.group(1), -1)) >= 0) {
            resultIdx = idx + 1;
        }
        return resultIdx;
    }

    // Returns the text after the first '/' of the model part of an RGD reply, or null.
    public static String parseModelSuffix(String response) {
        String suffix = null;
        Matcher m = RESPONSE_PATTERN.matcher(response);
        if (m.matches()) {
            int pos;
            String model = m.group(2);
            // The pos + 1 < length test gives null when '/' is the last character, so a returned
            // suffix is never empty. "AB/CD" gives "CD", while "AB/" and "AB" give null. Only the
            // first '/' counts, so "A/B/C" gives "B/C".
            if ((pos = model.indexOf('/')) >= 0 && pos + 1 < model.length()) {
                suffix = model.substring(pos + 1);
            }
        }
        return suffix;
    }

    /**
     * Reads base-16 text and returns -1 whenever Integer.parseInt throws, which includes null,
     * empty and non-hex input. "1A" gives 26. A leading sign is accepted, so "-1" also gives -1.
     */
    protected static int parseHex(String hex) {
        int value = -1;
        try {
            value = Integer.parseInt(hex, 16);
        } catch (Exception e) {}
        return value;
    }
    

    /**
     * Produces a message shaped like an RGD answer without talking to a device. Index 3 adds
     * "RGD<002><DEMO-MODEL>\r\n", which parseIndex maps back to 3 and parseModelSuffix maps to
     * null because the model has no '/'. An index of 0 or below leaves lines empty but still sets
     * path to "?RGD".
     */
    public static CommandMessage buildDemoResponse(int index) {
        CommandMessage msg = new CommandMessage();
        msg.path = "?RGD";
        if (index > 0) {
            // %03d pads to at least three digits but never truncates, so index 1001 gives "1000",
            // which the pattern's [0-9]+ still accepts.
            String line = "RGD<" + String.format("%03d", index - 1) + "><DEMO-MODEL>\r\n";
            msg.lines.add(line);
        }
        return msg;
    }

    /**
     * The parameter doubles as the result, so it keeps the default when Integer.parseInt throws.
     * ("12", 0) gives 12, ("x", 5) gives 5, and null also gives the default. Unlike parseHex, this
     * reads base 10.
     */
    protected static int parseIntOr(String value, int defaultValue) {
        try {
            defaultValue = Integer.parseInt(value);
        } catch (Exception e) {}
        return defaultValue;
    }

    /**
     * Only drops the reference. The list the caller passed to setItems is not emptied and stays
     * usable by anyone else holding it.
     */
    public void clearItems() {
        this.items = null;
    }

    /**
     * The base answers false for every type. A subclass overrides this to list the eSendCommand
     * values whose builders it implements, as BdCommand does with its array.
     */
    public boolean supports(eSendCommand type) {
        return false;
    }

    /**
     * From here on every builder and query returns null until a subclass overrides it. Each
     * is named for the job CommandManager sends it for.
     */
    public CommandMessage queryInputName(int input) { return null; }

    public CommandMessage queryTargetFunction() { return null; }

    public CommandMessage querySpeakerSystem() { return null; }

    public CommandMessage querySpeakerSetting(int speaker) { return null; }

    public CommandMessage queryOperationMode() { return null; }

    public CommandMessage queryInputFunctionAssign(int input) { return null; }

    public CommandMessage queryStandbyThrough() { return null; }

    public CommandMessage queryHdmiOutAssign() { return null; }

    public CommandMessage queryMainHdmiOut() { return null; }

    public CommandMessage querySubHdmiOut() { return null; }

    public CommandMessage queryHdmiControl() { return null; }

    public CommandMessage queryHdmiCecControl() { return null; }

    public CommandMessage queryHdmiArc() { return null; }

    public CommandMessage queryHdmiPqlsMode() { return null; }

    public CommandMessage queryNetworkStandby() { return null; }

    public CommandMessage queryAutoPowerDown(int index) { return null; }

    public CommandMessage queryExternalPlayZone() { return null; }

    public CommandMessage queryPower() { return null; }

    public CommandMessage queryMute() { return null; }

    public CommandMessage queryVolume() { return null; }

    public CommandMessage queryInput() { return null; }

    public CommandMessage queryListeningMode() { return null; }

    public CommandMessage queryAudioParamProhibitionInfo() { return null; }

    public CommandMessage queryAudioParamWorkingInfo() { return null; }

    public CommandMessage querySoundExpMode(int mode) { return null; }

    public CommandMessage buildSoundExpMode(int mode, int value) { return null; }

    public CommandMessage queryPqls() { return null; }

    public CommandMessage queryPhaseControl() { return null; }

    public CommandMessage queryPhaseControlPlus() { return null; }

    public CommandMessage querySoundRetriever() { return null; }

    public CommandMessage queryGeq() { return null; }

    public CommandMessage queryStandingWave() { return null; }

    public CommandMessage queryDnr() { return null; }

    public CommandMessage queryDialogEnhancement() { return null; }

    public CommandMessage queryHiBit() { return null; }

    public CommandMessage queryLfeAtt() { return null; }

    public CommandMessage queryDigitalFilter() { return null; }

    public CommandMessage queryAudioScaler() { return null; }

    public CommandMessage queryUpSampling() { return null; }

    public CommandMessage queryTone() { return null; }

    public CommandMessage queryToneBass() { return null; }

    public CommandMessage queryTreble() { return null; }

    public CommandMessage queryXCurve() { return null; }

    public CommandMessage queryBgc() { return null; }

    public CommandMessage queryVirtualSpeakers() { return null; }

    public CommandMessage queryVirtualDepth() { return null; }

    public CommandMessage queryVirtualHeight() { return null; }

    public CommandMessage queryVirtualSurroundBack() { return null; }

    public CommandMessage queryVirtualWide() { return null; }

    public CommandMessage queryBalance() { return null; }

    public CommandMessage queryFingerEq() { return null; }

    public CommandMessage queryVideomodeValidity() { return null; }

    public CommandMessage queryVideomodeParameter(int item) { return null; }

    public CommandMessage queryAudioStatus() { return null; }

    public CommandMessage queryVideoStatus() { return null; }

    public CommandMessage queryZone2Power() { return null; }

    public CommandMessage queryZone2Mute() { return null; }

    public CommandMessage queryZone2Volume() { return null; }

    public CommandMessage queryZone2Input() { return null; }

    public CommandMessage queryZone2Tone() { return null; }

    public CommandMessage queryZone2ToneBass() { return null; }

    public CommandMessage queryZone2ToneTreble() { return null; }

    public CommandMessage queryZone2ChLevel(int channel) { return null; }

    public CommandMessage queryZone3Power() { return null; }

    public CommandMessage queryZone3Mute() { return null; }

    public CommandMessage queryZone3Volume() { return null; }

    public CommandMessage queryZone3Input() { return null; }

    public CommandMessage queryZone3ChLevel(int channel) { return null; }

    public CommandMessage queryZone4Power() { return null; }

    public CommandMessage queryZone4Input() { return null; }

    public CommandMessage queryInputControlScreen(int id) { return null; }

    public CommandMessage queryInputControlListInfo(int id, int index) { return null; }

    public CommandMessage queryInputControlPlayArtUrl() { return null; }

    public CommandMessage queryMcaccSpeakerDistance(byte speaker, String distanceUnit) { return null; }

    public CommandMessage queryMcaccMemoryStatus() { return null; }

    public CommandMessage buildInputName(int input, String name) { return null; }

    public CommandMessage buildOperationMode(int value) { return null; }

    public CommandMessage buildStandbyThrough(byte value) { return null; }

    public CommandMessage buildHdmiOutAssign(int value) { return null; }

    public CommandMessage buildMainHdmiOut(int value) { return null; }

    public CommandMessage buildSubHdmiOut(int value) { return null; }

    public CommandMessage buildHdmiControl(int value) { return null; }

    public CommandMessage buildHdmiCecControl(int value) { return null; }

    public CommandMessage buildHdmiArc(int value) { return null; }

    public CommandMessage buildHdmiPqlsMode(int value) { return null; }

    public CommandMessage buildNetworkStandby(int value) { return null; }

    public CommandMessage buildAutoPowerDown(int value, int index) { return null; }

    public CommandMessage buildExternalPlayZone(int value) { return null; }

    public CommandMessage buildPower(int value) { return null; }

    public CommandMessage buildMute(int value) { return null; }

    public CommandMessage buildVolumeStep(int value) { return null; }

    public CommandMessage buildInput(int value) { return null; }

    public CommandMessage buildListeningMode(int value) { return null; }

    public CommandMessage buildPqls(int value) { return null; }

    public CommandMessage buildPhaseControl(int value) { return null; }

    public CommandMessage buildPhaseControlPlus(int value) { return null; }

    public CommandMessage buildSoundRetriever(int value) { return null; }

    public CommandMessage buildGeq(int value) { return null; }

    public CommandMessage buildStandingWave(int value) { return null; }

    public CommandMessage buildDnr(int value) { return null; }

    public CommandMessage buildDialogEnhancement(int value) { return null; }

    public CommandMessage buildHiBit(int value) { return null; }

    public CommandMessage buildLfeAtt(int value) { return null; }

    public CommandMessage buildDigitalFilter(int value) { return null; }

    public CommandMessage buildAudioScaler(int value) { return null; }

    public CommandMessage buildUpSampling(int value) { return null; }

    public CommandMessage buildTone(int value) { return null; }

    public CommandMessage buildToneBass(float level) { return null; }

    public CommandMessage buildTreble(float level) { return null; }

    public CommandMessage buildXCurve(int value) { return null; }

    public CommandMessage buildBgc(int value) { return null; }

    public CommandMessage buildVirtualSpeakers(int value) { return null; }

    public CommandMessage buildVirtualDepth(int value) { return null; }

    public CommandMessage buildVirtualHeight(int value) { return null; }

    public CommandMessage buildVirtualSurroundBack(int value) { return null; }

    public CommandMessage buildVirtualWide(int value) { return null; }

    public CommandMessage buildBalance(BalanceStatus item) { return null; }

    public CommandMessage buildFingerEq(FingerEqStatus item) { return null; }

    public CommandMessage buildVideomodeConverter(int value) { return null; }

    public CommandMessage buildVideomodeResolution(int value) { return null; }

    public CommandMessage buildVideomodePurecinema(int value) { return null; }

    public CommandMessage buildVideomodeProgremotion(float level) { return null; }

    public CommandMessage buildVideomodeStreamSmoother(int value) { return null; }

    public CommandMessage buildVideomodeVideoPreset(int value) { return null; }

    public CommandMessage buildVideomodeVideoAdjust(int item, int value) { return null; }

    public CommandMessage buildZone2Power(int value) { return null; }

    public CommandMessage buildZone2Mute(int value) { return null; }

    public CommandMessage buildZone2VolumeStep(int value) { return null; }

    public CommandMessage buildZone2Input(int value) { return null; }

    public CommandMessage buildZone2Tone(int value) { return null; }

    public CommandMessage buildZone2ToneBass(float level) { return null; }

    public CommandMessage buildZone2ToneTreble(float level) { return null; }

    public CommandMessage buildZone2ChLevel(int channel, float level) { return null; }

    public CommandMessage buildZone3Power(int value) { return null; }

    public CommandMessage buildZone3Mute(int value) { return null; }

    public CommandMessage buildZone3VolumeStep(int value) { return null; }

    public CommandMessage buildZone3Input(int value) { return null; }

    public CommandMessage buildZone3ChLevel(int channel, float level) { return null; }

    public CommandMessage buildZone4Power(int value) { return null; }

    public CommandMessage buildZone4Input(int value) { return null; }

    public CommandMessage buildInputControlListOffset(int id, int offset) { return null; }

    public CommandMessage buildInputControlListSelect(int id, int index) { return null; }

    public CommandMessage buildInputControlListDirectSelect(int id, int index) { return null; }

    public CommandMessage buildInputControlAddFavorite(int index) { return null; }

    public CommandMessage buildInputControlRemoveFavorite(int index) { return null; }

    public CommandMessage buildAvrCommonKey() { return null; }

    public CommandMessage buildIpodUsbKey(int value) { return null; }

    public CommandMessage buildHmgKey(int value) { return null; }

    public CommandMessage buildSiriusKey(int value) { return null; }

    /**
     * BdCommand overrides every Bd builder from here to buildBdDisplay. It also adds
     * buildBdOpenClose, which has no counterpart in this class.
     */
    public CommandMessage buildBdExit() { return null; }

    public CommandMessage buildBdHomeMenu() { return null; }

    public CommandMessage buildBdTopmenu() { return null; }

    public CommandMessage buildBdPopupMenu() { return null; }

    public CommandMessage buildBdReturn() { return null; }

    public CommandMessage buildBdEnter() { return null; }

    public CommandMessage buildBdCursorUp() { return null; }

    public CommandMessage buildBdCursorDown() { return null; }

    public CommandMessage buildBdCursorRight() { return null; }

    public CommandMessage buildBdCursorLeft() { return null; }

    /**
     * The base gives this boolean no meaning. In BdCommand's overrides, true puts "L" in front of
     * the path.
     */
    public CommandMessage buildBdPower(boolean on) { return null; }

    public CommandMessage buildBdStop(boolean on) { return null; }

    public CommandMessage buildBdPlay(boolean on) { return null; }

    public CommandMessage buildBdPause(boolean on) { return null; }

    public CommandMessage buildBdNext(boolean on) { return null; }

    public CommandMessage buildBdPrev(boolean on) { return null; }

    public CommandMessage buildBdScanFwd(boolean on) { return null; }

    public CommandMessage buildBdScanRev(boolean on) { return null; }

    public CommandMessage buildBdReplay(boolean on) { return null; }

    public CommandMessage buildBdSkip(boolean on) { return null; }

    public CommandMessage buildBdAudio() { return null; }

    public CommandMessage buildBdSubtitle() { return null; }

    public CommandMessage buildBdDisplay() { return null; }

    /**
     * Parses one reply line. A subclass returns the next message of its sequence, if any.
     */
    public CommandMessage handleCommand(String response) { return null; }

    /**
     * Starts the subclass's next command sequence and returns its first message, if any.
     */
    public CommandMessage startSequence() { return null; }

    /**
     * Stores the listener and replaces any earlier one without notifying it. The base always
     * returns null. It is public and can be overridden, unlike bindListener, which does the same
     * store but is protected and final.
     */
    public CommandMessage setListener(ReleaseListener l) {
        this.listener = l;
        return null;
    }
    
    protected final void bindListener(ReleaseListener l) {
        this.listener = l;
    }
    
    protected final void releaseListener() {
        // Reads the field into a local first, so the call uses the listener that was bound when
        // release began. When none is bound, the method only leaves the field null.
        final ReleaseListener listen = this.listener;
        if (listen != null) {
            listen.onIndexReleased(this.index);
        }
        // Clearing after the callback makes a second call notify nobody. It also drops any
        // listener that onIndexReleased itself bound through bindListener or setListener.
        this.listener = null;
    }
    
    /**
     * The default only notifies and detaches the listener. An override keeps that behaviour only
     * if it calls super.release or releaseListener.
     */
    public void release() {
    	releaseListener();
    }
    
    /**
     * Stores the caller's list reference itself, not a copy, so later changes the caller makes to
     * that list show through items. Being final, subclasses cannot change how the list is stored.
     */
    public final void setItems(List items) {
        this.items = null;
        this.items = items;
    }
}
