/*
 * Runnable that delivers one screen change to the view's stateListener, passing the view, this
 * screen, the target screen and the goForward flag. If no listener is set at the moment it runs,
 * the change is dropped.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

final class NotifyTask implements Runnable {

	final SoundExpScreen screen;
	private final SoundExpScreen target;
	private final boolean flag;

	NotifyTask(final SoundExpScreen screen, final SoundExpScreen target, final boolean flag) {
		this.screen = screen;
		this.target = target;
		this.flag = flag;
	}

	@Override
	public final void run() {
		if (this.screen.view.stateListener != null) {
			this.screen.view.stateListener.onScreenChanged(this.screen.view, this.screen, this.target, this.flag);
		}
	}
}
