/*
 * Sorts InputEntry objects in ascending order of their order value for moveEntryOrder.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting.input;

import java.util.Comparator;

final class EntryOrderComparator implements Comparator {
	final InputEditActivity activity;
	
	EntryOrderComparator(InputEditActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public final int compare(final Object o1, final Object o2) {
    	final InputEntry e1 = (InputEntry)o1;
    	final InputEntry e2 = (InputEntry)o2;
        // Both values are bytes, so the difference always fits an int and its sign is correct.
        return (e1.order - e2.order);
    }
}
