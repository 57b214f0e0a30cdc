/*
 * Runnable that finishes hiding a screen. It calls onExit and hands control back to the screen
 * saved in next, starting that screen's timed transition from the hidden one and announcing it as
 * forward. Then it clears next.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

final class HideTask implements Runnable {

	final SoundExpScreen screen;

	HideTask(final SoundExpScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		this.screen.onExit();

		if (this.screen.next != null) {
			this.screen.next.next = this.screen;
			this.screen.next.onChildChanged(this.screen);
			this.screen.next.startTime = System.currentTimeMillis();
			this.screen.next.active = this.screen;
			this.screen.next.notifyTransition(this.screen, true);
		}
		// When next is null this still runs, which leaves the view with no current controller.
		this.screen.view.currentController = this.screen.next;
		this.screen.next = null;
	}
}
