/*
 * Event that pairs its source with the ConnectionInfo describing a connection change; info is
 * public and mutable.
 */
package jp.selvedex.avsoft.android.PClient;

import java.util.EventObject;

public class PClientConnectEvent extends EventObject {

 private static final long serialVersionUID = -7736578181070706471L;

 public ConnectionInfo info;

  public PClientConnectEvent(Object source, ConnectionInfo info) {
    super(source);
    this.info = info;
  }
  
}
