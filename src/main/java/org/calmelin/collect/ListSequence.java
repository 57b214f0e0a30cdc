/*
 * Lets a List serve as an IndexedSequence: get goes to the list, while size and iteration come
 * from CollectionSequence.
 */
package org.calmelin.collect;

import java.util.List;

public final class ListSequence extends CollectionSequence 
										implements IndexedSequence {
	
	
	public ListSequence(List list) {
		super(list);
		// A List reference is kept here because the superclass holds only a private Collection,
		// which has no get.
		this.list = list;
	}

	


	@Override
	public final Object get(int index) {
		return list.get(index);
	}


	private final List list;
}
