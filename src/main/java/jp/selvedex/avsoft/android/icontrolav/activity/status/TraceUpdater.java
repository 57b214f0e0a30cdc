/*
 * Carries one model position from the event dispatcher to the UI thread and applies it to the
 * trace view node with the given label. updateNodePosition ignores unknown labels and flips Y
 * against the view height.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

final class TraceUpdater implements Runnable {
  final StatusEventDispatcher dispatcher;
  private final String        label;
  private final float         x;
  private final float         y;
  private final float         z;

  TraceUpdater(final StatusEventDispatcher value0, final String note,
               final float value1,
               final float value2,
               final float value3) {
      super();
      this.dispatcher = value0;
      this.label = note;
      this.x = value1;
      this.y = value2;
      this.z = value3;
  }

  @Override
  public final void run() {
      this.dispatcher.activity.getTraceView().updateNodePosition(this.label, this.x, this.y, this.z);
  }

}
