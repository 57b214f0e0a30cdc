/*
 * A listener with two methods, onStart and onStop, both without arguments.
 */
package jp.selvedex.avsoft.android.icontrolav.communication;

public interface StartStopListener {
	void onStart();
	void onStop();
}
