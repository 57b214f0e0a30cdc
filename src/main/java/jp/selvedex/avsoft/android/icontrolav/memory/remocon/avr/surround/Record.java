/*
 * Holds a code, a display label and a position as plain mutable public fields.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.surround;

public final class Record {
	public int code;
	public String label;
	public int position;

	public Record(int code, String label, int position) {
		this.code = code;
		this.label = label;
		this.position = position;
	}
}
