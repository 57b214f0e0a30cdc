/*
 * Trace view marker that draws its icon centred on a point and, when highlighted, a shadowed blue
 * label joined to the point by a leader line that is kept inside the canvas. Nothing is drawn
 * until loadIcon has run. A tap deactivates touch areas, hides zone cells, sets every speaker off
 * and queues a camera move to the title.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import jp.selvedex.avsoft.android.icontrolav2013.R;

/** トレースビューのマーカー. */
class TraceMarker extends TraceElement {
  /**
   * Null before loadIcon and after releaseIcon; draw skips everything while it is null.
   */
  private Bitmap icon;
  private final Rect iconRect;
  private final RectF iconBounds;
  private boolean highlighted;
  private final Rect textBounds;
  private final Paint paint;
  private final String label;
  private final String title;
  private final int iconRes;
  /** private access class outer reference. */
  final Fy14StatusActivity activity;

  /**
   * CONSTRUCTOR.
   * @param a access class outer reference.
   * @param n name.
   * @param t title.
   * @param l label.
   */
  TraceMarker(final Fy14StatusActivity a, final String n, final String t, final String l) {
    super(n);
    this.activity = a;
    this.iconRes = R.drawable.avr13_32k_ip_st_2111;
    this.iconRect = new Rect();
    this.iconBounds = new RectF();
    this.highlighted = false;
    this.textBounds = new Rect();
    this.paint = new Paint();
    this.title = t;
    this.label = l;
  }

  public String getLabel() { return this.label; }

  @Override
  public final void draw(final Canvas c, final int w, final int h,
      final float x, final float y) {
    if(null!=this.icon) {
      // ラベルを描画
      if(this.highlighted) {
        // Sizes scale with canvas width; at w 320 the text is 15 px and the padding is 5 px.
        final float textSize = 0.046875f*w;
        final String t = getLabel();
        this.paint.setTextSize(textSize);
        this.paint.getTextBounds(t, 0, t.length(), this.textBounds);
        final float padding = 0.015625f*w;
        final float textWidth = textSize+this.textBounds.width();
        final float textHeight = padding+this.textBounds.height();
        // 75度
        final double theta = 1.3089969389957472;
        final double cost = Math.cos(theta), sint = Math.sin(theta);
        final float marginLine = 0.25f*(float)w;
        final float marginHoz = 0.0625f*(float)w;

        // 引き出し線の水平成分(ラベル幅を含む)
        final double dlyL = marginLine*cost+textWidth;
        final double dlyH = marginHoz *cost+textWidth;
        // 引き出し線の垂直成分
        final double dlxL = marginLine*sint;
        final double dlxH = marginHoz *sint;

        // right: 引き出し線の終点X, left: ラベル左端
        double right, left;
        // On the left half the label goes left of the point if the short reach fits, clamped at 0.
        // Otherwise it goes right, clamped at w. Setting left equal to right marks that right-side
        // case.
        if(x<=w/2) {
          if(x-dlyH>=0) {
            left = x-dlyL>0 ? x-dlyL : 0.0;
            right = textWidth+left;
          } else if(dlyH+x<=w) {
            left = right = (x+dlyL<w ? x+dlyL : w)-textWidth;
          } else {
            left = x-dlyL;
            right = textWidth+left;
          }
        } else if(x+dlyH<=w) {
          // On the right half the right side is tried first, mirroring the left-half order.
          left = right = (x+dlyL<w ? x+dlyL : w)-textWidth;
        } else if(x-dlyH>=0) {
          left = x-dlyL>0 ? x-dlyL : 0.0;
          right = textWidth+left;
        } else {
          left = right = x+dlyL-textWidth;
        }

        // bottom: 引き出し線の終点Y, top: ラベル上端
        double bottom, top;
        // The label goes above the point when the short reach plus text height fits, clamped at
        // the top. Otherwise it goes below, clamped at h.
        if(y-(dlxH+textHeight)>=0) {
          top = y-(dlxL+textHeight)>0 ? y-(dlxL+textHeight) : 0.0;
          bottom = textHeight+top;
        } else if(y+dlxH<=h) {
          bottom = y+dlxL<h ? y+dlxL : h;
          top = bottom-textHeight;
        } else {
          top = y-(dlxL+textHeight);
          bottom = textHeight+top;
        }
        // The underline always spans left to left plus textWidth; when left equals right, the text
        // is right-aligned at that far end.
        final float textStartX = (float)((left!=right?0.0f:textWidth)+left);
        final float textStartY = (float)(top+textHeight-padding);
        this.paint.setTextAlign(left!=right?Paint.Align.LEFT:Paint.Align.RIGHT);
        this.paint.setColor(Color.rgb(0x00, 0x00, 0x00));
        // A black copy offset by 0.00625 of the width is drawn first as a shadow under the blue
        // text.
        c.drawText(t, textStartX+0.00625f*w, textStartY+0.00625f*w, this.paint);
        this.paint.setColor(Color.rgb(0x0a, 0x70, 0xff));
        c.drawText(t, textStartX, textStartY, this.paint);
        this.paint.setStrokeWidth(0.00468750f*w);
        c.drawLine(x, y, (float)right, (float)bottom, this.paint);
        c.drawLine((float)right, (float)bottom, (float)((left!=right?0.0f:textWidth)+left), (float)bottom, this.paint);
      }
      // アイコンを描画
      final float iconSize = 30f*w/320f;
      // The icon is drawn 30 px wide on a 320-px canvas, scaled with the width and centred on the
      // point.
      this.iconRect.set(0, 0, this.icon.getWidth(), this.icon.getHeight());
      this.iconBounds.set(
        x-iconSize/2.0f, y-iconSize/2.0f,
        x+iconSize/2.0f, y+iconSize/2.0f
      );
      c.drawBitmap(this.icon, this.iconRect, this.iconBounds, null);
    }
  }

  @Override
  public final void setHighlight(final Fy14StatusTraceView p, final boolean b) {
    this.highlighted = b;
    // Invalidating the parent makes the label appear or vanish on the next draw.
    p.invalidate();
    onHighlightChanged(b);
  }

  protected void onHighlightChanged(final boolean b) {
  }

  @Override
  public final boolean getHitBounds(final RectF r, final int w,
      final float x, final float y) {
    // The hit box is twice the drawn icon size (60 px square at width 320), and a box is always
    // reported.
    final float iconSize = 30f*(2*w)/320f;
    r.set(x-iconSize/2.0f, y-iconSize/2.0f, x+iconSize/2.0f, y+iconSize/2.0f);
    return true;
  }

  /** アイコン画像を読み込む. */
  public final void loadIcon() {
    // Decodes only once; repeated calls keep the bitmap already loaded.
    if(null==this.icon) {
      this.icon = BitmapFactory.decodeResource(this.activity.getResources(), this.iconRes);
    }
  }

  /** アイコン画像を解放する. */
  public final void releaseIcon() {
    if(null!=this.icon) {
      // Nulling the field after recycle keeps draw from using the freed bitmap.
      this.icon.recycle();
      this.icon = null;
    }
  }

  @Override
  public final void onTap() {
    this.activity.setTouchAreasActive(false);
    this.activity.setZoneCellVisible(0);

    Fy14StatusView v = this.activity.getStatusView();
    // 選択を解除
    for(final StatusElement m : (Iterable<StatusElement>) this.activity.allSpeakers) {
      m.setOff(v);
    }
    v.queueCameraMove(this.title);
  }
}
