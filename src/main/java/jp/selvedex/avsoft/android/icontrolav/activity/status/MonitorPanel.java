/*
 * Base for one monitor information panel: it keeps the id of a container view and writes name,
 * resolution, bit depth and format into fixed child TextViews inside that container. Each setter
 * looks the container up again through the activity on every call. Subclasses decide, per row
 * number, whether setVisibility2 shows the panel or hides it with INVISIBLE, which keeps its space
 * in the layout.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import android.view.View;
import android.widget.TextView;

import jp.selvedex.avsoft.android.icontrolav2013.R;

/**
 * モニタ情報系のTextView更新クラス.<br>
 */
abstract class MonitorPanel {
    private final int viewId;
    final Fy14StatusActivity activity;

    MonitorPanel(final Fy14StatusActivity activity_p, final int viewId_p) {
        this.activity = activity_p;
        this.viewId = viewId_p;
    }

    private void setTextById(final int id, final String text) {
        final View view = activity.findViewById(this.viewId);
        ((TextView) view.findViewById(id)).setText(text);
    }

    public void setMonitorName(final String sncText) {
        setTextById(R.id.monitor_name, sncText);
    }

    protected abstract boolean isRowVisible(int row);

    public void setVisibility2(final int row) {
        activity.findViewById(this.viewId)
                .setVisibility(isRowVisible(row) ? View.VISIBLE : View.INVISIBLE);
    }

    public void setResolution(final String text) {
        setTextById(R.id.monitor_resol, text);
    }

    public void setBitDepth(final String text) {
        setTextById(R.id.monitor_bit, text);
    }

    public void setFormat(final String text) {
        setTextById(R.id.monitor_format, text);
    }
}
