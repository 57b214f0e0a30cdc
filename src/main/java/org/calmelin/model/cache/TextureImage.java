/*
 * Loads an image from the app's assets into one GL texture, binds it for drawing and deletes it
 * again, with the loaded flag guarding each step. load decodes the bitmap, uploads it with linear
 * filtering and edge clamping, and frees it. release deletes the texture and clears the flag so
 * load can run again, and draw does nothing until a load has succeeded.
 */
package org.calmelin.model.cache;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

/**
 * Texture read from an image in the assets.
 */
final class TextureImage implements GlAsset {
	private final String assetPath;
	private final int[] id = new int[1];
	private boolean loaded;

	TextureImage(String assetPath) {
		this.assetPath = assetPath;
	}

	@Override
	public final void load(GL10 gl, Resources resources) {
		// A repeated load creates no second texture.
		if (loaded) {
			return;
		}
		Bitmap bitmap;
		try {
			InputStream in = resources.getAssets().open(assetPath);
			try {
				bitmap = BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// A missing or unreadable asset leaves loaded false, so draw binds nothing.
			e.printStackTrace();
			return;
		}
		// BitmapFactory returns null when the data can't be decoded as an image.
		if (bitmap == null) {
			return;
		}
		gl.glGenTextures(1, id, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, id[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		// After texImage2D the pixels are in GL, so the bitmap's memory can be freed at once.
		bitmap.recycle();
		loaded = true;
	}

	@Override
	public final void release(GL10 gl) {
		if (loaded) {
			gl.glDeleteTextures(1, id, 0);
			loaded = false;
		}
	}

	@Override
	public final void draw(GL10 gl) {
		if (loaded) {
			gl.glEnable(GL10.GL_TEXTURE_2D);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, id[0]);
		}
	}
}
