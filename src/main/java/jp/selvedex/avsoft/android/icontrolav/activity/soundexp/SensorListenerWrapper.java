/*
 * Sits between the sensor service and one replaceable listener. It registers itself for the first
 * accelerometer and forwards accuracy and reading callbacks to whatever listener was last passed
 * to register. Callbacks are dropped while that listener is null. Calling register again moves the
 * registration to the new manager and listener.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

final class SensorListenerWrapper
    implements SensorEventListener
{

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i)
    {
        if(listener != null)
            listener.onAccuracyChanged(sensor, i);
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorevent)
    {
        if(listener != null)
            listener.onSensorChanged(sensorevent);
    }

    public final void register(SensorManager sensormanager, SensorEventListener sensoreventlistener)
    {
        // The old registration is removed only when a listener was set, because only then did the
        // previous call register this wrapper.
        if(sensorManager != null && listener != null)
            sensorManager.unregisterListener(this);
        sensorManager = sensormanager;
        listener = sensoreventlistener;
        // A null manager or listener leaves the wrapper unregistered, so a call like
        // register(null, null) detaches it completely.
        if(sensormanager != null && sensoreventlistener != null)
        {
            // Requires at least one TYPE_ACCELEROMETER sensor; otherwise get(0) throws.
            Sensor sensor = (Sensor)sensormanager.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0);
            // The rate argument 1 is the value of SensorManager.SENSOR_DELAY_GAME.
            sensormanager.registerListener(this, sensor, 1);
        }
    }

    private SensorEventListener listener;
    private SensorManager sensorManager;
}
