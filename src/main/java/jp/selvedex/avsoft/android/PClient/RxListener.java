/*
 * Callback that RxEventSource invokes with one event for each received chunk.
 */
package jp.selvedex.avsoft.android.PClient;

import java.util.EventListener;

public interface RxListener extends EventListener {
  public void onReceive(PClientRxEvent evt);
  }
