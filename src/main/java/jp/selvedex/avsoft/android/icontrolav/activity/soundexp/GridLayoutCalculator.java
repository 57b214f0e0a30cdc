/*
 * Computes the square bounds of one indexed control, either placed freely from the activity's
 * origin values or placed in a four-column grid.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

final class GridLayoutCalculator extends LeafElement {
	
	final SoundExpActivity activity;
	private final int index;
	
	GridLayoutCalculator(SoundExpActivity context, SoundExpViewBase view, ControlHolder holder, int index) {
		super(view, holder);
		this.activity = context;
		this.index = index;
	}

	final void computeFreeBounds(SoundExpState target) {
		// Side is 0.2375 of the shorter view edge; x scales viewWidth by originX, and y scales the
		// side by originY.
		float r = (viewWidth < viewHeight) ? viewWidth : viewHeight;
		float size = r * 0.2375F;
		target.width = size;
		target.height = size;
		target.x = viewWidth * activity.originX;
		target.y = activity.originY * size;
	}
	
	final void computeGridBounds(SoundExpState target)
	{
		float r = (viewWidth < viewHeight) ? viewWidth : viewHeight;
		float unit = r * 2.0F / 17.0F;
		float spacing = 1.0F * unit / 10.0F;
		// Example, 340x680 view: unit 40, spacing 4, side 80, firstX 214; index 5 falls in column
		// 1, row 1, giving x 128 and y 298.
		float firstX = viewHeight / 2.0F - 3.0F * unit - (spacing * 3.0F) / 2.0F;
		float size = 2.0F * unit;
		target.width = size;
		target.height = size;
		// four cells per row
		target.x = spacing + unit + (spacing + size) * (index % 4);
		target.y = firstX + (index / 4) * (spacing + size);
	}
}
