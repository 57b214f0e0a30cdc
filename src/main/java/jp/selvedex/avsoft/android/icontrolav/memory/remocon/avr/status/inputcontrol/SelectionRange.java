/*
 * Keeps one flag, initially false, for each position from first to last inclusive, plus a cursor
 * at 0. For example, first 3 and last 5 give three flags. If last < first, both bounds become 0
 * and flags is empty.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.inputcontrol;

// 範囲内の選択状態
public final class SelectionRange {
    final InputControl mOwner;
    public int first;
    public int last;
    public boolean[] flags;
    public int cursor;

    public SelectionRange(InputControl owner, int first, int last) {
        mOwner = owner;
        if (last < first) {
            this.first = 0;
            this.last = 0;
            flags = new boolean[0];
            cursor = 0;
        }
        else {
            this.first = first;
            this.last = last;
            flags = new boolean[last-first+1];
            cursor = 0;
            for (int i=0; i<flags.length; i++) {
                flags[i] = false;
            }
        }
    }

}
