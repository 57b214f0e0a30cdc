/*
 * Each callback gets an index; onProgress and onFinished also get an int value.
 */
package jp.selvedex.avsoft.android.icontrolav.communication;

public interface StatusListener {
	void onStarted(int index);
	void onProgress(int index, int value);
	void onFinished(int index, int value);
}
