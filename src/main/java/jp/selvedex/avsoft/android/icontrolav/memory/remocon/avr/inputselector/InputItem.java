package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.inputselector;

/**
 * Entry in a selector list. code and order are -1 until set, and disabled starts false.
 */
public class InputItem {
	public byte code;
	public byte order;
	public boolean disabled;

	public InputItem() {
		super();
		code = -1;
		order = -1;
		disabled = false;
	}
	/**
	 * Both ints are cast to byte, so values outside -128..127 wrap (200 becomes -56).
	 */
	public InputItem(int icode, int iorder) {
		this();
		code = (byte)icode;
		order = (byte)iorder;
	}
}
