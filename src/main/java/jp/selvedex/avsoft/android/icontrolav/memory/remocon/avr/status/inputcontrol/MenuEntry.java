/*
 * Holds one level of a demo browsing menu: its kind, grid position, group, size and up to eight
 * MenuItem rows, plus the selected row.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.inputcontrol;

// ============================================================================
// ブラウジングメニュー 1階層分のデータ
// ============================================================================
public final class MenuEntry {
    final DemoInputControlBase owner;
	public byte kind;
	public byte visible;
	public byte column;
	public byte row;
	public byte group;
	public byte flags;
	public int depth;
	public int width;
	public int height;
	public MenuItem[] items;
	/**
	 * 選択中の項目.
	 */
	public int selectedIndex;

	/**
	 * Every int argument is narrowed to a byte, width and height included, so a width of 200 is
	 * stored as -56. visible and depth start at 1, flags at 0, and selectedIndex at -1 for no
	 * selection. All eight item slots start null for the caller to fill.
	 */
	public MenuEntry(DemoInputControlBase owner, int input, int iColumn, int iRow, int iGroup, int iWidth, int iHeight) {
		this.owner = owner;
		kind = (byte)input;
		visible = 1;
		column = (byte)iColumn;
		row = (byte)iRow;
		group = (byte)iGroup;
		flags = 0;
		depth = 1;
		width = (byte)iWidth;
		height = (byte)iHeight;
		items = new MenuItem[8];
		selectedIndex = -1;
	}
}
