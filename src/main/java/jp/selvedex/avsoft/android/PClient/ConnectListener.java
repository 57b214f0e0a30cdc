/*
 * Callback that ConnectEventSource invokes, with no arguments, on connection changes.
 */
package jp.selvedex.avsoft.android.PClient;

import java.util.EventListener;

public interface ConnectListener extends EventListener {
	public void onConnect();
}
