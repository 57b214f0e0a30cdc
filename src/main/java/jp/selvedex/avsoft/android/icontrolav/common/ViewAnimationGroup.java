package jp.selvedex.avsoft.android.icontrolav.common;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import jp.selvedex.avsoft.android.icontrolav2013.R;

/** Plays one animation on several views at once. */
public final class ViewAnimationGroup implements Animation.AnimationListener {

	/** Application context. */
	private Context context = null;
	/** Animation resource to load. */
	private int animResId = R.anim.input_control_play_openning_0;
	/** Array of target views. */
	private CachedView[] targets = null;
	/** The parent view to search within for the targets by their ids. */
	private View rootView = null;


	/**
	 * Creates a group for a single view.
	 *
	 * @param ctx the application context.
	 * @param parentView the parent that contains the view.
	 * @param booklet the target view.
	 */
	public ViewAnimationGroup(Context ctx, View parentView, CachedView booklet) {
		targets = new CachedView[] { booklet };
		rootView = parentView;
		context = ctx;
	}

	/**
	 * Creates a group for multiple views.
	 *
	 * @param ctx the application context
	 * @param parentView the root parent view
	 * @param views the array of views
	 */
	public ViewAnimationGroup(Context ctx, View parentView, CachedView[] views) {
		targets = views;
		rootView = parentView;
		context = ctx;
	}

	/** Starts the animation on all target views. */
	public final void start() {
		// A new Animation is loaded on each start() and shared by all targets. The views run in
		// step, and the listener callbacks fire once for the whole group, not once per view.
		final Animation animation = AnimationUtils.loadAnimation(context, animResId);
		animation.setAnimationListener(this);

		for(int i = 0; i < targets.length; i++) {
			targets[i].getView(rootView).setAnimation(animation);
		}
		// setAnimation only attaches the animation. start() together with invalidating the root
		// makes the views draw and run it.
		animation.start();
		rootView.invalidate();
	}

	/** Stops the animation. */
	public final void stop() {
		for(int i = 0; i < targets.length; i++) {
			// Unlike onAnimationEnd, stop does not call onUnbind.
			targets[i].getView(rootView).setAnimation(null);
			targets[i].clearCache();
		}
		// rootView and context are cleared here, so the group cannot be started again after stop.
		rootView = null;
		context = null;
	}

	// @see android.view.animation.Animation.AnimationListener
	public final void onAnimationEnd(Animation animation) {
		for(int i = 0; i < targets.length; i++) {
			View view = targets[i].getView(rootView);
			// onUnbind receives the view before the animation is detached. The cache is then
			// cleared so that the next start looks the view up again.
			targets[i].onUnbind(view);
			view.setAnimation(null);
			targets[i].clearCache();
		}
	}

	// @see android.view.animation.Animation.AnimationListener
	public final void onAnimationRepeat(Animation animation) {
	}

	// @see android.view.animation.Animation.AnimationListener
	public final void onAnimationStart(Animation animation) {
		for(int i = 0; i < targets.length; i++) {
			// Each target's onBind runs once the shared animation actually starts, not when
			// start() is called.
			targets[i].onBind(targets[i].getView(rootView));
		}
	}
}
