/*
 * Holds one row of a demo browsing menu: a type narrowed to a byte, a label, a focus state
 * starting at 0 and an image URL starting null.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.inputcontrol;

// ============================================================================
// ブラウジングメニュー 1項目分のデータ
// ============================================================================
public final class MenuItem {
    final DemoInputControlBase owner;
	public byte itemType;
	public String label;
	public byte focusState;
	public String imageUrl;

	public MenuItem(DemoInputControlBase owner, int input, String text) {
		this.owner = owner;
		itemType = (byte)input;
		label = text;
		focusState = 0;
		imageUrl = null;
	}
}
