/*
 * Draws the ImageView's usual content turned clockwise by angle degrees about the view's centre;
 * setAngle stores the angle and invalidates so the next onDraw uses it.
 */
package jp.selvedex.avsoft.android.icontrolav.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 画像を中心の周りに回して表示するImageViewです（音量ダイヤル）。
 */
public class RotateImageView extends ImageView {
    /** 回転角（度、時計回り） */
    private int angle = 0;

    public RotateImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final int getAngle() {
        return angle;
    }

    /**
     * @param angle clockwise, in degrees
     */
    public final void setAngle(int angle) {
        this.angle = angle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Rotating the canvas before super.onDraw turns whatever the ImageView draws, and
        // save/restore keep the rotation from reaching anything drawn after this view.
        canvas.rotate(angle, getWidth() / 2.0f, getHeight() / 2.0f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
