package jp.selvedex.avsoft.android.icontrolav.activity.emphasis;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.Random;

/**
 * Glass that cracks over the bass tab: each threshold the level index reaches adds a crack stage
 * (the drawable level of the view's background). Cracks stay until reset. The glass is placed at
 * a random spot when it first cracks, and keeps that spot.
 */
final class GlassCrashView {
	final EmphasisActivity activity;
	private View view;
	private final int[] thresholds;
	private int stage = 0;
	private int positionX = -1;
	private int positionY = -1;
	private final Random random = new Random();

	GlassCrashView(EmphasisActivity activity, View view, int[] thresholds) {
		this.activity = activity;
		this.view = view;
		this.thresholds = thresholds;
		apply();
	}

	final void setLevel(int index) {
		int s = 0;
		for (int i = 0; i < thresholds.length; i++) {
			if (index >= thresholds[i]) s++;
		}
		if (s > stage) {
			if (positionX < 0 || positionY < 0) {
				pickPosition();
			}
			stage = s;
			apply();
		}
	}

	final void reset() {
		stage = 0;
		apply();
	}

	final void setPosition(int x, int y) {
		positionX = x;
		positionY = y;
		apply();
	}

	final int getPositionX() {
		return positionX;
	}

	final int getPositionY() {
		return positionY;
	}

	final void release() {
		view = null;
	}

	private void pickPosition() {
		if (view == null || !(view.getParent() instanceof View)) return;
		View parent = (View) view.getParent();
		int rangeX = parent.getWidth() - view.getWidth();
		int rangeY = parent.getHeight() - view.getHeight();
		positionX = rangeX > 0 ? random.nextInt(rangeX) : 0;
		positionY = rangeY > 0 ? random.nextInt(rangeY) : 0;
	}

	private void apply() {
		if (view == null) return;
		Drawable background = view.getBackground();
		if (background != null) {
			background.setLevel(stage);
		}
		if (positionX >= 0 && positionY >= 0) {
			view.setTranslationX(positionX);
			view.setTranslationY(positionY);
		}
		view.setVisibility(stage > 0 ? View.VISIBLE : View.INVISIBLE);
	}
}
