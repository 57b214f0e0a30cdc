package jp.selvedex.avsoft.android.icontrolav.common;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/** Plays an animation on a target view when a touch is released. */
public class TouchAnimator implements View.OnTouchListener, Animation.AnimationListener {

	/** ui view id. */
	private int viewId = 0;
	/** The view cached to prevent looking up each time. */
	private View view = null;
	/** The animation played when the touch is released. */
	private Animation animation = null;
	/** animation resource to use when loading. */
	private int animResId = 0;
	/** The root view to search for the target view. */
	private View parentView = null;

	/** context, optional. */
	private Context context = null;


	/** onAnimationDone is called after the animation ends. */
	protected void onAnimationDone(TouchAnimator anim) {
		;
	}

	/** onTouchDown is called after the "touch down" event occurs. */
	protected boolean onTouchDown(TouchAnimator anim, View view) {
		// For ACTION_DOWN, onTouch returns whatever this method returns.
		return false;
	}

	/** onTouchUp is called after the "touch up" event occurs. */
	protected boolean onTouchUp(View view) {
		return false;
	}

	/** Clears both animation and view caches. */
	public void release() {
		// The listener is detached so that an animation still running cannot call onAnimationDone
		// after release. parentView and both ids are kept, so getView can look the view up again.
		if (view != null) {
			view.clearAnimation();
		}
		view = null;
		if (animation != null) {
			animation.setAnimationListener(null);
		}
		animation = null;
		context = null;
	}

	/**
	 * Constructor to initialize both the layout and view identifiers.
	 *
	 * @param  parentTarget view parent of the view.
	 * @param  targetId     identifier to get the layout.
	 * @param  layoutId     identifier of the animation.
	 */
	public TouchAnimator(Context context, View parentTarget, int targetId, int layoutId) {
		viewId = targetId;
		animResId = layoutId;
		parentView = parentTarget;
		this.context = context;
	}

	/**
	 * @return リソースからビューのインスタンスを取得します。
	 */
	public final View getView() {
		if (view == null) {
			// The view is looked up once and cached until release(). parentView must be non-null.
			view = parentView.findViewById(viewId);
		}
		return view;
	}

	// @see android.view.animation.Animation.AnimationListener
	public void onAnimationEnd(Animation animation) {
		onAnimationDone(this);
	}

	// @see android.view.animation.Animation.AnimationListener
	public void onAnimationRepeat(Animation animation) {
	}

	// @see android.view.animation.Animation.AnimationListener
	public void onAnimationStart(Animation animation) {
	}

	// @see android.view.View.OnTouchListener
	public boolean onTouch(View view, MotionEvent event) {
		final int action = event.getAction();
		switch(action) {
			case MotionEvent.ACTION_DOWN:
				return onTouchDown(this, view);
			case MotionEvent.ACTION_UP:
				// onTouchUp runs before the animation starts, and its result is what onTouch
				// returns. The animation plays whether or not onTouchUp handled the touch.
				final boolean bHandled = onTouchUp(view);
				final View v = getView();
				if (animation == null) {
					// The animation is loaded on the first touch-up and reused after that. This
					// object is its listener, so the end of the animation leads to
					// onAnimationDone.
					animation = AnimationUtils.loadAnimation(context, animResId);
					animation.setAnimationListener(this);
				}
				v.startAnimation(animation);
				return bHandled;
			default:
				break;
		}
		// Moves and all other actions are not consumed.
		return false;
	}
}
