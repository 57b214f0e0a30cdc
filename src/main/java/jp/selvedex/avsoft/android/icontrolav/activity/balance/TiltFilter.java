/*
 * Turns accelerometer readings into a ball position inside a circle of radius 144. onSensorChanged
 * stores the latest scaled x and y tilt; each update call blends them into smoothed velocities,
 * moves the position by them and keeps it inside the circle. push records the new position and its
 * distance from the origin, and reset places the ball at a point with no motion.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.balance;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

final class TiltFilter
implements SensorEventListener
{
    public TiltFilter()
    {
        damping = 0.10000000149011612D;
        decay = 0.9F;
        weight = 0.5F;
        elements = (new double[] {
            0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D
        });
        count = 0;
        limit = 144;
    }

    private static double blend(double d, double d1)
    {
        // Not a normalised average: with a constant input r the result settles at 0.5r / (1 - 0.9)
        // = 5r, so a steady tilt gives a steady speed of five times the scaled reading per update.
        return (double)0.9F * d + (double)0.5F * d1;
    }

    private void push(double d, double d1)
    {
        posX = d;
        posY = d1;
        double d3 = Math.sqrt(d * d + d1 * d1);
        double d2 = magnitude;
        // The previous magnitude goes into a 10-slot ring; count wraps from 9 back to 0.
        count = (count + 1) % elements.length;
        elements[count] = d2;
        magnitude = d3;
    }

    public final double getMagnitude()
    {
        return magnitude;
    }

    public final double getX()
    {
        return posX;
    }

    public final double getY()
    {
        return posY;
    }

    public final void reset(int i, int j)
    {
        for (int k = 0; k < elements.length; k++)
        {
            elements[k] = 0.0D;
        }

        smoothedX = 0.0D;
        smoothedY = 0.0D;
        // The position is set as given, with no clamping.
        push(i, j);
    }

    // Moves the position by the smoothed tilt and keeps it inside the circle of radius limit
    public final void update()
    {
        smoothedX = blend(smoothedX, sensorX);
        smoothedY = blend(smoothedY, sensorY);
        double d = smoothedX + posX;
        double d1 = smoothedY + posY;
        if (d < (double)(-limit))
            d = -limit;
        else if (d > (double)limit)
            d = limit;
        if (d1 < (double)(-limit))
            d1 = -limit;
        else if (d1 > (double)limit)
            d1 = limit;
        // Clamped to the square first, then projected onto the circle: e.g. (144,144) has squared
        // length 41472 > 20736 and length about 203.6, so it becomes about (101.8, 101.8).
        double d2 = d * d + d1 * d1;
        int sq = limit * limit;
        if (d2 > (double)sq)
        {
            double len = Math.sqrt(d2);
            d = d / len * limit;
            d1 = d1 / len * limit;
        }
        push(d, d1);
    }

    public final double getAngle()
    {
        double x = posX;
        double y = posY;
        // Degrees in [0, 360): acos gives 0 to 180 and a negative y mirrors it, e.g. (0,-144)
        // gives 90, so 270.
        double ang = Math.acos(x / Math.sqrt(x * x + y * y)) / 3.1415926535897931D * 180D;
        double result;
        if (y < 0.0D)
            result = 360D - ang;
        else
            result = ang;
        return result;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int i)
    {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorevent)
    {
        float values[] = new float[3];
        for (int idx = 0; idx < 3; idx++)
        {
            // Each axis is floored to three decimals, e.g. 1.23456 becomes 1.234 and -1.23456
            // becomes -1.235; then x is negated, both x and y are divided by 3, and only these two
            // are stored.
            float mult = sensorevent.values[idx] * 1000.0F;
            double val = Math.floor(mult) / 1000D;
            values[idx] = (float) val;
        }

        double rawX = values[0];
        double rawY = values[1];
        double tiltX = rawX;
        double scaledX = -tiltX / 3D;
        sensorX = scaledX;
        sensorY = rawY / 3D;
    }

    private final double damping;
    private final float decay;
    private final float weight;
    private double posX;
    private double posY;
    private double magnitude;
    private double smoothedX;
    private double smoothedY;
    private double sensorX;
    private double sensorY;
    private double elements[];
    private int count;
    private int limit;
}
