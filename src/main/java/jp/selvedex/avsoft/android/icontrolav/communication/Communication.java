package jp.selvedex.avsoft.android.icontrolav.communication;

import android.content.Context;
import android.os.Handler;

import jp.selvedex.avsoft.android.controlpoint.ControlPoint;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceMemory;

/**
 * 通信処理へのアクセスクラスです。
 */
public final class Communication {
	/** 待ち時間（ミリ秒）です。 */
	private final int connectTimeout = 1500;
	/** 間隔（ミリ秒）です。 */
	private final int retryInterval = 100;

	/** Activity contextへの参照です。 */
	Context context = null;
	/** 接続対象のデバイス情報です。 */
	ControlPoint deviceInfo = null;
	/** 通信スレッドのハンドラです。 */
	Handler handler = null;
	/** Whether we are busy or not. */
	boolean busy = false;
	/** Whether we are ready or not. */
	boolean ready = false;
	/** Device memory storage singleton. */
	MemoryManager memoryStore = MemoryManager.getInstance();
	/** コマンドマネージャのインスタンスです。 */
	CommandManager connector = CommandManager.getInstance();
	/** Current status of the connection state machine. */
	eStatusConnect status = eStatusConnect.STATUS_STABILITY;
	/** エラーコードです。 */
	int errorCode = 0;
	/** Set by shutdown: link up/down notices are no longer posted to the screens. */
	boolean notificationsSuspended = false;

	/** 通信スレッドです。 */
	ConnectionThread worker = null;

	/** Push-content (+PU+) state: 1 once its screen is started from input select. */
	int pushConState = 0;

	/** シングルトンインスタンスです。 */
	static Communication instance = null;


	/**
	 * プライベートコンストラクタ。
	 */
	private Communication() {
		// The worker is started before its looper is requested. handler is bound to that looper,
		// so Runnables posted through it run on the worker thread, not on the caller's thread.
		worker = new ConnectionThread(this, "Communication");
		worker.start();
		handler = new Handler( worker.getLooper() );

		busy = false;
		ready = false;
	}

	/** シングルトンのアクセスメソッドです。 */
	public static Communication getInstance() {
		// Created on the first call, which also starts the worker thread.
		if (instance == null) {
			instance = new Communication();
		}
		return instance;
	}

	/**
	 * Queries the connection thread; returns an empty string when there is no thread.
	 * @param categoryId
	 * @param expectedValue
	 * @param defaultValue
	 */
	public final String query(int categoryId, String expectedValue, String defaultValue) {
		// Gives "" rather than defaultValue when there is no worker. The other delegating methods
		// simply do nothing in that case.
		return (worker != null) ? ConnectionThread.buildStatusLabel(worker, categoryId, expectedValue, defaultValue) : "";
	}

	/**
	 * 指定カテゴリのコネクションを切断します。
	 *
	 * @param categoryId 関心のあるカテゴリID
	 */
	public final void disconnect(int categoryId) {
		if (worker != null) {
			worker.disconnectAsync(categoryId);
		}
	}

	/**
	 * 指定カテゴリに対するコネクションを作ります。
	 *
	 * @param categoryId 関心のあるカテゴリID
	 * @param callback 実行が完了したら呼ばれるコールバック
	 */
	public final void connectWithCallback(int categoryId, SimpleCallback callback) {
		if (worker != null) {
			worker.connectAsync(categoryId, callback);
		}
	}

	/**
	 * Sets the push-content (+PU+) state.
	 */
	public final void setPushConState(int state) {
		pushConState = state;
	}

	/**
	 * Sets the activity context.
	 */
	public final void setContext(Context ctx) {
		context = ctx;
	}

	/**
	 * リスナーをバインドします。
	 */
	public final void setStatusListener(StartStopListener listener) {
		if (worker != null) {
			worker.setResultCallback(listener);
		}
	}

	/**
	 * 通信スレッドへ再接続を要求します。
	 *
	 * @param callback 実行完了後に呼ばれるコールバック
	 */
	public final void reconnect(boolean resetState, boolean connect, SimpleCallback callback) {
		if (worker != null) {
			worker.reconnect(resetState, connect, callback);
		}
	}

	/** 通信スレッドの処理を取り消します。 */
	public final void cancel() {
		if (worker != null) {
			worker.cancel();
		}
	}

	/**
	 * Ends the connections of the specified categories on the connection thread.
	 * @param categoryId The category ID.
	 */
	public final void endConnections(int categoryId) {
		if (worker != null) {
			worker.endConnectionsAsync(categoryId);
		}
	}

	/** Connects the category without searching. */
	public final void connectWithoutSearch(int categoryId, SimpleCallback callback) {
		if (worker != null) {
			worker.connectAsyncNoSearch(categoryId, callback);
		}
	}

	/**
	 * 接続状態を取得
	 * @param category カテゴリ
	 * @return 接続状態（通信スレッドがない場合は 6）
	 */
	public final int getConnectionState(int category) {
		return (worker != null) ? ConnectionThread.targetStatus(worker, category) : 6;
	}

	/** 切断を要求する */
	public final void pause() {
		if (worker != null) {
			worker.notifyChangedAsync();
		}
	}

	/**
	 * 指定カテゴリへ接続する
	 * @param categoryId カテゴリ
	 */
	public final void searchAndConnect(int categoryId, SimpleCallback callback) {
		if (worker != null) {
			worker.searchAsync(categoryId, callback);
		}
	}

	/** 通信スレッドを終了させる。 */
	public final void shutdown() {
		if (worker != null) {
			worker.shutdown();
		}
	}

	/** Returns the flags of the categories that are ready and have not failed. */
	public final int getActiveFlags() {
		// Maps category 0 to bit value 1 and category 1 to bit value 2. Other category numbers add
		// nothing. Example: both categories ready and not failed gives 3, and category 1 failed
		// gives 1.
		int nFlags = 0;
		for(int i = 0; i < memoryStore.categories.size(); i++) {
			DeviceMemory category = memoryStore.categories.get(i);
			int nMask = 0;
			switch(category.categoryNumber) {
				case 0:
					nMask = 1;
					break;
				case 1:
					nMask = 2;
					break;
				default:
					break;
			}
			// A zero mask means the category number has no bit.
			if ((nMask&0xFF) != 0) {
				if (category.ready) {
					if (!category.failed) {
						nFlags |= nMask;
					}
				}
			}
		}
		return nFlags;
	}

	/**
	 * Returns an error code as text.
	 * @return error code as text.
	 */
	public final String getErrorText() {
		// With no worker the result is "(Error Code : )".
		String tmp = "(Error Code : ";
		if (worker != null) {
			tmp += ConnectionThread.buildStatusCode(worker);
		}
		return tmp + ")";
	}

	/**
	 * 接続ステータス
	 */
	enum eStatusConnect {
		//*******************************************************************************************
		//	停止中
		//*******************************************************************************************
		STATUS_STABILITY,

		//*******************************************************************************************
		//	接続準備
		//*******************************************************************************************
		STATUS_START_CONNECT,

		//*******************************************************************************************
		//	デバイス状態読込
		//*******************************************************************************************
		STATUS_SEARCH,

		//*******************************************************************************************
		//	接続中
		//*******************************************************************************************
		STATUS_CONNECT
	}
}
