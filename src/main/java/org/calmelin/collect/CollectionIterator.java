/*
 * Wraps a collection's iterator for CollectionSequence, passing hasNext and next straight through
 * while refusing removal, so iteration cannot change the backing collection.
 */
package org.calmelin.collect;

import java.util.ConcurrentModificationException;
import java.util.Iterator;

final class CollectionIterator implements Iterator {
    final CollectionSequence list;

    CollectionIterator(CollectionSequence list, Iterator i) {
        this.list = list;
        this.i = i;
    }

    @Override
    public final boolean hasNext() {
        return i.hasNext();
    }

    @Override
    public final Object next() {
        return i.next();
    }

    @Override
    public final void remove() {
        // Removal is always refused, whatever the state of iteration.
        throw new ConcurrentModificationException();
    }

    private final Iterator i;
}
