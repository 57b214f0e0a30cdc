package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.surround;

/**
 * One entry of the optimum list. visibilityMask bit 2 lists it normally, bit 1 while hidden
 * functions are shown; the rest is as in AvrModeEntry.
 */
public final class AvrOptimumEntry extends AvrModeEntry {
	public int visibilityMask;

	public AvrOptimumEntry(int visibilityMask, String name, boolean sport, boolean tv, boolean game, boolean music, boolean movie, int selectId, int modeValue, int compareMask) {
		super(name, sport, tv, game, music, movie, selectId, modeValue, compareMask);
		this.visibilityMask = visibilityMask;
	}
}
