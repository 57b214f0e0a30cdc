/*
 * Orders items by their order byte, lowest first. Collections.sort is stable, so items with equal
 * order keep their current relative positions.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.inputselector;

import java.util.Comparator;

final class ItemOrderComparator implements Comparator {

	final InputSelectorList selectorList;
	ItemOrderComparator(InputSelectorList list) {
		selectorList = list;
	}

	@Override
	public final int compare(Object o1, Object o2) {

		int pos1, pos2;

		pos1 = ((InputItem)o1).order;
		pos2 = ((InputItem)o2).order;
		
		if (pos1 < pos2)
			return -1; 
		if (pos1 > pos2)
			return 1; 
 
		return 0;
	}
}
