/*
 * Steps through an ObjectArray's items by index, reading the array field directly rather than
 * calling get.
 */
package org.calmelin.collect;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

final class ObjectArrayIterator implements Iterator {
    final ObjectArray array;
    private int index;
    private final int length;

    ObjectArrayIterator(ObjectArray array) {
        this.array = array;
        // Length is fixed here; for 3 items next returns items 0, 1 and 2, then hasNext is false
        // and next throws NoSuchElementException.
        this.length = array.count();
        this.index = 0;
    }

    @Override
    public final boolean hasNext() {
        return index < length;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }

        return array.items[index++];
    }

    @Override
    public final void remove() {
        // Removal is always refused.
        throw new ConcurrentModificationException();
    }
}
