package jp.selvedex.avsoft.android.icontrolav.communication;

final class ResetTask2 implements Runnable {
	final CommandManager owner;

	ResetTask2(CommandManager manager) {
		this.owner = manager;
	}

	@Override
	public final void run() {
		// Skipped when channels is null. Otherwise it calls access$1200.
		if (!(this.owner.channels != null)) {
			return;
		}

		CommandManager.access$1200(this.owner);
	}
}
