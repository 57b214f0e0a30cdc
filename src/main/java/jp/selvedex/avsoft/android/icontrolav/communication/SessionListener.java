/*
 * Receives decoded frames and connection changes, each tagged with a session category.
 */
package jp.selvedex.avsoft.android.icontrolav.communication;

public interface SessionListener {
	void onData(int category, String data);
	void onStatus(int category, boolean connected);
}
