/*
 * Runnable that makes a screen current. The previous current controller is saved in next and
 * becomes the source of a timed transition. That transition is announced as forward only when such
 * a previous controller existed.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

final class ShowTask implements Runnable {

	final SoundExpScreen screen;

	ShowTask(final SoundExpScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		this.screen.next = this.screen.view.currentController;
		this.screen.view.currentController = this.screen;
		this.screen.onChildChanged(this.screen.next);
		this.screen.startTime = System.currentTimeMillis();
		this.screen.active = screen.next;
		this.screen.notifyTransition(this.screen.active, this.screen.active != null);
	}

}
