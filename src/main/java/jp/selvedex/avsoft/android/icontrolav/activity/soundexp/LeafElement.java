package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

/**
 * One feature on the view. It registers itself with its holder, which draws it and which, while
 * zoomed, lays out and draws each of its controls. Sizing, drawing and placing are those of
 * ButtonControl.
 */
abstract class LeafElement extends ButtonControl {

	private final ControlHolder controller;

	LeafElement(SoundExpViewBase view, ControlHolder holder) {
		super(view, holder);
		controller = holder;
		holder.leafElement = this;
	}

	final ControlHolder getController() {
		return controller;
	}

	/**
	 * The item shown for this feature: the holder's primary control.
	 */
	final ItemRenderer getItem() {
		return controller.getPrimary();
	}
}
