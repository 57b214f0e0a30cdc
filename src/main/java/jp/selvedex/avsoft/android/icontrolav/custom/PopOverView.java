package jp.selvedex.avsoft.android.icontrolav.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 吹き出し（ポップオーバー）です。画面全体に重ねて置き、showAtで指定した位置を矢印で指します。
 *
 * The balloon holds, left to right, a label (hidden until setLabel), a content view and an
 * accessory view. It is placed above the anchor when there is room and below it otherwise, and is
 * kept inside this view. A touch outside the balloon closes it (hidePopOver, which tells the
 * listener) and passes on to the views below; touches inside go to the balloon's views.
 */
public class PopOverView extends FrameLayout {
    private static final float ARROW_DP = 10.0f;

    private final LinearLayout balloon;
    private final TextView labelView;
    private final FrameLayout contentFrame;
    private final FrameLayout accessoryFrame;
    private final Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path arrowPath = new Path();
    private final float density;
    private PopOverListener listener = null;
    private int anchorX = 0;
    private int anchorTop = 0;
    private int anchorBottom = 0;
    private boolean arrowDown = true;

    public PopOverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        int padding = (int)(8 * density);
        int balloonColor = Color.argb(0xF0, 0x30, 0x30, 0x30);

        balloon = new LinearLayout(context);
        balloon.setOrientation(LinearLayout.HORIZONTAL);
        balloon.setGravity(Gravity.CENTER_VERTICAL);
        balloon.setPadding(padding, padding, padding, padding);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(balloonColor);
        shape.setCornerRadius(6 * density);
        balloon.setBackground(shape);

        labelView = new TextView(context);
        labelView.setTextColor(Color.WHITE);
        labelView.setSingleLine(true);
        labelView.setEllipsize(TextUtils.TruncateAt.END);
        labelView.setMaxWidth((int)(240 * density));
        labelView.setPadding(0, 0, padding, 0);
        labelView.setVisibility(View.GONE);
        contentFrame = new FrameLayout(context);
        accessoryFrame = new FrameLayout(context);
        balloon.addView(labelView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        balloon.addView(contentFrame, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        balloon.addView(accessoryFrame, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(balloon, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        arrowPaint.setColor(balloonColor);
        setWillNotDraw(false);
    }

    public final void setOnPopOverListener(PopOverListener listener) {
        this.listener = listener;
    }

    /**
     * Puts the view in the balloon, in place of the content set before.
     */
    public final void setContent(View view) {
        contentFrame.removeAllViews();
        if (view != null) {
            contentFrame.addView(view);
        }
    }

    /**
     * Puts the view at the right end of the balloon, in place of the one set before.
     */
    public final void setAccessoryView(View view) {
        accessoryFrame.removeAllViews();
        if (view != null) {
            accessoryFrame.addView(view);
        }
    }

    public final void setLabel(String label) {
        labelView.setText(label);
        labelView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the balloon pointing at x, above top or, without room there, below bottom. The
     * coordinates are in this view's own.
     */
    public final void showAt(int x, int top, int bottom) {
        anchorX = x;
        anchorTop = top;
        anchorBottom = bottom;
        setVisibility(View.VISIBLE);
        requestLayout();
        invalidate();
    }

    /**
     * Hides the balloon and tells the listener.
     */
    public final void hidePopOver() {
        setVisibility(View.INVISIBLE);
        if (listener != null) {
            listener.onUpdate();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int arrow = (int)(ARROW_DP * density);
        int w = balloon.getMeasuredWidth();
        int h = balloon.getMeasuredHeight();
        int balloonTop;
        if (anchorTop - arrow - h >= 0) {
            arrowDown = true;
            balloonTop = anchorTop - arrow - h;
        } else {
            arrowDown = false;
            balloonTop = anchorBottom + arrow;
        }
        int balloonLeft = Math.max(0, Math.min(anchorX - w / 2, getWidth() - w));
        balloon.layout(balloonLeft, balloonTop, balloonLeft + w, balloonTop + h);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        float arrow = ARROW_DP * density;
        arrowPath.reset();
        if (arrowDown) {
            arrowPath.moveTo(anchorX - arrow, balloon.getBottom());
            arrowPath.lineTo(anchorX + arrow, balloon.getBottom());
            arrowPath.lineTo(anchorX, balloon.getBottom() + arrow);
        } else {
            arrowPath.moveTo(anchorX - arrow, balloon.getTop());
            arrowPath.lineTo(anchorX + arrow, balloon.getTop());
            arrowPath.lineTo(anchorX, balloon.getTop() - arrow);
        }
        arrowPath.close();
        canvas.drawPath(arrowPath, arrowPaint);
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int x = (int)ev.getX();
            int y = (int)ev.getY();
            if (x < balloon.getLeft() || x >= balloon.getRight() || y < balloon.getTop() || y >= balloon.getBottom()) {
                hidePopOver();
                return false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
