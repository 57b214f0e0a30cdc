package jp.selvedex.avsoft.android.icontrolav.common;

/** Listener used for timer callbacks. */
public interface TimeoutListener {

	/** タイムアウトになった時のコールバックです。 */
	void onTimeout();
}
