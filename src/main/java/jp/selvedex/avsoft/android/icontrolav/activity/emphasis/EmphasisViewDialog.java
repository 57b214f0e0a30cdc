package jp.selvedex.avsoft.android.icontrolav.activity.emphasis;

import android.graphics.Canvas;
import android.graphics.Paint;

import jp.selvedex.avsoft.android.icontrolav2013.R;

/**
 * Dialog emphasis gauge: a column of 49 steps (-12..+12 dB in 0.5 dB) lit up to the level index,
 * with the level in dB under it. The intro fills the column up to the level.
 */
class EmphasisViewDialog extends EmphasisViewBase {
	static final int LEVEL_MAX_INDEX = 48;
	private static final int ZERO_INDEX = 24;
	private volatile int levelIndex = ZERO_INDEX;
	private final String label;
	private final int color;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	EmphasisViewDialog(EmphasisActivity activity) {
		this(activity, R.drawable.emphasis_dialog_bg, "DIALOG", 0xFF3CC8FF);
	}

	EmphasisViewDialog(EmphasisActivity activity, int backgroundRes, String label, int color) {
		super(activity);
		this.label = label;
		this.color = color;
		layers.add(new EmphasisLayer(this, backgroundRes));
	}

	/** Index 0..48; 24 is 0 dB. Values outside are clamped. */
	public final void setLevelIndex(int index) {
		levelIndex = Math.max(0, Math.min(LEVEL_MAX_INDEX, index));
	}

	@Override
	final void drawFrame(Canvas c) {
		super.drawFrame(c);
		int w = c.getWidth();
		int h = c.getHeight();
		float top = h * 0.12f;
		float bottom = h * 0.82f;
		float step = (bottom - top) / (LEVEL_MAX_INDEX + 1);
		float left = w * 0.35f;
		float right = w * 0.65f;
		int lit = Math.round(levelIndex * introProgress());
		for (int i = 0; i <= LEVEL_MAX_INDEX; i++) {
			float y = bottom - (i + 1) * step;
			if (i <= lit) {
				paint.setColor(color);
			} else {
				paint.setColor(i == ZERO_INDEX ? 0xFF8A96A3 : 0xFF2B3440);
			}
			c.drawRect(left, y + 1, right, y + step - 1, paint);
		}
		paint.setColor(0xFFFFFFFF);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(h * 0.06f);
		c.drawText(label, w / 2.0f, top - h * 0.03f, paint);
		c.drawText(String.format("%+.1f dB", levelIndex * 0.5f - 12.0f), w / 2.0f, bottom + h * 0.09f, paint);
	}
}
