/*
 * Turns finger strokes into nine EQ band positions and draws them on the drawing looper. Touch
 * events on the UI thread write the levels and the stroke trail, each under its own lock, and
 * drawFrame reads a copy of the levels once per frame. start posts a setup task ahead of the first
 * frame, and stop posts a clearing task ahead of the base stop task. A finished stroke posts
 * ResetStateTask, or sets STATE_READY at once if there is no handler, and then notifies the
 * callback only if a band changed.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.emphasis;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.view.MotionEvent;

import java.util.ArrayList;

import jp.selvedex.avsoft.android.icontrolav2013.R;

/**
 * Nine-band EQ curve drawn by finger. Each band has a position 0..24 (12 is flat, 0 is the top).
 * A stroke over the bands moves each band it crosses to the finger's height; at the end of the
 * stroke the callback is told. Bands 63..250 Hz, 500 Hz..2 kHz and 4..16 kHz use the primary,
 * secondary and tertiary frame sets.
 */
final class EmphasisViewFingerEQ extends EmphasisViewBase {
	static final int BAND_COUNT = 9;
	static final int POSITION_MAX = 24;
	static final int POSITION_FLAT = 12;
	/** States: -1 images not loaded, 4 ready, 5 a finger is on the view. */
	static final int STATE_READY = 4;
	static final int STATE_TOUCHING = 5;
	private static final int[] POINT_FRAMES = { R.drawable.finger_eq_point0, R.drawable.finger_eq_point1,
			R.drawable.finger_eq_point2, R.drawable.finger_eq_point3 };
	private static final int[] GAIN_FRAMES = { R.drawable.finger_eq_gain_cut, R.drawable.finger_eq_gain_flat,
			R.drawable.finger_eq_gain_boost };
	private static final int[] LEVEL_FRAMES = { R.drawable.finger_eq_level, R.drawable.finger_eq_level,
			R.drawable.finger_eq_level };

	volatile int state = -1;
	volatile int frameIndex = 0;
	final BitmapFrameSet primaryFrameSet = new BitmapFrameSet(this, R.drawable.finger_eq_group0, POINT_FRAMES, LEVEL_FRAMES, GAIN_FRAMES);
	final BitmapFrameSet secondaryFrameSet = new BitmapFrameSet(this, R.drawable.finger_eq_group1, POINT_FRAMES, LEVEL_FRAMES, GAIN_FRAMES);
	final BitmapFrameSet tertiaryFrameSet = new BitmapFrameSet(this, R.drawable.finger_eq_group2, POINT_FRAMES, LEVEL_FRAMES, GAIN_FRAMES);
	/** Built after the frame sets, which it reads. */
	final FingerEqBitmaps bitmaps = new FingerEqBitmaps(this);
	/** The finger's trail of the current stroke, and the same as a path. */
	final ArrayList<PointF> points = new ArrayList<PointF>();
	final Path path = new Path();
	/**
	 * Locked on itself because the UI thread writes it and the drawing thread reads it.
	 */
	private final int[] levels = new int[BAND_COUNT];
	private EqCallback callback = null;
	/**
	 * Band and position of the previous touch point in this stroke; -1 between strokes, so the
	 * first point never interpolates.
	 */
	private int touchedBand = -1;
	private int lastPosition = -1;
	/**
	 * Set when any band actually moves, so a stroke that changes nothing does not reach the
	 * callback.
	 */
	private boolean changed = false;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private final RectF rect = new RectF();
	private final Path curve = new Path();

	EmphasisViewFingerEQ(Context context) {
		super(context);
		for (int i = 0; i < BAND_COUNT; i++) {
			levels[i] = POSITION_FLAT;
		}
		layers.add(new EmphasisBackgroundLayer(this, this));
	}

	public final void setEqCallback(EqCallback c) {
		this.callback = c;
	}

	public final void setCallback(EqCallback c) {
		setEqCallback(c);
	}

	/** Takes nine positions, each clamped to 0..24. */
	public final void setLevels(int[] values) {
		synchronized (levels) {
			// A shorter array leaves the remaining bands as they were; extra values are ignored.
			for (int i = 0; i < BAND_COUNT && i < values.length; i++) {
				levels[i] = Math.max(0, Math.min(POSITION_MAX, values[i]));
			}
		}
	}

	public final void getLevels(int[] out) {
		synchronized (levels) {
			System.arraycopy(levels, 0, out, 0, Math.min(out.length, BAND_COUNT));
		}
	}

	public final void readLevels(int[] out) {
		getLevels(out);
	}

	public final void updateView() {
		requestFrame();
	}

	public final void redraw() {
		updateView();
	}

	@Override
	final void onStartView(Handler h) {
		// The task is posted before start posts frameTask, so it runs before the first frame.
		h.post(new ReleaseAndResetTask(this));
	}

	@Override
	final void onStopView(Handler h) {
		// Posted ahead of the base ViewStopTask, so it runs first on the drawing thread.
		h.post(new ClearAndResetTask(this));
		super.onStopView(h);
	}

	@Override
	final void stepFrame() {
		super.stepFrame();
		// Counts frames to drive the alternating point frames during the intro.
		frameIndex++;
	}

	private float top(int h) {
		return h * 0.1f;
	}

	private float positionToY(float position, int h) {
		// Position 0 sits at 10% of the height and 24 at 80%. For example, with h=1000, position
		// 12 maps to 100+12*700/24=450.
		return top(h) + position * (h * 0.7f) / POSITION_MAX;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning false without a size keeps moveBand from dividing by zero, and the stroke is
		// ignored.
		if (!isEnabled() || getWidth() == 0 || getHeight() == 0) {
			return false;
		}
		float x = event.getX();
		float y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			state = STATE_TOUCHING;
			touchedBand = -1;
			changed = false;
			synchronized (points) {
				points.clear();
				path.reset();
				path.moveTo(x, y);
				points.add(new PointF(x, y));
			}
			moveBand(x, y);
			return true;
		case MotionEvent.ACTION_MOVE:
			synchronized (points) {
				path.lineTo(x, y);
				points.add(new PointF(x, y));
			}
			moveBand(x, y);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The lift point still counts before the trail is cleared.
			moveBand(x, y);
			synchronized (points) {
				points.clear();
				path.reset();
			}
			touchedBand = -1;
			Handler h = handler;
			if (h != null) {
				h.post(new ResetStateTask(this));
			} else {
				state = STATE_READY;
			}
			if (changed && callback != null) {
				callback.onLevelsChanged();
			}
			changed = false;
			return true;
		}
		return false;
	}

	/**
	 * Puts the band under x at the height y. Bands skipped between two touch points take the
	 * heights on the straight line between them.
	 */
	private void moveBand(float x, float y) {
		int w = getWidth();
		int h = getHeight();
		// The value is clamped because a drag can leave the view. For example, with w=900 and
		// x=450, 450*9/900=4.5 gives band 4.
		int band = Math.max(0, Math.min(BAND_COUNT - 1, (int) (x * BAND_COUNT / w)));
		// This is the inverse of positionToY. For example, with h=1000 and y=450,
		// (450-100)*24/700=12, which is flat.
		int position = Math.round((y - top(h)) * POSITION_MAX / (h * 0.7f));
		position = Math.max(0, Math.min(POSITION_MAX, position));
		synchronized (levels) {
			if (touchedBand >= 0 && Math.abs(band - touchedBand) > 1) {
				int dir = band > touchedBand ? 1 : -1;
				for (int b = touchedBand + dir; b != band; b += dir) {
					// For example, going from band 1 at 4 to band 4 at 10 gives band 2 the value
					// 4+6*1/3=6 and band 3 the value 4+6*2/3=8. The integer division truncates.
					int p = lastPosition + (position - lastPosition) * (b - touchedBand) / (band - touchedBand);
					changed |= levels[b] != p;
					levels[b] = p;
				}
			}
			changed |= levels[band] != position;
			levels[band] = position;
		}
		touchedBand = band;
		lastPosition = position;
	}

	private static BitmapFrameSet setOf(EmphasisViewFingerEQ v, int band) {
		// The default branch covers bands 6..8 and anything above them.
		switch (band / 3) {
		case 0: return v.primaryFrameSet;
		case 1: return v.secondaryFrameSet;
		default: return v.tertiaryFrameSet;
		}
	}

	private void drawBitmap(Canvas c, Bitmap b, RectF r) {
		if (b != null) {
			c.drawBitmap(b, null, r, paint);
		}
	}

	@Override
	final void drawFrame(Canvas c) {
		super.drawFrame(c);
		// Until state leaves -1, only the base layers are drawn.
		if (state < 0) return;
		int w = c.getWidth();
		int h = c.getHeight();
		float cw = w / (float) BAND_COUNT;
		float flatY = positionToY(POSITION_FLAT, h);
		// One copy per frame keeps every part of the frame consistent while a stroke is writing.
		int[] now = new int[BAND_COUNT];
		getLevels(now);
		float intro = introProgress();
		for (int g = 0; g < 3; g++) {
			rect.set(g * 3 * cw, 0, (g + 1) * 3 * cw, h);
			drawBitmap(c, setOf(this, g * 3).getBackground(), rect);
		}
		curve.reset();
		for (int i = 0; i < BAND_COUNT; i++) {
			BitmapFrameSet set = setOf(this, i);
			float cx = (i + 0.5f) * cw;
			// The intro scales each band's offset from flat. For example, at progress 0.5, level 4
			// draws at 12-8*0.5=8.
			float y = positionToY(POSITION_FLAT + (now[i] - POSITION_FLAT) * intro, h);
			// The bar spans from the level to the flat line. The +1 keeps a flat band at least one
			// pixel tall.
			rect.set(cx - cw * 0.1f, Math.min(y, flatY), cx + cw * 0.1f, Math.max(y, flatY) + 1);
			drawBitmap(c, set.getLevelFrame(i % 3), rect);
			// A lower position is higher on screen and picks boost (2). Equal picks flat (1), and
			// above picks cut (0).
			int gain = now[i] < POSITION_FLAT ? 2 : now[i] == POSITION_FLAT ? 1 : 0;
			rect.set(cx - cw * 0.25f, h * 0.86f, cx + cw * 0.25f, h * 0.94f);
			drawBitmap(c, set.getGainFrame(gain), rect);
			if (i == 0) curve.moveTo(cx, y); else curve.lineTo(cx, y);
		}
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(3);
		paint.setColor(0xFF3CC8FF);
		c.drawPath(curve, paint);
		paint.setStyle(Paint.Style.FILL);
		Bitmap pathPoint = bitmaps.getPathPoint();
		if (pathPoint != null) {
			// Locked because touch events append to the trail while it is drawn.
			synchronized (points) {
				for (int i = 0; i < points.size(); i++) {
					PointF p = points.get(i);
					c.drawBitmap(pathPoint, p.x - pathPoint.getWidth() / 2.0f, p.y - pathPoint.getHeight() / 2.0f, paint);
				}
			}
		}
		// The marker radius is bounded by both the band width and the view height.
		float r = Math.min(cw * 0.3f, h * 0.05f);
		for (int i = 0; i < BAND_COUNT; i++) {
			float cx = (i + 0.5f) * cw;
			float y = positionToY(POSITION_FLAT + (now[i] - POSITION_FLAT) * intro, h);
			// Frame 0 at rest, 1 under the finger, 2 and 3 take turns during the intro.
			int frame = introFrame >= 0 ? 2 + (frameIndex / 4) % 2 : (state == STATE_TOUCHING && i == touchedBand ? 1 : 0);
			rect.set(cx - r, y - r, cx + r, y + r);
			drawBitmap(c, setOf(this, i).getPointFrame(frame), rect);
		}
	}
}
