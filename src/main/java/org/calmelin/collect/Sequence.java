/*
 * Pairs an element count with iteration; each wrapper in this package implements it.
 */
package org.calmelin.collect;

import java.util.Iterator;

public interface Sequence extends Iterable {
    int size();

    @Override
    Iterator iterator();
}
