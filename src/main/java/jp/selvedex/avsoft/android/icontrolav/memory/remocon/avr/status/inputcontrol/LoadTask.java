/*
 * Runs on the load thread started by ListPageCache.load and rebuilds the cache from disk. It
 * restores the index counter from preferences, reads the saved index order, then reads each page
 * file in that order into owner.entries. Unless shutdown has set released, it always ends by
 * posting FlushPendingTask to the main thread, which ends the loading state.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.inputcontrol;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.FileInputStream;
import java.io.ObjectInputStream;

import jp.selvedex.avsoft.android.icontrolav.common.AppLog;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;

final class LoadTask implements Runnable {
	final ListPageCache owner;
	private final Context context;

	LoadTask(ListPageCache owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	public final void run() {
		CacheListIndexOrder index = null;

		SharedPreferences pref = context.getSharedPreferences("CacheList", Context.MODE_PRIVATE);
		if (pref != null) {
			// Reads -1 when never saved, so the first index issued is 0.
			owner.currentIndex = pref.getInt("CacheListIndexCounter", -1);
		}
		FileInputStream fis = null;
		try {
			fis = context.openFileInput("CacheListIndexOrder");
			ObjectInputStream ois = new ObjectInputStream(fis);

			index = (CacheListIndexOrder) ois.readObject();

			ois.close();
		} catch (Exception e) {
			// A missing or unreadable order file is only logged; entries then stay as they were
			// and loading still finishes.
			AppLog.error("CacheList", "Cache Error (Load Index) : " + e);
		} finally {
			MemoryManager.closeQuietly(fis);
		}

		if (index != null) {
			owner.entries.clear();
			String fileName;
			ObjectInputStream ois2;
			for (int i=0; i<index.array.size(); i++) {
				// Checked between files so that shutdown cuts the read short.
				if (owner.released) {
					break;
				}
				// Builds the same four-digit name that saveEntry writes.
				fileName = "CacheList" + String.format("%04d", ((Integer)index.array.get(i)).intValue());
				fis = null;
				try {
					fis = context.openFileInput(fileName);
					ois2 = new ObjectInputStream(fis);

					CacheListInfo entry = (CacheListInfo) ois2.readObject();

					ois2.close();
					owner.entries.add(entry);
				}
				catch (Exception e) {
					// An unreadable page is skipped, so entries can hold fewer pages than the
					// order lists.
					AppLog.error("CacheList", "Cache Error (Load List) : " + e);
				} finally {
					MemoryManager.closeQuietly(fis);
				}
			}
		}
		if (!owner.released) {
			owner.mainHandler.post(new FlushPendingTask(owner));
		}
	}
}
