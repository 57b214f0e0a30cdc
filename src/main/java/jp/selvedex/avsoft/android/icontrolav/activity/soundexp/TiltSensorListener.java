/*
 * Copies each accelerometer reading into the activity. The negated first axis becomes tiltOffset
 * and the second axis becomes gravity, so a reading of (2.5, 9.0) stores -2.5 and 9.0. Accuracy
 * changes are ignored.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class TiltSensorListener
    implements SensorEventListener
{

    TiltSensorListener(SoundExpActivity soundexpactivity)
    {
        activity = soundexpactivity;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i)
    {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorevent)
    {
        activity.tiltOffset = -sensorevent.values[0];
        activity.gravity = sensorevent.values[1];
    }

    final SoundExpActivity activity;
}
