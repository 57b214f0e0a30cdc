/*
 * Owns a daemon Timer and a Counter. cancelAll stops the task and the timer, and it is idempotent
 * because it nulls both fields.
 */
package jp.selvedex.avsoft.android.PClient;

import java.util.Timer;

public final class TimerManager {

  HeartbeatTask task = null;
  
  Timer timer;
  
  Counter counter;

  public TimerManager() {
    // A daemon timer does not keep the JVM alive.
    this.timer = new Timer(true);
    this.counter = new Counter();
  }

  public final void cancelAll() {

    if (this.task != null) {
      this.task.cancel();
      this.task = null;
    }

    if (this.timer != null) {
      this.timer.cancel();
      this.timer = null;
    }
    
  }

  public final int getCount() {
    return this.counter.getCount();
  }
}
