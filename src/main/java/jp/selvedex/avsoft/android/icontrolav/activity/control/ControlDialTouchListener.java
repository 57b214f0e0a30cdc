/*
 * Converts the finger position on the volume dial into a clockwise angle, from 0 to 100 per turn.
 * It rotates the dial image by the amount dragged and calls onDialRotate on each accepted move.
 * That call carries a direction only once the drag has gathered more than five units. lastAngle
 * and pendingDelta carry state from one event to the next, so each drag needs an ACTION_DOWN
 * first.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.control;

import android.view.MotionEvent;
import android.view.View;

/**
 * Turns drags on the volume dial into rotation of volumeRotate and into step signals for
 * onDialRotate.
 */
final class ControlDialTouchListener implements View.OnTouchListener {
    private float lastAngle;
    private float pendingDelta;
    
    final ControlActivity activity;
    
    ControlDialTouchListener(ControlActivity activity){
        this.activity=activity;
    }

    public final boolean onTouch(View v, MotionEvent ev) {
        boolean handled = true;
        float w = v.getWidth();
        float h = v.getHeight();
        float x = ev.getX() - w / 2.0f;
        float y = ev.getY() - h / 2.0f;
        // The hit radius is taken from the width alone, so on a non-square view the circle is 0.4
        // of the width.
        float r = 0.4f * w;
        // Touches outside the dial circle are not handled.
        if (x * x + y * y > r* r ) {
            handled = false;
        }
        if(handled){
            // Angle as a percentage of a full turn, measured from the top of the dial.
            double angle_tmp = (6.283185307179586D - Math.atan2(-y, x)) * 100.0D / 6.283185307179586D - 75.0D; 
            if (angle_tmp < 0.0D) {
                angle_tmp += 100.0D;
            }
            float angle = (float)angle_tmp;
            int dir = 0;
     
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:{
                        pendingDelta = 0;
                        lastAngle = angle;
                    }  break;

                case MotionEvent.ACTION_MOVE: {
                        float da = angle - lastAngle;
                        // Drops jumps of 50 or more, such as crossing from 98 to 2 at the top,
                        // while lastAngle is still updated below.
                        if (-50.0F < da && da < 50.0F) {
                            // One unit is 3.6 degrees, so a da of 2.5 turns the view 9 degrees.
                            // The int cast truncates, and the modulo keeps the result in 0 to 359.
                            int volumeTemp = (int)(activity.mVolumeRotateView.getAngle() + 360.0F * da / 100.0F);
                            volumeTemp = (volumeTemp + 360) % 360;

                            activity.mVolumeRotateView.setAngle(volumeTemp);
                            pendingDelta += da;
                            // The direction stays 0 until more than 5 units (18 degrees) have
                            // gathered in one direction, then the sum restarts.
                            if (5F < pendingDelta) {
                                dir = 1;
                                pendingDelta = 0;
                            } else if (pendingDelta < -5F) {
                                dir = -1;
                                pendingDelta = 0;
                            }

                            ControlActivity.onDialRotate(activity, dir);
                        }

                        lastAngle = angle;
                    }  break;
                case MotionEvent.ACTION_UP:
                default:
                    break;
            }
        }
        return handled;
    }
}
