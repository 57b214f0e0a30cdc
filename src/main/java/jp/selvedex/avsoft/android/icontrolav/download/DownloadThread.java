/*
 * Fetches a URL with HTTP GET on this looper thread and reports through a ResponseListener,
 * keeping progress and results in fields of the shared DownloadTask controller. request resets
 * those fields and posts a DownloadRunnable to the controller's handler. download connects and
 * records the length, charset and success. It lets readResponse gather the body into
 * controller.data, then calls the listener unless the task was cancelled. postRelease queues a
 * ReleaseTask on the same handler, and release clears the results and quits the looper.
 */
package jp.selvedex.avsoft.android.icontrolav.download;

import android.os.HandlerThread;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;

/**
 * 読み込み及びレスポンスリスナー起動スレッド
 */
final class DownloadThread extends HandlerThread {

	/** タスクメイン */
	final DownloadTask controller;
	/** レスポンスリスナー */
	public ResponseListener listener = null;

	/**
	 * コンストラクタ
	 * @param controller メインコントローラ
	 * @param name スレッド名
	 */
	public DownloadThread(final DownloadTask controller, final String name) {
		super(name);

		this.controller = controller;
	}
	/**
	 * 取得レスポンス読み込んでデータ抽出
	 * @param connection アクティブ HTTP コネクション
	 */
	final void readResponse( final HttpURLConnection connection ) {

		BufferedInputStream  reader = null;

		byte[]     buffer = new byte[32768];
		int         count = 0;
		ByteArrayOutputStream  stream = null;

		try {
			reader = new BufferedInputStream( connection.getInputStream());
			stream = new ByteArrayOutputStream();

			// cancelled is checked before each read of up to 32768 bytes, so a cancel stops after
			// the current chunk and leaves data unset.
			while( ! this.controller.cancelled ) {
				count = reader.read(buffer);
				// A negative count means end of stream; if the length was known and the stream
				// ended early (say 800 of 1000 bytes), data stays null.
				if( count < 0 ) {
					// サイズ不明の場合は終端までを取得データとする
					if( this.controller.contentLength < 0 ) {
						this.controller.data = stream.toByteArray();
					}
					break;
				}
				stream.write(buffer, 0, count);

				// bytesRead holds the running byte total here; download() sets it to 0 after
				// connecting.
				this.controller.bytesRead += count;
				int read = this.controller.bytesRead;

				// With a known length the loop stops once the total reaches it: for 50000 bytes,
				// reads of 32768 and 17232 bring bytesRead to 50000, and data is set without
				// waiting for end of stream.
				if( this.controller.contentLength >= 0 && read >= this.controller.contentLength ) {
					this.controller.data = stream.toByteArray();
					if( DownloadTask.counter > 0 ) {
						Log.d("URL", "COMPLETE : " + connection.getURL());
					}
					break;
				}
			}
			stream.flush();
			stream.close();
		}
		catch( Exception error ) {
			// Any read failure, such as a timeout, is only logged, and data keeps the value
			// request gave it.
			if( DownloadTask.counter > 0 ) {
				Log.e("URL", "Exception : " + error);
			}
		}
		finally {
			try {
				if( stream != null ) {
					stream.close();
				}
				if( reader != null ) {
					reader.close();
				}
			}
			catch( Exception ignore ) {}
		}
	}

	/**
	 * 後処理してスレッドを終了
	 */
	final void release( ) {
		// The listener and the stored results are cleared before the controller drops its handler
		// and thread; quitting the looper last ends this thread's message loop.
		this.listener = null;
		this.controller.data = null;
		this.controller.charsetName = null;
		this.controller.releaseHandler();
		this.controller.releaseThread();
		this.getLooper().quit();
	}

	/**
	 * 接続してデータを取得
	 * @param url 取得先URL
	 * @param listener レスポンスリスナー
	 */
	final void download( final String url, final ResponseListener listener ) {
		String  charset = null;
		HttpURLConnection  connection = null;
		// start assumes an opening quote and drops to 0 when the value has none.
		int  start = 1;

		this.listener = listener;

		try {
			connection = (HttpURLConnection) new URL( url ).openConnection();
			connection.setUseCaches(false);
			connection.setConnectTimeout(DownloadTask.defaultTimeout);
			connection.setReadTimeout(DownloadTask.defaultTimeout);
			connection.setRequestMethod("GET");
			connection.connect();

			// getContentLength gives -1 when the length is unknown, which makes readResponse read
			// to end of stream; bytesRead moves from the -1 set by request to 0.
			this.controller.contentLength = connection.getContentLength();
			this.controller.bytesRead = 0;

			// Content-Type から文字コードを抽出
			String contentType = connection.getContentType();
			if( contentType != null ) {
				String lower = contentType.toLowerCase();
				int index = lower.indexOf("charset");
				if( index >= 0 ) {
					int equal = lower.indexOf("=", index);
					if( equal >= 0 && equal + 1 < lower.length() ) {
						String value = lower.substring(equal + 1, lower.length());
						int end = value.length();
						int remain = value.length();
						// Example: for Content-Type text/xml; charset="UTF-8" the lowercased value
						// after = is the 7 characters "utf-8" with its quotes, so start 1 and end
						// 6 give utf-8; a value that is only a quote leaves remain at 0 and sets
						// no charset.
						if( remain > 0 && value.substring(0, 1).compareTo("\"") == 0 ) {
							remain--;
						} else {
							start = 0;
						}
						if( remain > 0 && value.substring(end - 1, end).compareTo("\"") == 0 ) {
							end--;
							remain--;
						}
						if( remain > 0 ) {
							charset = value.substring(start, end);
						}
					}
				}
			}
			if( charset != null ) {
				this.controller.charsetName = new String(charset);
			}

			int responseCode = connection.getResponseCode();
			// Only status 200 sets succeeded; the body is still read for other statuses.
			if( HttpURLConnection.HTTP_OK == responseCode ) {
				this.controller.succeeded = true;
			} else if( DownloadTask.counter > 0 ) {
				Log.e("URL", "Response Error : " + responseCode);
			}

			this.readResponse(connection);
		}
		catch( UnknownHostException error ) {
			this.controller.done = true;
			if( DownloadTask.counter > 0 ) {
				Log.e("URL", "Exception : " + error);
			}
		}
		catch( Exception error ) {
			if( DownloadTask.counter > 0 ) {
				Log.e("URL", "Exception : " + error);
			}
		}
		finally {
			if( connection != null ) {
				connection.disconnect();
			}
		}

		// The listener also runs after failures, with succeeded false, and is skipped only when
		// cancelled is set.
		if( ! this.controller.cancelled && this.listener != null ) {
			this.listener.onResult(this.controller.Self);
		}
	}

	/**
	 * 後処理をハンドラに登録
	 */
	final void postRelease( ) {
		// Posting to the same handler makes the release run after any download already queued
		// there.
		this.controller.handler.post(new ReleaseTask(this));
	}

	/**
	 * 取得状態を初期化して接続をハンドラに登録
	 * @param url 取得先URL
	 * @param listener レスポンスリスナー
	 */
	final void request( final String url, final ResponseListener listener ) {
		if( DownloadTask.counter > 0 ) {
			Log.d("URL", "URL CONNECT (Get Data) : " + url);
		}
		this.controller.data = null;
		// A value of -1 in contentLength and bytesRead marks the state before a connection is
		// made; download overwrites both.
		this.controller.contentLength = -1;
		this.controller.bytesRead = -1;
		this.controller.succeeded = false;
		this.controller.done = false;
		this.controller.charsetName = null;
		this.controller.handler.post(new DownloadRunnable(this, url, listener));
	}
}
