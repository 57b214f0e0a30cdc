/*
 * Wraps an Object array as an IndexedSequence by keeping the reference it is given, so later
 * writes to that array show through get, indexOf and iteration.
 */
package org.calmelin.collect;

import java.util.Iterator;

public final class ObjectArray implements IndexedSequence {
    final Object[] items;

    private ObjectArray(Object[] items) {
		this.items = items;
	}


	@Override
	public final int size() {
		// A null array counts as empty, so size and count return 0.
		return items != null ? items.length : 0;
	}


	public static ObjectArray of(Object[] items) {
		return new ObjectArray(items);
	}


	@Override
	public final Object get(int index) {
		return items[index];
	}


	public final int indexOf(Object item) {
		for (int i = 0, end = size(); i < end; ++i) {
			Object value = items[i];
			// Matches by equals, so equal values are found; a null item matches the first null
			// slot, and no match gives -1.
			if (item == null ? value == null : item.equals(value)) {
				return i;
			}
		}

		return -1;
	}


	public final int count() {
		return size();
	}


    @Override
    public final Iterator iterator() {
        return new ObjectArrayIterator(this);
    }
}
