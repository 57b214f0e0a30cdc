package jp.selvedex.avsoft.android.icontrolav.activity.emphasis;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import java.util.ArrayList;

/**
 * Surface of one emphasis tab. Frames are drawn on the looper given by setLooper, every
 * FRAME_INTERVAL ms from start until stop, while the surface exists. startIntro plays a short
 * intro; at its end the listener is told once.
 */
abstract class EmphasisViewBase extends SurfaceView {
	static final int FRAME_INTERVAL = 33;
	/** About half a second of frames. */
	static final int INTRO_FRAMES = 15;
	/** Side of a drawable that has no size of its own, in pixels. */
	private static final int DEFAULT_SIZE = 64;

	Handler handler = null;
	private Looper looper = null;
	volatile boolean running = false;
	private volatile EmphasisViewListener listener = null;
	/** Frames of the intro played so far; -1 when no intro is playing. */
	volatile int introFrame = -1;
	final ArrayList<EmphasisLayer> layers = new ArrayList<EmphasisLayer>();
	final Runnable frameTask = new ViewFrameTask(this);

	EmphasisViewBase(Context context) {
		super(context);
		getHolder().addCallback(new ViewSurfaceListener(this));
	}

	public final void setListener(EmphasisViewListener l) {
		this.listener = l;
	}

	public final void setViewListener(EmphasisViewListener l) {
		setListener(l);
	}

	public final void setLooper(Looper l) {
		this.looper = l;
	}

	public final void start() {
		if (handler != null || looper == null) return;
		handler = new Handler(looper);
		onStartView(handler);
		handler.post(frameTask);
	}

	public final void prepare() {
		start();
	}

	/**
	 * The frames stop; the images are freed on the drawing thread after the last frame.
	 */
	public final void stop() {
		if (handler != null) {
			handler.removeCallbacks(frameTask);
			onStopView(handler);
			handler = null;
		}
	}

	public final void dispose() {
		stop();
		listener = null;
		introFrame = -1;
	}

	public final void release() {
		dispose();
	}

	/**
	 * true plays the intro; false ends it at once. Either way the listener is told on the next
	 * frame after the end.
	 */
	public final void startIntro(boolean play) {
		introFrame = play ? 0 : INTRO_FRAMES;
	}

	public final void setNotifying(boolean play) {
		startIntro(play);
	}

	/** Draws the next frame now instead of at the next tick. */
	final void requestFrame() {
		Handler h = handler;
		if (h != null) {
			h.removeCallbacks(frameTask);
			h.post(frameTask);
		}
	}

	/** 0..1 through the intro, 1 when none plays. */
	final float introProgress() {
		int f = introFrame;
		return f < 0 ? 1.0f : Math.min(1.0f, f / (float) INTRO_FRAMES);
	}

	/** Runs on the drawing thread once per frame, before drawing. */
	void stepFrame() {
		int f = introFrame;
		if (f < 0) return;
		if (f < INTRO_FRAMES) {
			introFrame = f + 1;
			return;
		}
		introFrame = -1;
		EmphasisViewListener l = listener;
		if (l != null) {
			l.onIntroFinished();
		}
	}

	void onStartView(Handler h) {
	}

	void onStopView(Handler h) {
		h.post(new ViewStopTask(this));
	}

	void drawFrame(Canvas c) {
		c.drawColor(0xFF161B21);
		for (int i = 0; i < layers.size(); i++) {
			layers.get(i).drawLayer(c);
		}
	}

	/**
	 * Reads a drawable as a bitmap of its own; a drawable that is no image (a shape) is drawn into
	 * one.
	 */
	static Bitmap loadBitmap(Resources res, int id) {
		Bitmap b = BitmapFactory.decodeResource(res, id);
		if (b == null) {
			Drawable d = res.getDrawable(id, null);
			if (d != null) {
				int w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : DEFAULT_SIZE;
				int h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : DEFAULT_SIZE;
				b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
				d.setBounds(0, 0, w, h);
				d.draw(new Canvas(b));
			}
		}
		return b;
	}

	/** Scale that fits the whole bitmap inside w x h, keeping its aspect ratio. */
	static float fitScale(Bitmap b, int w, int h) {
		if (b == null || b.getWidth() == 0 || b.getHeight() == 0) return 1.0f;
		return Math.min(w / (float) b.getWidth(), h / (float) b.getHeight());
	}
}
