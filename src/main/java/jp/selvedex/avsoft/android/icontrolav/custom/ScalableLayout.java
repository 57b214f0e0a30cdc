package jp.selvedex.avsoft.android.icontrolav.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 中身が入りきらないとき、縦横比を保って縮めて表示するレイアウトです。
 *
 * While attached, each child that measures larger than this layout is scaled down about its top
 * left corner until it fits; children that fit keep their size. detach() returns every child to
 * its own size.
 */
public class ScalableLayout extends FrameLayout {
    private boolean attached = false;

    public ScalableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void attach() {
        attached = true;
        requestLayout();
    }

    public final void detach() {
        attached = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setScaleX(1.0f);
            child.setScaleY(1.0f);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!attached) {
            return;
        }
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            // The child's own size, without the limit of this layout.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            float scale = 1.0f;
            if (childWidth > width && childWidth > 0) {
                scale = Math.min(scale, (float)width / childWidth);
            }
            if (childHeight > height && childHeight > 0) {
                scale = Math.min(scale, (float)height / childHeight);
            }
            if (scale == 1.0f) {
                // It fits: measured again as FrameLayout did.
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            }
            child.setPivotX(0.0f);
            child.setPivotY(0.0f);
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
