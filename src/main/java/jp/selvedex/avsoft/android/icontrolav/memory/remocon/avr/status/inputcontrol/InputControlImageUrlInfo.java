/*
 * Keeps a serializable list of URLs, each tagged with an integer index from 0 to 479, so that
 * items can refer to an image by number. SetImageUrl allocates the next unused index after the
 * last one it handed out, which is tracked in numberImageUrl. AddIndexedUrl instead stores a URL
 * under an index the caller gives. Lookups in both directions scan the list linearly.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.inputcontrol;

import java.io.Serializable;
import java.util.ArrayList;

public class InputControlImageUrlInfo implements Serializable {
	private static final long serialVersionUID = 8819409496899519935L;

	/**
	 * Indexes wrap inside 0 to 479.
	 */
	private final int INDEX_COUNTER_MAX = 480;

	/**
	 * Last index handed out by SetImageUrl; -1 means none, so the first call yields 0.
	 */
	public int numberImageUrl = -1;
	public ArrayList arrayImageUrl = new ArrayList();

	/**
	 * After this the list is null, so the object can't be used again.
	 */
	public void Destroy() {
		arrayImageUrl.clear();
		arrayImageUrl = null;
	}

	public void Initialize() {
		numberImageUrl = -1;
		arrayImageUrl.clear();
	}

	/**
	 * Returns -1 and changes nothing for null or empty input; the same URL added twice gets two
	 * indexes.
	 */
	public int SetImageUrl(String url) {
		if (url == null || url.length() <= 0) {
			return -1;
		}

		numberImageUrl = getNewIndex(numberImageUrl);
		arrayImageUrl.add(new IndexedUrl(numberImageUrl, url));

		return numberImageUrl;
	}
	/**
	 * Walks forward from startIndex, wrapping past 479 to 0, and returns the first index no entry
	 * holds; from 479 with 0 taken it returns 1. When all 480 are taken, the loop returns the last
	 * index it tried, which for a start in range is startIndex itself.
	 */
	public int getNewIndex(int startIndex) {
		int index = startIndex;
		for (int j = 0; j < INDEX_COUNTER_MAX; j++) {
			index++;
			if (index < 0 || index >= INDEX_COUNTER_MAX) {
				index = 0;
			}
			
			boolean checkResult = false;

			for (int i = 0; i < arrayImageUrl.size(); i++) {
				IndexedUrl imageUrl = (IndexedUrl)arrayImageUrl.get(i);
				if (index == imageUrl.index) {
					checkResult = true;
					break;
				}
			}

			if (!checkResult) {
				
				return index;
			}
		}
		
		return index;
	}

	/**
	 * Replaces the first entry with that index, or appends a new one. A negative index or null URL
	 * is ignored, and numberImageUrl is not moved.
	 */
	public void AddIndexedUrl(int index, String url) {
		if (index < 0 || url == null) {
			return;
		}

		for (int i = 0; i < arrayImageUrl.size(); i++) {
			IndexedUrl imageUrl = (IndexedUrl)arrayImageUrl.get(i);
			if (imageUrl.index == index) {
				arrayImageUrl.remove(i);
				break;
			}
		}

		IndexedUrl indexedUrl = new IndexedUrl(index, url);
		arrayImageUrl.add(indexedUrl);
	}

	/**
	 * Returns the first match in list order; -1 when absent or when url is null.
	 */
	public int GetImageUrlIndex(String url) {
		if (url != null) {
			for (int i = 0; i < arrayImageUrl.size(); i++) {
				IndexedUrl indexedUrl = (IndexedUrl)arrayImageUrl.get(i);
				if (url.equals(indexedUrl.url)) {
					return indexedUrl.index;
				}
			}
		}

		return -1;
	}

	public String GetImageUrl(int index) {
		for (int i = 0; i < arrayImageUrl.size(); i++) {
			IndexedUrl indexedUrl = (IndexedUrl)arrayImageUrl.get(i);
			if (index == indexedUrl.index) {
				return indexedUrl.url;
			}
		}

		return null;
	}

	/**
	 * Copies the list contents, so both objects then share the same IndexedUrl instances.
	 */
	public void SetValue(InputControlImageUrlInfo imageUrlInfo) {
		numberImageUrl = imageUrlInfo.numberImageUrl;
		arrayImageUrl.clear();
		arrayImageUrl.addAll(imageUrlInfo.arrayImageUrl);
	}

	/**
	 * Non-static inner class, so serializing one also writes its enclosing
	 * InputControlImageUrlInfo.
	 */
	public class IndexedUrl implements Serializable {
		private static final long serialVersionUID = -4277807137325625434L;

		public int index;
		public String url;

		public IndexedUrl() {
			index = -1;
			url = null;
		}

		public IndexedUrl(int index, String url) {
			this.index = index;
			this.url = new String(url);
		}

		public void Destroy() {
			url = null;
		}
	}
}
