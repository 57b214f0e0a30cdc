/*
 * A source adds a display name, label key and position to an item's code, order and disabled flag,
 * and copy returns a separate object with the same values.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.inputselector;

public final class InputSource extends InputItem {

	public String name;
	public String labelKey;
	public byte position;
	
	public InputSource() { 
	
		super();					
		
		code = -1;
		name = null;
		disabled = false;
		labelKey = null;
		order = -1;
		position = -1;
	}
	
	/**
	 * InputItem() runs first and sets code and order to -1, which these lines overwrite. Position
	 * starts at 0 here but at -1 in the no-arg constructor.
	 */
	public InputSource(int icode, String iname, String ilabelKey, int iorder)
	{
		code = (byte)icode;
		name = iname;
		disabled = false;
		labelKey = ilabelKey;
		order = (byte)iorder;
		position = 0;
	}
	
	/**
	 * Copies every field, including disabled and position. Null name or labelKey stays null.
	 */
	public final InputSource copy()
	{
		InputSource source = new InputSource();
		source.code = code;
		source.disabled = disabled;
		source.order = order;
		source.position = position;
		
		if (name != null) {
			source.name = new String(name);
		}
		if (labelKey != null) {
			source.labelKey = new String(labelKey);
		}
		
		return source;
	}
}
