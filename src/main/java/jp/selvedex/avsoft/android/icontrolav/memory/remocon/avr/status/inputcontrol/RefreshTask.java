package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.inputcontrol;

/**
 * Calls base.tick() when posted to a Handler.
 */
final class RefreshTask implements Runnable {
	final DemoInputControlBase base;

	RefreshTask(DemoInputControlBase base) {
		this.base = base;
	}

	public final void run() {
		base.tick();
	}
}
