/*
 * Orders InputSource entries by ascending order value for sortInputs; compare reads only the two
 * entries, not the owner. Orders 5 and 2 give 3, so order 2 sorts first.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.info;

import java.util.Comparator;

import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.inputselector.InputSource;

final class InputSortComparator implements Comparator {
    final AvrInfo owner;

    InputSortComparator(AvrInfo owner)
    {
        this.owner = owner;
    }

    @Override
    public final int compare(Object inSource1, Object inSource2)
    {
        InputSource src1 = (InputSource)inSource1;
        InputSource src2 = (InputSource)inSource2;
        return src1.order - src2.order;
    }
}
