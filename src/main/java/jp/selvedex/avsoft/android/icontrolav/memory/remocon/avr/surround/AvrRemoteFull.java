package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.surround;

/**
 * Listening-mode table of the full remote (remote types other than 0 to 2). It offers every mode
 * of the newest table, SurroundModeTable, with its mode A/B format names.
 */
public class AvrRemoteFull extends SurroundModeTable {
}
