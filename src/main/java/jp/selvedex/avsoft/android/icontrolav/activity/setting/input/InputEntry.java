/*
 * Copy of an input's code and order rank used while reordering; -1 marks an unset value, and
 * values outside -128 to 127 wrap when narrowed to byte.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting.input;

final class InputEntry {
	final InputEditActivity activity;
	
	public byte id;
	public byte order;
	
	private InputEntry(InputEditActivity activity) {
		this.activity = activity;
		this.id = -1;
		this.order = -1;
	}
	
	public InputEntry(InputEditActivity activity, int id, int order) {
		this(activity);
		this.id = (byte) id;
		this.order = (byte) order;
	}
}
