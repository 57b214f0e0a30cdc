/*
 * Base of every control on the sound effect adjustment screen: it wraps one SoundExpSetting and
 * loads and recycles its sprite images. It draws a knob background, a rotated dial with an
 * optional extra overlay, and an optional secondary overlay. Touches go to the subclass's
 * onGesture when the root view treats the screen as a phase controller, and otherwise to the
 * SoundExpHost, reached through the owning SoundExpControlSet, as press, release and touch-up
 * events. Value writes go through setValue to the model, and while selected the control is the
 * model's listener, so its onValueChanged can refresh the host's list. Subclasses override
 * hasDial, getRotation, isRotary, isDisabled, onActivate and getText to shape drawing and
 * behaviour.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import jp.selvedex.avsoft.android.icontrolav.custom.BitmapSprite;
import jp.selvedex.avsoft.android.icontrolav2013.R;

/**
 * 音響効果調整画面で表示する１つのUI部品のデータ構造。
 */
abstract class SoundExpControl implements ItemRenderer, ValueChangeListener {

    /**
     * 単位表示のない選択肢のレイアウトを作成するレイアウトファクトリ。
     */
    static final LayoutFactory angleLayout = new RotaryLayoutFactory();

    /**
     * ミリ秒単位の選択肢のレイアウトを作成するレイアウトファクトリ。
     */
    static final LayoutFactory msLayout = new MsLayoutFactory();

    /**
     * デシベル単位の選択肢のレイアウトを作成するレイアウトファクトリ。
     */
    static final LayoutFactory dbLayout = new DbLayoutFactory();

    private final SoundExpSetting model;
    /**
     * Set through setHost; while null, getHost returns null, clicks do nothing, non-phase touches
     * return false and isActive is false.
     */
    protected SoundExpControlSet panel;
    /**
     * Each sprite is null until loadImages and again after releaseImages; drawing skips any sprite
     * that is null or not loaded.
     */
    private BitmapSprite
            primaryImage, secondaryImage,
            offImage, onImage,
            activeImage, dialImage, extraImage;

    private final Paint fillPaint = new Paint();
    private final Paint shadePaint = new Paint();
    /**
     * Shared scratch matrix, reset before each image is placed.
     */
    private final Matrix matrix = new Matrix();
    private final RectF tempBounds = new RectF();
    /**
     * Fixed sprites shared by every control; the active, dial and extra images come from the model
     * instead.
     */
    private final int offImageId = R.drawable.avr12_32k_ip_ic_1191,
            onImageId = R.drawable.avr12_32k_ip_ic_1192,
            secondaryImageId = R.drawable.avr12_32k_ip_ic_1208,
            primaryImageId = R.drawable.avr12_32k_ip_ic_1209;

    /**
     * このコントロールに関連付けられたオブジェクト。
     */
    public Object tag = null;

    /**
     * Read only by drawWithFocus, which overlays the secondary image while this is set and the
     * control is unfocused.
     */
    private boolean showSecondary = false;

    /**
     * Set while this control is the selected one; it is then drawn lit.
     */
    private boolean highlighted = false;

    SoundExpControl(SoundExpSetting model) {
        this.model = model;
        // Half-transparent black used by drawHighlight to shade disabled controls.
        shadePaint.setColor(0x80000000);
    }

    private static BitmapSprite loadImage(Resources resources, int resId) {
        BitmapSprite image = BitmapSprite.decode(resources, resId);
        image.load();
        return image;
    }

    private static BitmapSprite recycleImage(BitmapSprite image) {
        if (image != null)
            image.recycle();
        return null;
    }

    /**
     * Scales the image to state.width by state.height and moves it so its centre sits on state.x,
     * state.y; e.g. a 100 px sprite in a 50 wide state at x 200 gets scaleX 0.5 and transX 175.
     * When recycle is true the sprite's frame advances after each draw.
     */
    private void drawKnob(Canvas canvas, SoundExpState state, BitmapSprite image, boolean recycle) {
        if (image != null && image.isLoaded()) {
            final float scaleX = state.width / image.getWidth(),
                    scaleY = state.height / image.getHeight(),
                    transX = state.x - state.width / 2.0f,
                    transY = state.y - state.height / 2.0f;
            matrix.reset();
            matrix.postScale(scaleX, scaleY);
            matrix.postTranslate(transX, transY);
            image.draw(canvas, matrix, fillPaint);
            if (recycle)
                image.advanceFrame();
        }
    }

    public final SoundExpHost getHost() {
        return panel == null ? null : panel.host;
    }

    /**
     * モデルの設定項目パラメータに値を設定する。
     *
     * @param value 設定項目パラメータの新しい値。
     */
    void setLevel(int value) {
        model.setValue(value);
    }

    public final void loadImages(Resources resources) {
        primaryImage = loadImage(resources, primaryImageId);
        secondaryImage = loadImage(resources, secondaryImageId);
        offImage = loadImage(resources, offImageId);
        onImage = loadImage(resources, onImageId);
        activeImage = loadImage(resources, model.getImageResC());
        dialImage = loadImage(resources, model.getImageResB());
        // The extra overlay is optional: a zero resource id leaves extraImage as it was.
        if (model.getImageResD() != 0)
            extraImage = loadImage(resources, model.getImageResD());
    }

    /**
     * For dt up to 300 only the primary sprite is drawn, its frame advancing each time; after that
     * the control draws as unfocused.
     */
    @Override
    public final void drawAnimated(Canvas canvas, SoundExpState ctx, long dt) {
        if (dt <= 300) {
            drawKnob(canvas, ctx, primaryImage, true);
        } else {
            drawWithFocus(canvas, ctx, false);
        }
    }

    @Override
    public final void drawWithFocus(Canvas canvas, SoundExpState state, boolean isFocused) {
        // Background choice: the active image wins, then the on image when focused or highlighted,
        // else the off image.
        drawKnob(canvas, state, isActive() ? activeImage : (isFocused || highlighted ? onImage : offImage), false);
        BitmapSprite dial = dialImage;
        if (dial != null && dial.isLoaded()) {
            final float scaleX = state.width / dial.getWidth(),
                    scaleY = state.height / dial.getHeight(),
                    transX = state.x - state.width / 2.0f,
                    transY = state.y - state.height / 2.0f;
            // The pivot is the centre of the scaled image before translation, because the rotate
            // comes after the scale and before the translate.
            final float focusX = state.width / 2.0f, focusY = state.height / 2.0f;
            // Only a focused draw refreshes state.angle from getRotation; unfocused draws reuse
            // the angle already stored in state.
            if (isFocused) state.angle = getRotation();
            matrix.reset();
            matrix.postScale(scaleX, scaleY);
            matrix.postRotate(state.angle, focusX, focusY);
            matrix.postTranslate(transX, transY);
            dial.draw(canvas, matrix, fillPaint);
            BitmapSprite extra = extraImage;
            // The extra overlay shares the dial's matrix, so it turns with it; controls whose
            // hasDial is false never draw it.
            if (hasDial() && extra != null && extra.isLoaded())
                extra.draw(canvas, matrix, fillPaint);
        }
        if (showSecondary && !isFocused)
            drawKnob(canvas, state, secondaryImage, true);
    }

    public final void setHost(SoundExpControlSet set) {
        panel = set;
    }

    /**
     * Box of state.width by state.height centred on state.x, state.y; e.g. x 100 and width 40 give
     * left 80 and right 120. Subclasses widen it for their text.
     */
    @Override
    public void getBounds(SoundExpState state, RectF outBounds) {
        outBounds.left = state.x - state.width / 2.0f;
        outBounds.top = state.y - state.height / 2.0f;
        outBounds.right = state.x + state.width / 2.0f;
        outBounds.bottom = state.y + state.height / 2.0f;
    }

    /**
     * Listener callback registered by setSelected; the values are ignored and the host's list is
     * simply refreshed.
     */
    @Override
    public void onValueChanged(SoundExpSetting parameter, int oldValue, int newValue) {
        SoundExpHost host = getHost();
        if (host != null)
            host.refresh();
    }

    final void markPressed() {
        model.setEnabled(true);
    }

    /**
     * フォーカスのない描画時に第2画像を重ねて表示するかを設定する。
     *
     * @param enable 第2画像を表示させる場合はTRUEを設定し、非表示にする場合はFALSEを設定する。
     */
    public final void setShowSecondary(boolean enable) {
        showSecondary = enable;
    }

    /**
     * onSelect runs before onActivate, so the host saves feature states and records the pending
     * feature before any settings screen starts; without a host nothing happens.
     */
    final void onClick() {
        SoundExpHost host = getHost();
        if (host != null) {
            host.onSelect(this);
            onActivate();
        }
    }

    /**
     * クリックされた場合の処理。
     * 設定画面の起動などが一般的である。
     */
    void onActivate() {
    }

    @Override
    public final boolean onTouch(SoundExpViewBase root, SoundExpScreen gc, TouchEvent e, SoundExpState layout) {
        // On a phase controller screen touches go straight to the gesture, and a disabled control
        // swallows them while still returning true.
        if (root.isPhaseController(gc)) {
            if (!isDisabled())
                onGesture(e, layout);
        } else {
            SoundExpHost host = getHost();
            if (host == null) return false;

            // Otherwise touches only report to the host: down presses, up ends the touch, and
            // every other id, such as a move, counts as a release.
            switch (e.getId()) {
                case MotionEvent.ACTION_DOWN:
                    host.onPress(this, root);
                    break;

                case MotionEvent.ACTION_UP:
                    host.onTouchUp(this, root);
                    break;

                case MotionEvent.ACTION_CANCEL:
                    // A cancelled press never gets its up, so the root that onPress paused
                    // resumes here.
                    root.resume();
                    // fall through
                default:
                    host.onRelease(this);
                    break;
            }
        }
        return true;
    }

    /**
     * 回転や移動などの操作の実行を行う。
     *
     * @param e      操作を表すタッチイベント。
     * @param layout コントロールの配置情報。
     * @return タッチイベントを処理できた場合にTRUEを返す。
     */
    public abstract boolean onGesture(TouchEvent e, SoundExpState layout);

    /**
     * Recycles each sprite and nulls its field, so later draws skip it until loadImages runs
     * again.
     */
    public final void releaseImages() {
        primaryImage = recycleImage(primaryImage);
        secondaryImage = recycleImage(secondaryImage);
        offImage = recycleImage(offImage);
        onImage = recycleImage(onImage);
        activeImage = recycleImage(activeImage);
        dialImage = recycleImage(dialImage);
        extraImage = recycleImage(extraImage);
    }

    /**
     * 設定値を変更する。
     */
    void setValue(int value) {
        // The undo, redo, saved and default helpers and the subclasses' gestures all reach the
        // model's applyValue through here; setLevel calls the model's setValue instead.
        model.applyValue(value);
    }

    /**
     * Shades the bounds reported by getBounds, so subclasses that widen their bounds get their
     * labels shaded too.
     */
    protected final void drawHighlight(Canvas canvas, SoundExpState state) {
        if (isDisabled()) {
            getBounds(state, tempBounds);
            canvas.drawRect(tempBounds, shadePaint);
        }
    }

    /**
     * Passing this makes the control the model's listener, deselecting passes null, and the
     * model's active flag follows the same choice.
     */
    public final void setSelected(boolean selected) {
        model.setListener(selected ? this : null);
        model.setActive(selected);
    }

    /**
     * Unlike setSelected this only changes drawing: a highlighted control shows the on image.
     */
    final void setActive(boolean active) {
        highlighted = active;
    }

    /**
     * A persistent set asks the model whether it is available; a non-persistent set such as
     * SoundExpPanel uses isRotary, so a dial always shows its active image and a text pair only
     * while selected.
     */
    public final boolean isActive() {
        return panel == null ? false : (panel.isPersistent() ? model.isAvailable() : isRotary());
    }

    /**
     * 表示用のラベルを取得する。
     *
     * @return ラベルの文字列。
     */
    public final String getLabel() {
        SoundExpHost host = getHost();
        return model.getLabel(host == null ? null : host.getResources());
    }

    /**
     * The step count comes from the model's getImageResA.
     */
    public final int getStep() {
        return model.getImageResA();
    }

    public final SoundExpSetting getModel() {
        return model;
    }

    /**
     * Default true: the extra overlay is drawn on the dial unless a subclass, such as
     * TextPairControl, returns false.
     */
    public boolean hasDial() {
        return true;
    }

    /**
     * Degrees for the dial image in a focused draw; 0 leaves it unturned.
     */
    public float getRotation() {
        return 0.0f;
    }

    public boolean isRotary() {
        return false;
    }

    /**
     * Disabled controls are shaded by drawHighlight and ignore gestures on a phase controller
     * screen.
     */
    public boolean isDisabled() {
        return false;
    }

    final int getValue() {
        return model.getValue();
    }

    final void clearPressed() {
        model.setChecked(false);
    }

    final boolean isSelected() {
        return model.isOn();
    }

    /**
     * The undo, redo and saved values are read from the model's fields at call time and applied
     * like any other value.
     */
    final void applyUndoValue() {
        setValue(model.undoValue);
    }

    final void applyRedoValue() {
        setValue(model.redoValue);
    }

    final void applySavedValue() {
        setValue(model.savedValue);
    }

    final void applyDefaultValue() {
        setValue(model.getDefaultValue());
    }

    /**
     * Decimal text of the current value, e.g. -3 gives -3; TextPairControl returns a label
     * instead.
     */
    String getText() {
        return Integer.toString(model.getValue());
    }

}
