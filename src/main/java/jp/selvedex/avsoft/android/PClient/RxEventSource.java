/*
 * Keeps RxListeners in a raw list and calls each in turn with a new PClientRxEvent; all of them
 * share one ConnectionInfo.
 */
package jp.selvedex.avsoft.android.PClient;

import java.util.ArrayList;

public final class RxEventSource {
  protected ArrayList listeners = new ArrayList();
      
  public final void addListener(RxListener listener) {
    this.listeners.add(listener);
  }

  public final void compact() {
    // Removes only the first null entry, if there is one.
    this.listeners.remove(null);
  }
  
  public final void fireRx(ConnectionInfo info) {
    for (int i = 0; i < this.listeners.size(); i++) {
      ((RxListener) this.listeners.get(i)).onReceive(new PClientRxEvent(this,
          info));
    }
  }

}
