package jp.selvedex.avsoft.android.icontrolav.activity.status;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * <p>
 * OpenGL による状態表示ビューです。
 * </p>
 */
public class Fy14StatusView extends GLSurfaceView {
    /**
     * 3D ワールドを管理するオブジェクトです。
     */
    final StatusWorld state = new StatusWorld();
    /**
     * イベントの受け手を指定します。
     */
    FpsListener listener = null;
    long lastEventTime = 0;
    /**
     * 実際の描画処理に関わるオブジェクトです。
     */
    private final Renderer renderer;
    /**
     * 拡大操作を検出するためのオブジェクトです。
     */
    private ScaleGestureDetector scaleDetector;
    /**
     * ジェスチャー操作を検出するためのオブジェクトです。
     */
    private GestureDetector gestureDetector;

    /**
     * <p>
     * 新しい StatusView をインスタンス化します。
     * </p>
     * @param context
     */
    public Fy14StatusView(final Context context) {
        super(context);
        renderer = new SurfaceRenderer(this);
        // initialize() hands renderer to setRenderer, so renderer must be assigned first.
        // GLSurfaceView also needs the config chooser set before setRenderer, which initialize()
        // does in that order.
        this.initialize(context);
    }

    /**
     * <p>
     * 新しい StatusView をインスタンス化します。
     * </p>
     * @param context
     * @param attrs
     */
    public Fy14StatusView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        renderer = new SurfaceRenderer(this);
        // renderer must be set before initialize(), for the same reason as in the other
        // constructor.
        this.initialize(context);
    }

    /**
     * <p>
     * StatusView を初期化します。
     * </p>
     * @param context
     */
    private void initialize(final Context context) {
        // OpenGL 仕様の設定
        // ビット数 8, デプスバッファ使用, ステンシルバッファ不使用
        this.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        // グラフィックスエンジンのレンダラーを設定
        this.setRenderer(renderer);

        // 倍率変更ディテクタの準備
        this.scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
        // 物理移動ディテクタの準備
        this.gestureDetector = new GestureDetector(context, new GestureListener(this));
    }

    /**
     * <p>
     * タッチ操作を倍率変更ディテクタとジェスチャーディテクタに渡します。
     * </p>
     * @param event タッチイベント
     */
    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        this.scaleDetector.onTouchEvent(event);
        this.gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * <p>
     * キューイングの動作が正しく行われるように、
     * キューイングした上でインデックスを持つメソッドを呼び出します。
     * </p>
     * @param i0 インデックス
     */
    public final void queueSpeakerCount(final int i0) {
        // queueEvent runs the task on the GL rendering thread, so the call is ordered with drawing
        // instead of running on the calling thread. Every queue method below works this way.
        this.queueEvent(new SpeakerCountTask(this, i0));
    }
    /**
     * <p>
     * キューイングの動作が正しく行われるように、
     * キューイングした上で名前を持つメソッドを呼び出します。
     * </p>
     * @param name      名前
     */
    public final void queueCameraMove(final String name) {
        this.queueEvent(new CameraMoveTask(this, name));
    }
    /**
     * <p>
     * キューイングの動作が正しく行われるように、
     * キューイングした上で名前、インデックスを持つメソッドを呼び出します。
     * </p>
     * @param name      名前
     * @param value0    インデックス
     */
    public final void queueSpeakerLevel(final String name, final int value0) {
        this.queueEvent(new SpeakerLevelTask(this, name, value0));
    }
    /**
     * <p>
     * キューイングの動作が正しく行われるように、
     * キューイングした上で名前、ブール値を持つメソッドを呼び出します。
     * </p>
     * @param name      名前
     * @param value0    ブール値
     */
    public final void queueFading(final String name, final boolean value0) {
        this.queueEvent(new FadingTask(this, name, value0));
    }
    /**
     * <p>
     * キューイングの動作が正しく行われるように、
     * キューイングした上で名前および 3 つの整数値を持つメソッドを呼び出します。
     * 配列が null の場合は queueRemoveFlag を呼び出します。
     * </p>
     * @param name
     * @param value
     */
    public final void queueColor(final String name, final int[] value) {
        // A null array means removal. It queues queueRemoveFlag(name, false) instead of a value
        // update.
        if (value == null) {
            this.queueRemoveFlag(name, false);
        } else {
            // Only the first three elements are read. An array shorter than three throws
            // ArrayIndexOutOfBoundsException on the calling thread, and nothing is queued.
            this.queueEvent(new ColorTask(this, name, value[0], value[1], value[2]));
        }
    }

    /**
     * <p>
     * キューイングの動作が正しく行われるように、
     * キューイングした上でイベントの受け手を設定します。
     * </p>
     * @param listener イベントの受け手
     */
    public final void queueListener(final FpsListener listener) {
        // The listener is also set through the queue, so it takes effect after any events queued
        // before it.
        this.queueEvent(new SetListenerTask(this, listener));
    }
    /**
     * <p>
     * キューイングの動作が正しく行われるように、
     * キューイングした上でブール値を持つメソッドを呼び出します。
     * </p>
     * @param value0    ブール値
     */
    public final void queueFlag(final boolean value0) {
        this.queueEvent(new FlagTask(this, value0));
    }
    /**
     * <p>
     * キューイングの動作が正しく行われるように、
     * キューイングした上でインデックスを持つメソッドを呼び出します。
     * </p>
     * @param i0 インデックス
     */
    public final void queueHeightLevel(final int i0) {
        this.queueEvent(new HeightLevelTask(this, i0));
    }
    /**
     * <p>
     * キューイングの動作が正しく行われるように、
     * キューイングした上で名前を持つメソッドを呼び出します。
     * </p>
     * @param name      名前
     */
    public final void queueCameraJump(final String name) {
        this.queueEvent(new CameraJumpTask(this, name));
    }
    /**
     * <p>
     * キューイングの動作が正しく行われるように、
     * キューイングした上で名前、インデックスを持つメソッドを呼び出します。
     * </p>
     * @param name      名前
     * @param value0    インデックス
     */
    public final void queueSelectIndex(final String name, final int value0) {
        this.queueEvent(new SelectIndexTask(this, name, value0));
    }
    /**
     * <p>
     * キューイングの動作が正しく行われるように、
     * キューイングした上で名前、ブール値を持つメソッドを呼び出します。
     * </p>
     * @param name      名前
     * @param value0    ブール値
     */
    public final void queueSelectFlag(final String name, final boolean value0) {
        this.queueEvent(new SelectFlagTask(this, name, value0));
    }
    /**
     * <p>
     * キューイングの動作が正しく行われるように、
     * キューイングした上でブール値を持つメソッドを呼び出します。
     * </p>
     * @param value0 ブール値
     */
    public final void queueSelectAll(final boolean value0) {
        this.queueEvent(new SelectAllTask(this, value0));
    }
    /**
     * <p>
     * キューイングの動作が正しく行われるように、
     * キューイングした上でインデックスを持つメソッドを呼び出します。
     * </p>
     * @param i0 インデックス
     */
    public final void queueMode(final int i0) {
        this.queueEvent(new ModeTask(this, i0));
    }
    /**
     * <p>
     * キューイングの動作が正しく行われるように、
     * キューイングした上で名前を持つメソッドを呼び出します。
     * </p>
     * @param name      名前
     */
    public final void queueTrace(final String name) {
        this.queueEvent(new TraceTask(this, name));
    }
    /**
     * <p>
     * キューイングの動作が正しく行われるように、
     * キューイングした上で名前とブール値を持つメソッドを
     * 呼び出します。
     * </p>
     * @param name      名前
     * @param value0    ブール値
     */
    public final void queueClearFlag(final String name, final boolean value0) {
        this.queueEvent(new ClearFlagTask(this, name, value0));
    }
    /**
     * <p>
     * キューイングの動作が正しく行われるように、
     * キューイングした上で名前を持つメソッドを呼び出します。
     * </p>
     * @param name  名前
     */
    public final void queueUntrace(final String name) {
        this.queueEvent(new UntraceTask(this, name));
    }
    /**
     * <p>
     * キューイングの動作が正しく行われるように、
     * キューイングした上で名前とブール値を持つメソッドを呼び出します。
     * </p>
     * @param name  名前
     * @param value0
     */
    public final void queueRemoveFlag(final String name, final boolean value0) {
        this.queueEvent(new RemoveFlagTask(this, name, value0));
    }
    /**
     * <p>
     * キューイングの動作が正しく行われるように、
     * キューイングした上で名前とブール値を持つメソッドを呼び出します。
     * </p>
     * @param name
     * @param visibility
     */
    public final void queueVisibility(final String name, final boolean visibility) {
        this.queueEvent(new VisibilityTask(this, name, visibility));
    }
}
