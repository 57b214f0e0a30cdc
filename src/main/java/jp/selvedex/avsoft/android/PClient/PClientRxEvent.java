/*
 * Event handed to each RxListener, carrying the dispatcher as source and the ConnectionInfo that
 * holds the received bytes.
 */
package jp.selvedex.avsoft.android.PClient;

import java.util.EventObject;

public class PClientRxEvent extends EventObject {
  private static final long serialVersionUID = -637603851001963254L;
  
  public ConnectionInfo info;

  public PClientRxEvent(Object source, ConnectionInfo info) {
	super(source);
    this.info = info;
  }
  
}
