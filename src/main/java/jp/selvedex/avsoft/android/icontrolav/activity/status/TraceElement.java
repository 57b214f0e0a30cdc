package jp.selvedex.avsoft.android.icontrolav.activity.status;

import android.graphics.Canvas;
import android.graphics.RectF;

/** トレースビューのマーカー. */
public abstract class TraceElement {
  /** element名称. */
  private final String name;
  /** 表示状態. */
  private boolean visible;
  /** 有効状態(ヒットテスト). */
  private boolean active;
  /** 平面オフセット座標. */
  final float[] offsets;

  /**
   * CONSTRUCTOR.
   * @param n name.
   */
  public TraceElement(final String n) {
    // A new element starts visible and hit-testable, with offsets[0] and offsets[1] at 0 and
    // offsets[2] at -2.
    this.visible = true;
    this.active = true;
    this.offsets = new float[3];
    this.name = n;
    this.offsets[2] = -2.0f;
  }

  /**
   * 平面位置のマーカーを描画.
   * @param c context of the parent canvas.
   * @param w parent width.
   * @param h parent height.
   * @param x component x position.
   * @param y component y position.
   */
  public abstract void draw(Canvas c, int w, int h, float x, float y);

  /**
   * Set highlight or not.
   * @param p parent component.
   * @param b truely if need.
   */
  public abstract void setHighlight(Fy14StatusTraceView p, boolean b);

  /**
   * Make hittest bound.
   * @param r rect.
   * @param w page width.
   * @param x page x coord of the position.
   * @param y page y coord of the position.
   * @return truely if finded.
   */
  public abstract boolean getHitBounds(RectF r, int w, float x, float y);

  /**
   * Set visibility.
   * @param b truely if target visible.
   */
  public final void setVisible(final boolean b) {
    this.visible = b;
  }

  /**
   * Set the state to active.
   * @param b truely if need.
   */
  public final void setActive(final boolean b) {
    this.active = b;
  }

  /** Implements hittest event. */
  public abstract void onTap();

  /** @return element name. */
  public final String getName() { return this.name; }
  /** @return truely if target visible. */
  public final boolean isVisible() { return this.visible; }
  /** @return truely if target active. */
  public final boolean isActive() { return this.active; }

  /** Clear offsets to default value. */
  public final void resetOffsets() {
    // Only the third offset is reset; the first two keep their current values.
    this.offsets[2] = -2.0f;
    return;
  }
}
