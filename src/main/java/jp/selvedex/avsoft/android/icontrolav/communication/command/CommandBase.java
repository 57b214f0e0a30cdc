package jp.selvedex.avsoft.android.icontrolav.communication.command;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.selvedex.avsoft.android.icontrolav.common.Common;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.BalanceStatus;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.FingerEqStatus;

/**
 * Base for device command sets. Every builder and query here returns null, so a subclass overrides
 * only the commands its device accepts. A null result means the subclass does not provide that
 * command. The class also holds the command's index, an optional item list and a release listener.
 */
public class CommandBase {

    /**
     * Whole-string pattern for an RGD reply: a decimal number and a model part, each in angle
     * brackets, then optional trailing whitespace such as "\r\n". The model part cannot contain
     * '>'.
     */
    private static final Pattern RESPONSE_PATTERN = Pattern.compile("RGD<([0-9]+)><([^>]+)>\\s*");

    /**
     * Stays -1 until a subclass assigns it. This is the value passed to the release listener.
     */
    protected int index = -1;
    /**
     * Raw list held by reference. setItems does not copy it.
     */
    protected List items = null;
    private ReleaseListener listener = null;

    // Returns the zero-based number of an RGD reply plus one, or -1 if it does not parse.
    public static int parseIndex(String response) {
        int idx;
        int resultIdx = -1;
        Matcher m = RESPONSE_PATTERN.matcher(response);
        // matches() needs the whole reply to fit, so any text after the brackets other than
        // whitespace fails. Any negative parse result, including the -1 default, leaves -1.
        // Example: "RGD<004><X>" gives 5.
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
            // Only the first '/' splits, so "RGD<0><AB/CD/E>" gives "CD/E". A model with no '/',
            // or one ending in '/', gives null, never an empty string.
            if ((pos = model.indexOf('/')) >= 0 && pos + 1 < model.length()) {
                suffix = model.substring(pos + 1);
            }
        }
        return suffix;
    }

    /**
     * Parses hexadecimal. Any failure gives -1, including null or a value above 7FFFFFFF such as
     * "FFFFFFFF". Example: "1F" gives 31.
     */
    protected static int parseHex(String hex) {
        int value = -1;
        try {
            value = Integer.parseInt(hex, 16);
        } catch (Exception e) {}
        return value;
    }
    

    /**
     * Builds the RGD reply a demo device would send. index is one-based, like the value parseIndex
     * returns, and is written zero-based and padded to three digits. So 5 gives
     * "RGD<004><DEMO-MODEL>\r\n", which parseIndex turns back into 5. An index of 0 or below still
     * sets the path but leaves lines empty.
     */
    public static CommandMessage buildDemoResponse(int index) {
        CommandMessage msg = new CommandMessage();
        msg.path = "?RGD";
        if (index > 0) {
            // An index of 1001 or more prints more than three digits, which the pattern's [0-9]+
            // still accepts.
            String line = "RGD<" + String.format("%03d", index - 1) + "><DEMO-MODEL>\r\n";
            msg.lines.add(line);
        }
        return msg;
    }

    /**
     * Returns defaultValue when value is null, not decimal, or outside int range. The parameter
     * doubles as the result.
     */
    protected static int parseIntOr(String value, int defaultValue) {
        try {
            defaultValue = Integer.parseInt(value);
        } catch (Exception e) {}
        return defaultValue;
    }

    public void clearItems() {
        this.items = null;
    }

    /**
     * False for every type here. Subclasses report the types they accept.
     */
    public boolean supports(eSendCommand type) {
        return false;
    }

    /**
     * From here on every stub returns null until a subclass overrides it.
     */
    public CommandMessage queryA(int volume) { return null; }

    public CommandMessage queryA() { return null; }

    public CommandMessage buildA(String value) { return null; }

    public CommandMessage buildA(boolean on) { return null; }

    public CommandMessage buildA(int code) { return null; }

    public CommandMessage buildA(int l, String url) { return null; }

    public CommandMessage buildA(int l, float balanceDb) { return null; }

    public CommandMessage buildA(float cutoffHz) { return null; }

    public CommandMessage queryB(int volume) { return null; }

    public CommandMessage queryB() { return null; }

    public CommandMessage buildB(boolean on) { return null; }

    public CommandMessage buildB(int pan) { return null; }

    public CommandMessage buildB(float preMix) { return null; }

    public CommandMessage buildB(int stream, int speaker) { return null; }

    public CommandMessage queryC(int volume) { return null; }

    public CommandMessage queryC() { return null; }

    public CommandMessage buildC(boolean on) { return null; }

    public CommandMessage buildC(int value) { return null; }

    public CommandMessage buildC(int stream, int speaker) { return null; }

    public CommandMessage buildC(float width) { return null; }

    public CommandMessage queryD() { return null; }

    public CommandMessage queryD(int volume) { return null; }

    public CommandMessage buildD(float v) { return null; }

    public CommandMessage buildD(int spagmCold) { return null; }

    public CommandMessage buildD(boolean on) { return null; }

    public CommandMessage buildD(int inputPattern, int value) { return null; }

    public CommandMessage queryE() { return null; }

    public CommandMessage queryE(int volume) { return null; }

    public CommandMessage buildE(float v) { return null; }

    public CommandMessage buildE(int v) { return null; }

    public CommandMessage buildE(boolean on) { return null; }

    public CommandMessage buildE(int delay, int speedDelta) { return null; }

    public CommandMessage queryF() { return null; }

    public CommandMessage queryF(int volume) { return null; }

    public CommandMessage buildF(int cuv) { return null; }

    public CommandMessage buildF(boolean on) { return null; }

    public CommandMessage queryG() { return null; }

    public CommandMessage queryG(int volume) { return null; }

    public CommandMessage buildG(int index) { return null; }

    public CommandMessage queryH() { return null; }

    public CommandMessage queryH(int volume) { return null; }

    public CommandMessage buildH(int inputIndex) { return null; }

    public CommandMessage queryI() { return null; }

    public CommandMessage queryI(int volume) { return null; }

    public CommandMessage buildI(int volume) { return null; }

    public CommandMessage queryJ() { return null; }

    public CommandMessage queryJ(int volume) { return null; }

    public CommandMessage buildJ(int volume) { return null; }

    public CommandMessage queryK() { return null; }

    public CommandMessage queryK(int volume) { return null; }

    public CommandMessage buildK(int volume) { return null; }

    public CommandMessage queryL() { return null; }

    public CommandMessage queryL(int volume) { return null; }

    public CommandMessage buildL(int volume) { return null; }

    public CommandMessage queryM() { return null; }

    public CommandMessage queryM(int volume) { return null; }

    public CommandMessage buildM(int volume) { return null; }

    public CommandMessage queryN() { return null; }

    public CommandMessage queryN(int volume) { return null; }

    public CommandMessage buildN(int volume) { return null; }

    public CommandMessage queryO() { return null; }

    public CommandMessage queryO(int volume) { return null; }

    public CommandMessage buildO(int volume) { return null; }

    public CommandMessage queryP() { return null; }

    public CommandMessage queryP(int volume) { return null; }

    public CommandMessage buildP(int volume) { return null; }

    public CommandMessage queryQ() { return null; }

    public CommandMessage queryQ(int volume) { return null; }

    public CommandMessage queryR() { return null; }

    public CommandMessage queryR(int volume) { return null; }

    public CommandMessage buildR(int tune) { return null; }

    public CommandMessage queryS() { return null; }

    public CommandMessage queryS(int volume) { return null; }

    public CommandMessage buildS(int tune) { return null; }

    public CommandMessage queryT() { return null; }

    public CommandMessage queryT(int volume) { return null; }

    public CommandMessage queryU() { return null; }

    public CommandMessage queryU(int volume) { return null; }

    public CommandMessage queryV() { return null; }

    public CommandMessage queryV(int volume) { return null; }

    public CommandMessage queryW() { return null; }

    public CommandMessage queryX() { return null; }

    public CommandMessage queryY() { return null; }

    public CommandMessage queryY(int volume) { return null; }

    public CommandMessage queryZ() { return null; }

    public CommandMessage queryZ(int volume) { return null; }

    public CommandMessage buildA(int stream, int freq) { return null; }

    public CommandMessage buildA(BalanceStatus bs) { return null; }

    public CommandMessage buildA(FingerEqStatus fs) { return null; }

    public CommandMessage buildA(byte kind, String value) { return null; }

    public CommandMessage buildAA() { return null; }

    public CommandMessage buildAB() { return null; }

    public CommandMessage buildAC() { return null; }

    public CommandMessage buildAa() { return null; }

    public CommandMessage buildAa(int code) { return null; }

    public CommandMessage buildAb() { return null; }

    public CommandMessage buildAb(int code) { return null; }

    public CommandMessage buildAc() { return null; }

    public CommandMessage buildAc(int code) { return null; }

    public CommandMessage buildAd() { return null; }

    public CommandMessage buildAd(int code) { return null; }

    public CommandMessage buildAe() { return null; }

    public CommandMessage buildAe(int code) { return null; }

    public CommandMessage buildAf() { return null; }

    public CommandMessage buildAf(int code) { return null; }

    public CommandMessage buildAg() { return null; }

    public CommandMessage buildAg(int code) { return null; }

    public CommandMessage buildAh() { return null; }

    public CommandMessage buildAh(int code) { return null; }

    public CommandMessage buildAi() { return null; }

    public CommandMessage buildAi(int code) { return null; }

    public CommandMessage buildAj() { return null; }

    public CommandMessage buildAj(int code) { return null; }

    public CommandMessage buildAk() { return null; }

    public CommandMessage buildAk(int code) { return null; }

    public CommandMessage buildAl() { return null; }

    public CommandMessage buildAl(int code) { return null; }

    public CommandMessage buildAm() { return null; }

    public CommandMessage buildAm(int code) { return null; }

    public CommandMessage buildAn() { return null; }

    public CommandMessage buildAn(int code) { return null; }

    public CommandMessage buildAo() { return null; }

    public CommandMessage buildAo(int code) { return null; }

    public CommandMessage buildAp(int code) { return null; }

    public CommandMessage buildAq() { return null; }

    public CommandMessage buildAq(int code) { return null; }

    public CommandMessage buildAr() { return null; }

    public CommandMessage buildAr(int code) { return null; }

    public CommandMessage buildAs() { return null; }

    public CommandMessage buildAs(int code) { return null; }

    public CommandMessage buildAt() { return null; }

    public CommandMessage buildAt(int code) { return null; }

    public CommandMessage buildAu() { return null; }

    public CommandMessage buildAu(int code) { return null; }

    public CommandMessage buildAv() { return null; }

    public CommandMessage buildAv(int code) { return null; }

    public CommandMessage buildAw() { return null; }

    public CommandMessage buildAw(int code) { return null; }

    public CommandMessage buildAx() { return null; }

    public CommandMessage buildAy() { return null; }

    public CommandMessage buildAz() { return null; }

    public CommandMessage buildB() { return null; }

    public CommandMessage buildB(int channelIndex, float levelDb) { return null; }

    public CommandMessage buildD() { return null; }

    public CommandMessage buildE() { return null; }

    public CommandMessage buildF() { return null; }

    public CommandMessage buildF(int channelIndex, int levelHalfDb) { return null; }

    public CommandMessage buildG() { return null; }

    public CommandMessage buildG(boolean on) { return null; }

    public CommandMessage buildH() { return null; }

    public CommandMessage buildH(boolean on) { return null; }

    public CommandMessage buildI() { return null; }

    public CommandMessage buildI(boolean on) { return null; }

    public CommandMessage buildJ() { return null; }

    public CommandMessage buildJ(boolean on) { return null; }

    public CommandMessage buildK() { return null; }

    public CommandMessage buildL() { return null; }

    public CommandMessage buildM() { return null; }

    public CommandMessage buildN() { return null; }

    public CommandMessage buildO() { return null; }

    public CommandMessage buildP() { return null; }

    public CommandMessage buildQ() { return null; }

    public CommandMessage buildQ(int code) { return null; }

    public CommandMessage buildR() { return null; }

    public CommandMessage buildS() { return null; }

    public CommandMessage buildT() { return null; }

    public CommandMessage buildU() { return null; }

    public CommandMessage buildV() { return null; }

    public CommandMessage buildW() { return null; }

    public CommandMessage buildX() { return null; }

    public CommandMessage buildY() { return null; }

    public CommandMessage buildZ() { return null; }

    public CommandMessage buildZ(int code) { return null; }

    /**
     * Only stores the listener and builds no message, so the return is always null.
     */
    public CommandMessage setListener(ReleaseListener l) {
        this.listener = l;
        return null;
    }
    
    /**
     * Same effect as setListener, with no return value and callable only from subclasses.
     */
    protected final void bindListener(ReleaseListener l) {
        this.listener = l;
    }
    
    /**
     * The field is read once into a local, the callback gets the current index, and then the field
     * is cleared. A later release finds null and calls nothing until a new listener is bound.
     */
    protected final void releaseListener() {
        final ReleaseListener listen = this.listener;
        if (listen != null) {
            listen.onIndexReleased(this.index);
        }
        this.listener = null;
    }
    
    /**
     * Hook for subclasses. The base version only notifies and drops the listener.
     */
    protected void release() {
    	releaseListener();
    }
    
    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show here.
     * Passing null has the same effect as clearItems.
     */
    public final void setItems(List items) {
        this.items = null;
        this.items = items;
    }
}
