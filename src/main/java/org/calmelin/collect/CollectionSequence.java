/*
 * Presents any Collection as a Sequence: size reads the collection's current size on each call,
 * and iterator hands out a CollectionIterator that cannot remove elements.
 */
package org.calmelin.collect;

import java.util.Collection;
import java.util.Iterator;

public class CollectionSequence implements Sequence {
    public CollectionSequence(Collection list) {
        this.list = list;
    }

    @Override
    public final int size() {
        return list.size();
    }

    @Override
    public Iterator iterator() {
        return new CollectionIterator(this, list.iterator());
    }

    private final Collection list;
}
