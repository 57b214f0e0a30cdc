/*
 * When run, fades out the activity's item name through the static fadeOutItemName.
 */
package jp.selvedex.avsoft.android.icontrolav.activity;

final class UpdateBarRunnable implements Runnable {
	final TransitionBarActivity activity;
	UpdateBarRunnable(TransitionBarActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		TransitionBarActivity.fadeOutItemName(activity);
	}
}
