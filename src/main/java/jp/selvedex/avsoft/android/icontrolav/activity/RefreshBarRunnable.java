/*
 * On each run, calls onTransitionCreated and marks the activity created if it is not yet created,
 * then calls onTransitionResumed and marks it resumed.
 */
package jp.selvedex.avsoft.android.icontrolav.activity;

final class RefreshBarRunnable implements Runnable{
	final TransitionBarActivity activity;
	RefreshBarRunnable(TransitionBarActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
        if (!activity.created) {
        	TransitionBarActivity.markCreated(activity);
        	activity.onTransitionCreated();
        }
        activity.onTransitionResumed();
        TransitionBarActivity.markResumed(activity);
	}
}
