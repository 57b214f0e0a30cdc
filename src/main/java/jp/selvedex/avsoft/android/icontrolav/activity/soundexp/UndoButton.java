/*
 * Draws and handles a toggle button that alternately undoes and redoes the last recorded change of
 * a feature set. A touch release applies undo or redo to the set, flips the mode, shows the set's
 * secondary state and schedules ToggleRunnable to switch it back after 300 ms. Bitmaps are swapped
 * in and out under the object lock, and the button is shaded while no set is attached.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import jp.selvedex.avsoft.android.icontrolav.custom.BitmapSprite;
import jp.selvedex.avsoft.android.icontrolav2013.R;

/**
 * Undoボタンのクラス
 */
final class UndoButton implements ItemRenderer {
	private final SoundExpActivity activity;
	private BitmapSprite iconOn;
	private BitmapSprite iconOff;
	private int iconResId;
	private int focusIconResId;
	private int activeIconResId;
	private Matrix matrix;
	private Paint textPaint;
	private Paint shadowPaint;
	/**
	 * True means the next release applies undo and the button shows the Undo icon and label.
	 */
	private boolean isUndo;
	/**
	 * Null until a set is attached; while null, releases change nothing and the button is drawn
	 * shaded.
	 */
	FeatureSet featureSet;
	private Runnable delayedRunnable;

	/**
	 * コンストラクタ
	 * @param activity SoundExpActivity
	 */
	UndoButton(SoundExpActivity activity) {
		this.activity = activity;
		iconResId = R.drawable.avr12_32k_ip_ic_1127;
		focusIconResId = R.drawable.avr12_32k_ip_ic_1128;
		activeIconResId = R.drawable.avr12_32k_ip_ic_1129;
		matrix = new Matrix();
		textPaint = new Paint();
		shadowPaint = new Paint();
		isUndo = true;
		featureSet = null;
		delayedRunnable = new ToggleRunnable(this);

		textPaint.setAntiAlias(true);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(Color.WHITE);
		shadowPaint.setColor(0xC0000000);
	}

	public void releaseImages() {
		BitmapSprite onIcon, offIcon;
		// The fields are cleared under the lock and the sprites recycled after it, so the lock is
		// held only for the swap.
		synchronized (this) {
			onIcon = iconOn;
			offIcon = iconOff;
			iconOn = null;
			iconOff = null;
		}
		if (onIcon != null) {
			onIcon.recycle();
		}
		if (offIcon != null) {
			offIcon.recycle();
		}
	}
	public void loadResources(Resources resources) {
		// Both sprites are decoded and prepared before the lock is taken, then published together.
		BitmapSprite onIcon = BitmapSprite.decode(resources, iconResId);
		onIcon.load();
		onIcon.prepare();

		BitmapSprite offIcon = BitmapSprite.decode(resources, focusIconResId);
		offIcon.load();
		offIcon.prepare();

		synchronized (this) {
			iconOn = onIcon;
			iconOff = offIcon;
		}
	}

	@Override
	public void getBounds(SoundExpState currentState, RectF outputRect) {
	}

	@Override
	public boolean onTouch(SoundExpViewBase view, SoundExpScreen controller, TouchEvent event, SoundExpState state) {
		// Touches are not handled while the given controller is the phase controller.
		if (view.isPhaseController(controller)) {
			return false;
		}
		switch (event.getId()) {
		// The view is paused while the finger is down and resumed on release; any other action id
		// is still consumed by the return true below.
		case MotionEvent.ACTION_DOWN:
			view.pause();
			break;
		case MotionEvent.ACTION_UP:
			view.resume();
			SoundExpActivity.selectControl(activity, null);
			SoundExpActivity.hideNamePlateAnimated(activity);
			if (featureSet != null) {
				if (isUndo) {
					featureSet.applyUndoValue();
					isUndo = false;
				} else {
					featureSet.applyRedoValue();
					isUndo = true;
				}
				featureSet.setShowSecondary(true);
				// Removing first means repeated taps restart the 300 ms delay instead of queuing
				// several resets.
				activity.handler.removeCallbacks(delayedRunnable);
				activity.handler.postDelayed(delayedRunnable, 300);
			}
			break;
		}
		return true;
	}

	@Override
	public void draw(Canvas canvas, SoundExpState state) {
	}

	@Override
	public void drawWithFocus(Canvas canvas, SoundExpState state, boolean isFocused) {
		// Undo mode uses the normal icon and redo mode the focus icon; nothing is drawn if the
		// sprite is missing or not prepared.
		BitmapSprite icon = isUndo?iconOn:iconOff;
		if (icon == null || !icon.prepare()) {
			return;
		}
		// Scales the icon to the state box and moves its top-left corner to the center minus half
		// the size.
		float scaleX = state.width/icon.getWidth();
		float scaleY = state.height/icon.getHeight();
		float 左 = state.x - state.width/2f;
		float 上 = state.y - state.height/2f;

		matrix.reset();
		matrix.postScale(scaleX, scaleY);
		matrix.postTranslate(左, 上);

		// Text size scales with width: 70 px gives 16 and 140 px gives 32; the label sits 2/5 of
		// the height below the center.
		float textSize = 16f * state.width / 70f;
		textPaint.setTextSize(textSize);
		icon.draw(canvas, matrix, textPaint);

		canvas.drawText(isUndo?"Undo":"Redo", state.x, state.y + state.height * 2/5f, textPaint);

		// A translucent dark rectangle covers the button while there is nothing to undo.
		if (featureSet == null) {
			canvas.drawRect(左, 上, 左+state.width, 上+state.height, shadowPaint);
		}
	}

	@Override
	public void drawAnimated(Canvas canvas, SoundExpState state, long time) {
	}
	/**
	 * Attaching a set always resets to undo mode, so the first tap after a new change undoes it.
	 */
	public void setFeatureSet(FeatureSet featureSet) {
		this.featureSet = featureSet;
		isUndo = true;
	}
}
