package jp.selvedex.avsoft.android.icontrolav.custom;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

/**
 * Drawableリソースから作る、行列で描く画像です。animation-listのリソースならコマを持ち、advanceFrameで次のコマに進みます。
 *
 * decode only remembers the resource; load reads it. The sprite draws nothing until it is loaded
 * and after it is recycled.
 */
public final class BitmapSprite {
    /** 大きさを持たないDrawableを画像にするときの一辺（ピクセル） */
    private static final int DEFAULT_SIZE = 64;

    private final Resources resources;
    private final int resId;
    private Bitmap[] frames = null;
    private int frame = 0;

    private BitmapSprite(Resources resources, int resId) {
        this.resources = resources;
        this.resId = resId;
    }

    /**
     * @return a sprite of the drawable resId, not loaded yet
     */
    public static BitmapSprite decode(Resources resources, int resId) {
        return new BitmapSprite(resources, resId);
    }

    /**
     * Reads the resource: each frame of an animation-list, or the one image otherwise.
     */
    public final synchronized void load() {
        if (frames != null) {
            return;
        }
        Drawable drawable = resources.getDrawable(resId, null);
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable)drawable;
            Bitmap[] loaded = new Bitmap[animation.getNumberOfFrames()];
            for (int i = 0; i < loaded.length; i++) {
                loaded[i] = render(animation.getFrame(i));
            }
            if (loaded.length > 0) {
                frames = loaded;
            }
        } else {
            Bitmap bitmap = BitmapFactory.decodeResource(resources, resId);
            if (bitmap == null && drawable != null) {
                bitmap = render(drawable);
            }
            if (bitmap != null) {
                frames = new Bitmap[] { bitmap };
            }
        }
        frame = 0;
    }

    /** Drawableを自前の画像に描き写します（共有の画像をrecycleしないため） */
    private static Bitmap render(Drawable drawable) {
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : DEFAULT_SIZE;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : DEFAULT_SIZE;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Loads the sprite if it is not loaded yet.
     *
     * @return true when the sprite can be drawn
     */
    public final synchronized boolean prepare() {
        load();
        return frames != null;
    }

    public final synchronized boolean isLoaded() {
        return frames != null;
    }

    /**
     * @return the width of the first frame, 0 when not loaded
     */
    public final synchronized int getWidth() {
        return frames == null ? 0 : frames[0].getWidth();
    }

    /**
     * @return the height of the first frame, 0 when not loaded
     */
    public final synchronized int getHeight() {
        return frames == null ? 0 : frames[0].getHeight();
    }

    /**
     * Draws the current frame through the matrix.
     */
    public final synchronized void draw(Canvas canvas, Matrix matrix, Paint paint) {
        if (frames != null) {
            canvas.drawBitmap(frames[frame], matrix, paint);
        }
    }

    /**
     * Moves to the next frame, back to the first after the last.
     */
    public final synchronized void advanceFrame() {
        if (frames != null) {
            frame = (frame + 1) % frames.length;
        }
    }

    /**
     * Frees the images; the sprite draws nothing until it is loaded again.
     */
    public final synchronized void recycle() {
        if (frames != null) {
            for (Bitmap bitmap : frames) {
                bitmap.recycle();
            }
            frames = null;
        }
        frame = 0;
    }
}
