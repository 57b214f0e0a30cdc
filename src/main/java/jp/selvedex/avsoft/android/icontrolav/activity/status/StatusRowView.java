/*
 * Wrapper for one status row found by view id, looked up through the activity on each call. The id
 * may name a plain TextView or a composite layout, so each method checks the type: text goes to
 * the view itself or to its R.id.text child, and enabling a composite row also toggles its bg_l
 * and bg_r backgrounds. setVisible hides with INVISIBLE, so the row keeps its space.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import android.view.View;
import android.widget.TextView;

import jp.selvedex.avsoft.android.icontrolav2013.R;

/**
 * ステータス行表示用クラス.<br>
 * 使用しているレイアウトにより、 引数viewIdに設定されるViewクラスが異なるため、<br>
 * Viewタグごとのメソッドを提供する。
 */
final class StatusRowView {
    private final int viewId;
    final Fy14StatusActivity activity;

    StatusRowView(final Fy14StatusActivity activity_p, final int viewId_p) {
        this.activity = activity_p;
        this.viewId = viewId_p;
    }

    public void setText2(final String text) {
        final View view = activity.findViewById(this.viewId);

        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        } else {
            ((TextView) view.findViewById(R.id.text)).setText(text);
        }
    }

    public void setTextAndEnabled(final String text, final boolean b) {
        setText2(text);
        this.setEnabled2(b);

    }

    public void setEnabled2(final boolean b) {
        final View view = activity.findViewById(this.viewId);

        if (view instanceof TextView) {
            view.setEnabled(b);
        } else {
            view.findViewById(R.id.bg_l).setEnabled(b);
            view.findViewById(R.id.bg_r).setEnabled(b);
            view.findViewById(R.id.text).setEnabled(b);
        }
    }

    public void setVisible(final boolean b) {
        activity.findViewById(viewId).setVisibility(b ? View.VISIBLE : View.INVISIBLE);
    }
}
