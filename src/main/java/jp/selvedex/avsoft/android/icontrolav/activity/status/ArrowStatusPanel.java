package jp.selvedex.avsoft.android.icontrolav.activity.status;

import android.view.View;
import android.widget.TextView;

import jp.selvedex.avsoft.android.icontrolav2013.R;

/** infomation box. */
final class ArrowStatusPanel {
  /**
   * Id of the container view. Its children are looked up inside it on every call, so no view
   * reference is held.
   */
  private final int viewId;
  /** private access class outer reference. */
  final Fy14StatusActivity activity;

  /**
   * Create infomation box instance.
   * @param a origin activity instance.
   * @param i father resource id.
   */
  ArrowStatusPanel(final Fy14StatusActivity a, final int i) {
    super();
    this.activity = a;
    this.viewId = i;
  }

  private void setTextAt(final int id, final String s) {
    ((TextView)this.activity.findViewById(this.viewId).findViewById(id))
      .setText(s);
  }

  /**
   * Set arrow level.
   * @param i drawable level.
   */
  public final void setArrowLevel(final int i) {
    // The level of the background drawable selects its image. The arrow becomes visible when a
    // level is set here.
    View v = this.activity.findViewById(this.viewId).findViewById(R.id.arrow);
    v.getBackground().setLevel(i);
    v.setVisibility(View.VISIBLE);
  }

  /**
   * Set text at input position.
   * @param s text content.
   */
  public final void setInputText(final String s) {
    setTextAt(R.id.input, s);
  }

  /**
   * Set text at output position.
   * @param s text content.
   */
  public final void setOutputText(final String s) {
    setTextAt(R.id.output, s);
  }
}
