/*
 * Computes three-quarter-size bounds for a single control whose x sits half a side short of
 * viewWidth, in free or grid layout; index is fixed at 0.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

final class SingleLayoutCalculator extends ButtonControl {
	
	final SoundExpActivity activity;
	private final int index;
	
	SingleLayoutCalculator(SoundExpActivity activity, SoundExpViewBase view, ItemRenderer item) {
		super(view, item);
		this.activity = activity;
		index = 0;
	}

	final void computeFreeBounds(SoundExpState target) {
		float r = (this.viewWidth < viewHeight) ? this.viewWidth : viewHeight;
		// Example, shorter edge 400: side 71.25, x is viewWidth minus 35.625, and y is viewHeight
		// minus 190 (two full 95 sides) minus 35.625.
		float size = r * 0.2375F * 3.0F / 4.0F;
		target.width = size;
		target.height = size;
		target.x = this.viewWidth - size / 2.0F;
		target.y = viewHeight - 2.0F * r * 0.2375F - size / 2.0F;
	}
	
	final void computeGridBounds(SoundExpState target)
	{
		float r = (viewWidth < viewHeight) ? viewWidth : viewHeight;
		float unit = r * 2.0F / 17.0F;
		float spacing = 1.0F * unit / 10.0F;
		float firstX = viewHeight / 2.0F - 3.0F * unit - (spacing * 3.0F) / 2.0F;
		// Side is 1.5 units and, with index 0, y is simply firstX; for a 340x680 view that is unit
		// 40, side 60, y 214.
		float size = 2.0F * unit * 3.0F / 4.0F;
		target.width = size;
		target.height = size;
		target.x = viewWidth - target.width / 2.0F;
		target.y = firstX + index * (spacing + unit * 2.0F);
	}
}
