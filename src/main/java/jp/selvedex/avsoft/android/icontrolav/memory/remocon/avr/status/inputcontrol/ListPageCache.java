/*
 * Keeps up to 100 list pages in memory, most recently used first, and mirrors each one in a
 * private file named from its index. It also keeps a file holding the index order and a preference
 * holding the last index issued. load starts a background thread that runs LoadTask to read these
 * back; LoadTask then posts FlushPendingTask to the main thread, which sets loaded and moves in
 * the pages queued meanwhile. Until loaded is set, addEntry queues pages and returns -2,
 * findEntryIndex searches the queue, and getEntry returns null.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.inputcontrol;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import jp.selvedex.avsoft.android.icontrolav.common.AppLog;

/**
 * リストページ キャッシュ管理クラス.
 *
 */
public final class ListPageCache {
	/**
	 * addEntry evicts the last entry when 100 are present, so additions never take the list past
	 * 100.
	 */
	private final int maxEntries = 100;
	/**
	 * File indexes run from 0 to 999, which fits the four-digit file names; for example, 7 gives
	 * CacheList0007.
	 */
	private final int indexRange = 1000;
	/**
	 * These keys and names are repeated as literals in LoadTask and must stay equal to them.
	 */
	private final String counterKey = "CacheListIndexCounter";
	private final String orderFileName = "CacheListIndexOrder";
	private final String namePrefix = "CacheList";

	private Context context = null;
	private HandlerThread loadThread = null;
	private Handler loadHandler = null;

	/** シャットダウン時に true . */
	boolean released = false;
	/**
	 * Ordered most recently added or read first; LoadTask fills it on the load thread from the
	 * stored order.
	 */
	final ArrayList entries = new ArrayList();
	/**
	 * Pages added before loading ends, newest first. Their index field holds the queue size at
	 * insertion, not a file index.
	 */
	final ArrayList pendingEntries;
	/**
	 * Last file index issued. LoadTask restores it from preferences, so numbering continues across
	 * runs.
	 */
	int currentIndex = -1;
	/**
	 * 子スレッドからメインスレッドにpostするためのHander。
	 **/
	final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Switches every public method between the queue and the file-backed list; set by
	 * FlushPendingTask on the main thread.
	 */
	boolean loaded = false;

	/**
	 * コンストラクタ.
	 *
	 */
	public ListPageCache() {
		released = false;
		pendingEntries = new ArrayList();
	}

	// ------------------------------------------------------------------
	// ロード/シャットダウン

	/**
	 * スレッド起動.
	 * 子スレッドを起動して、キャッシュ読み込み処理を行う。
	 *
	 * @param context 呼び出し元のコンテキスト
	 **/
	public final void load(Context context) {
		// Used by all later file operations. Before load it is null, and every save or delete
		// returns early.
		this.context = context;
		loaded = false;
		released = false;

		// Each call starts a new thread and replaces the reference to any earlier one.
		loadThread = new HandlerThread("CacheListLoad");
		loadThread.start();
		loadHandler = new Handler(loadThread.getLooper());

		LoadTask task = new LoadTask(this, context);
		loadHandler.post(task);
	}

	/**
	 * シャットダウン.
	 *
	 */
	public final void shutdown() {
		// Set first so that a running LoadTask stops between files and does not post its flush,
		// and so that an already posted FlushPendingTask does nothing.
		released = true;

		// Dereferences loadThread, so shutdown must follow load; quitting the looper drops tasks
		// still queued on the load thread.
		loadThread.getLooper().quit();
		loadThread = null;
		loadHandler = null;

		// With loaded false again, later addEntry calls queue in pendingEntries, which shutdown
		// leaves in place.
		loaded = false;

		entries.clear();
	}

	// ------------------------------------------------------------------
	// インデックス管理

	/**
	 * インデックス保存.
	 *
	 * @param context コンテキスト
	 **/
	private void saveIndex(Context context) {
		if (context == null) {
			return;
		}

		CacheListIndexOrder index = new CacheListIndexOrder();

		// Writes the indexes in list order, so the next load rebuilds the same most-recent-first
		// order.
		for (int i=0; i<entries.size(); i++) {
			CacheListInfo info = (CacheListInfo)entries.get(i);
			index.array.add(Integer.valueOf(info.index));
		}

		try {
			FileOutputStream fos = context.openFileOutput(orderFileName, Context.MODE_PRIVATE);
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			oos.writeObject(index);
			oos.close();
		} catch (Exception e) {
			AppLog.error(namePrefix, "Cache Error (Save Index) : " + e);
		}
	}

	/**
	 * 新規キャッシュ登録時に、次に登録する際に割り当てるキャッシュのインデックスを求める.
	 *
	 * @param index 現在の最終インデックス
	 * @return 新しく割り当てられる  インデックス
	 */
	private int nextFreeIndex(int index) {
		boolean same;
		// Same search as InputControlImageUrlInfo.getNewIndex, but over 0 to 999 and checked
		// against entries. From 999 with 0 free it returns 0; with every index taken it returns
		// the last one tried.
		for (int i=0; i<indexRange; i++) {
			index++;
			if (index < 0 || index >=indexRange) {
				index = 0;
			}

			same = false;
			for (int j=0; j<entries.size(); j++) {
				CacheListInfo info = (CacheListInfo)entries.get(j);
				if (index == info.index) {
					same = true;
					break;
				}
			}

			if (!same) {
				return index;
			}
		}
		return index;
	}

	// ------------------------------------------------------------------

	/**
	 * エントリ登録.
	 *
	 * @param inputNo 入力ID
	 * @param pageItemInfo 項目リスト
	 * @return キャッシュのインデックス。ロード前は -2
	 */
	public final int addEntry(int inputNo, InputControlListPageItemInfo pageItemInfo) {
		int retIndex;

		//ロード終わっていたら直接OK.
		if (loaded) {
			//個数最大値より一つ少ない状態にする
			if (entries.size() > (maxEntries-1)) {
				CacheListInfo info = (CacheListInfo)entries.get(entries.size()-1);
				deleteEntry(context, info.index);
				entries.remove(entries.size()-1);
			}

			// The index is chosen before the new entry joins the list, so it differs from every
			// current entry unless all 1000 are in use.
			currentIndex = nextFreeIndex(currentIndex);
			CacheListInfo saveInfo = new CacheListInfo(currentIndex, inputNo, pageItemInfo);
			entries.add(0, saveInfo);

			// The order file is written before the page file; saveEntry also commits currentIndex
			// to preferences.
			saveIndex(context);
			saveEntry(context, saveInfo);

			retIndex = currentIndex;
			AppLog.debug(namePrefix, "Cache Set : " + retIndex);
		}
		else {
			// Queued pages get no file index; -2 tells the caller that the page is held only until
			// FlushPendingTask adds it.
			CacheListInfo saveInfo = new CacheListInfo(pendingEntries.size(), inputNo, pageItemInfo);
			pendingEntries.add(0, saveInfo);

			retIndex = -2;
		}

		return retIndex;
	}

	/**
	 * 一致するキャッシュの検索.
	 *
	 * @param inputNo 入力ID
	 * @param pageInfo ページング情報
	 * @param cnt 項目数
	 * @param startIndex 開始インデックス
	 * @param items 項目
	 * @return インデックス。ロード前に一致した場合は -2、見つからない場合は -1
	 */
	public final int findEntryIndex(int inputNo, InputControlListPaging pageInfo, int cnt, int startIndex, ArrayList items) {
		// Before loading ends, only queued pages are searched.
		ArrayList entryList = loaded ? entries : pendingEntries;

		for (int i = 0; i < entryList.size(); i++) {
			CacheListInfo cacheInfo = (CacheListInfo)entryList.get(i);
			// Input number and paging must match before any items are compared.
			if ((cacheInfo.input != inputNo) || !cacheInfo.pageItem.pageInfo.IsEqual(pageInfo)) {
				continue;
			}

			boolean isMatch = true;
			// Compares cnt items starting at startIndex in the cached list against the first cnt
			// of items, by name and type only. With cnt 0, any entry with the same input and
			// paging matches.
			for (int j = 0; j < cnt; j++) {
				InputControlItemInfo cacheItemInfo = (InputControlItemInfo)cacheInfo.pageItem.arrayItem.get(startIndex + j);
				InputControlItemInfo compItemInfo  = (InputControlItemInfo)items.get(j);
				if (!cacheItemInfo.itemName.equals(compItemInfo.itemName) || (cacheItemInfo.itemType != compItemInfo.itemType)) {
					isMatch = false;
					break;
				}
			}
			if (isMatch) {
				// -2 signals a match in the queue, which has no file index yet.
				return loaded ? cacheInfo.index : -2;
			}
		}
		return -1;
	}

	/**
	 * キャッシュ取得.
	 *
	 * @param index インデックス
	 * @return 該当するページ リスト アイテム情報。<br/>
	 * キャッシュとして有効な物がない場合は null を返す。
	 **/
	public final InputControlListPageItemInfo getEntry(int index) {
		InputControlListPageItemInfo pageItemInfo = null;

		// Returns the stored object itself, not a copy; null before loading ends or for an unknown
		// index.
		if (loaded) {
			int findIndex = -1;
			for (int i=0; i<entries.size(); i++) {
				CacheListInfo info = (CacheListInfo)entries.get(i);
				if (index == info.index) {
					findIndex = i;
					break;
				}
			}

			if (findIndex >= 0) {
				CacheListInfo info = (CacheListInfo)entries.get(findIndex);
				pageItemInfo = info.pageItem;

				//キャッシュファイルの順序を保存.
				entries.remove(findIndex);
				entries.add(0, info);
				saveIndex(context);

				AppLog.debug(namePrefix, "Cache Get : " + index);
			}
		}

		return pageItemInfo;
	}

	/**
	 * 全件クリア.
	 *
	 */
	public final void clearAll() {
		// Only the in-memory lists are emptied; page files, the order file and the counter stay on
		// disk.
		for (int i=0; i<entries.size(); i++) {
			CacheListInfo entry = (CacheListInfo)entries.get(i);
			entry.Destroy();
		}
		entries.clear();
		pendingEntries.clear();
	}

	//-----------------------------------------------------
	// Private : キャッシュ ファイルの管理
	//-----------------------------------------------------

	/**
	 * エントリ保存.
	 *
	 * @param context コンテキスト
	 * @param entry	保存するエントリ
	 **/
	private void saveEntry(Context context, CacheListInfo entry) {
		if (context == null) {
			return;
		}

		final int index = entry.index;

		// The file name depends only on the index, so a reused index overwrites the older file.
		String name = namePrefix + String.format("%04d", index);

		try {
			FileOutputStream fos;
			fos = context.openFileOutput(name, Context.MODE_PRIVATE);
			ObjectOutputStream oos = new ObjectOutputStream(fos);

			oos.writeObject(entry);
			oos.close();
		} catch (Exception e) {
			AppLog.error(namePrefix, "Cache Error (Save List) : " + e);
		}

		// カウンター保存
		SharedPreferences pref = context.getSharedPreferences(namePrefix, Context.MODE_PRIVATE);
		if (pref != null) {
			// Saved even when writing the page file failed, so LoadTask resumes numbering after
			// this index.
			pref.edit().putInt(counterKey, currentIndex).commit();
		}
	}

	/**
	 * エントリ削除.
	 *
	 * @param context コンテキスト
	 * @param index インデックス
	 **/
	private void deleteEntry(Context context, int index) {
		if (context == null) {
			return;
		}

		// Uses the same naming as saveEntry; Context.deleteFile just returns false when the file
		// is absent.
		String fileName = namePrefix + String.format("%04d", index);
		context.deleteFile(fileName);
	}

	/**
	 * Rewrites the page file of the loaded entry whose index is id. Unlike saveEntry, it leaves
	 * the order file and counter alone, and it does nothing for an index not in entries or before
	 * load.
	 */
	public final void persistEntry(int id) {
		if (context == null) {
			return;
		}

		// メモリ上のエントリを取得
		for (int n = 0; n < entries.size(); ++n) {
			CacheListInfo entry = (CacheListInfo)entries.get(n);
			if (entry.index == id) {
				// ファイルに保存
				final String name = namePrefix + String.format("%04d", id);
				context.deleteFile(name);

				try {
					FileOutputStream fos;
					fos = context.openFileOutput(name, Context.MODE_PRIVATE);
					ObjectOutputStream oos = new ObjectOutputStream(fos);

					oos.writeObject(entry);
					oos.close();
				} catch (Exception e) {
					AppLog.error(namePrefix, "Cache Error (Save List) : " + e);
				}
				break;
			}
		}
	}
}
