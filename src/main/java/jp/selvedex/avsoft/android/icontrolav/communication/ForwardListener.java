/*
 * Implements StatusListener for a ConnectionThread so that only progress events have an effect:
 * onProgress passes its category to ConnectionThread.skipCategory on the calling thread, and
 * started and finished events are ignored.
 */
package jp.selvedex.avsoft.android.icontrolav.communication;

/**
 * コネクションに関連のあるステータスをフォワードするクラスです。
 */
final class ForwardListener implements StatusListener {

	/** このイベントスレッドのオーナーです。 */
	final ConnectionThread connection;


	/**
	 * コンストラクタ
	 * @param conn イベントスレッド
	 */
	ForwardListener(ConnectionThread conn) {
		connection = conn;
	}

	// @see jp.selvedex.avsoft.android.icontrolav.communication.StatusListener
	public final void onStarted(int category) {
	}

	// @see jp.selvedex.avsoft.android.icontrolav.communication.StatusListener
	public final void onProgress(int category, int resultCode) {
		// The result code is dropped, so the category is all that matters here.
		ConnectionThread.skipCategory(connection, category);
	}

	// @see jp.selvedex.avsoft.android.icontrolav.communication.StatusListener
	public final void onFinished(int category, int resultCode) {
	}
}
