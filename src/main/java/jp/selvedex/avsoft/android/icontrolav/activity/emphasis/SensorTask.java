package jp.selvedex.avsoft.android.icontrolav.activity.emphasis;

/**
 * The 83 ms tilt timer: reads the tilt and sends the level.
 */
final class SensorTask implements Runnable {
	final EmphasisActivity activity;

	SensorTask(EmphasisActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.updateSensorLevel();
	}
}
