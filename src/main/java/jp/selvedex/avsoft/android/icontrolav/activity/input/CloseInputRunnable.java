/*
 * Runnable that the input activity posts with a delay; when it runs it sends the activity to the
 * input selection screen.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

final class CloseInputRunnable
  implements Runnable
{
  final InputControlActivity activity;
  
  CloseInputRunnable(InputControlActivity paramInputControlActivity)
  {
    this.activity = paramInputControlActivity;
  }
  
  @Override
  public final void run()
  {
    activity.openScreen(7);
  }
}
