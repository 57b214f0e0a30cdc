package jp.selvedex.avsoft.android.PClient;

public final class ConnectEventSource {
	private ConnectListener listener;

	/**
	 * Registers the listener notified of connection changes.
	 */
	public final void setListener(ConnectListener l) {
		listener = l;
	}

	/**
	 * Notifies the registered listener of a connection change.
	 * 
	 * @param info The connection information for the event.
	 */
	public final void fireConnect(ConnectionInfo info) {
		if (listener != null) {
			new PClientConnectEvent(this, info);
			listener.onConnect();
		}
	}

}
