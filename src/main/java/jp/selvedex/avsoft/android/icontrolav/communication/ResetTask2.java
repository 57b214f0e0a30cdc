package jp.selvedex.avsoft.android.icontrolav.communication;

final class ResetTask2 implements Runnable {
	final CommandManager owner;

	ResetTask2(CommandManager manager) {
		this.owner = manager;
	}

	@Override
	public final void run() {
		// Skipped when mainChannel is null. Otherwise it calls release.
		if (!(this.owner.mainChannel != null)) {
			return;
		}

		this.owner.release();
	}
}
