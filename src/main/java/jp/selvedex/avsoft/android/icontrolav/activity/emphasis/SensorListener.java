package jp.selvedex.avsoft.android.icontrolav.activity.emphasis;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Turns the forward/back tilt (accelerometer y) into a level index 0..48 that rolls while the
 * device is tilted: update, on a timer, moves the index by the smoothed tilt. A steady tilt of
 * 3 m/s^2 moves it by about half a step (0.25 dB) per update.
 */
final class SensorListener implements SensorEventListener {
	private static final int MAX_INDEX = 48;
	private volatile double sensorY = 0.0;
	private double smoothed = 0.0;
	private double position = 24.0;

	SensorListener() {
	}

	/** Same smoothing as the balance tilt: a steady input s converges to 5s. */
	final void update() {
		smoothed = 0.9 * smoothed + 0.5 * sensorY;
		position += smoothed;
		if (position < 0.0) {
			position = 0.0;
			smoothed = 0.0;
		} else if (position > MAX_INDEX) {
			position = MAX_INDEX;
			smoothed = 0.0;
		}
	}

	final int getLevelIndex() {
		return (int) Math.round(position);
	}

	/** Puts the index at i with no carried motion. */
	final void setLevelIndex(int i) {
		position = Math.max(0, Math.min(MAX_INDEX, i));
		smoothed = 0.0;
	}

	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public final void onSensorChanged(SensorEvent event) {
		sensorY = Math.floor(event.values[1] * 1000.0) / 1000.0 / 30.0;
	}
}
