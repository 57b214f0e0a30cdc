/*
 * Adds access by position to Sequence; ListSequence and ObjectArray implement it.
 */
package org.calmelin.collect;

public interface IndexedSequence extends Sequence {
    Object get(int index);
}
