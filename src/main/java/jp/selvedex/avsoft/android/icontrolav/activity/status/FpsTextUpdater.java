/*
 * Runs on the UI thread and writes the frame rate it was built with into the text_bot view.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import android.widget.TextView;

import jp.selvedex.avsoft.android.icontrolav2013.R;

final class FpsTextUpdater implements Runnable {
  final StatusEventDispatcher dispatcher;
  private final float        level;
  FpsTextUpdater(final StatusEventDispatcher note,
                 final float value0) {
      super();
      this.dispatcher = note;
      this.level = value0;
  }

  @Override
  public final void run() {
      ((TextView) this.dispatcher.activity.findViewById(R.id.text_bot))
              .setText(new StringBuilder().append("fps: ").append(this.level).toString());
  }

}
