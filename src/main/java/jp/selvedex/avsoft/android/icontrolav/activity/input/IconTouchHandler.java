/*
 * Runs a touch animation on an icon view. Touch-down makes the animated view visible, touch-up
 * passes the touched view to the activity's icon click listener, and the view is hidden again when
 * the animation finishes.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.content.Context;
import android.view.View;

import jp.selvedex.avsoft.android.icontrolav.common.TouchAnimator;
import jp.selvedex.avsoft.android.icontrolav2013.R;

// ---------------------------------------------------------
// タッチ処理
// ---------------------------------------------------------
final class IconTouchHandler extends TouchAnimator {
	final InputControlActivity activity;

	IconTouchHandler(InputControlActivity activity, Context context, View view, int resource) {
		// Every instance plays the same input_control_touch animation; only the view and resource
		// differ.
		super(context, view, resource, R.anim.input_control_touch);
		this.activity = activity;
	}

	@Override
	public final void onAnimationDone(TouchAnimator animator) {
		View view = animator.getView();
		view.setVisibility(View.INVISIBLE);
	}

	@Override
	public final boolean onTouchUp(View view) {
		activity.iconClickListener.onClick(view);
		return true;
	}

	@Override
	public final boolean onTouchDown(TouchAnimator animator, View view) {
		View view2 = animator.getView();
		view2.setVisibility(View.VISIBLE);
		return true;
	}
}
