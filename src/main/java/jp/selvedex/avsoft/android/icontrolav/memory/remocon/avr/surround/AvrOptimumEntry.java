package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.surround;

/**
 * One entry of the optimum list. visibilityMask bit 2 lists it normally, bit 1 while hidden
 * functions are shown; the rest is as in AvrModeEntry.
 */
public final class AvrOptimumEntry {
	public int visibilityMask;
	public String name;
	public boolean sportIcon;
	public boolean tvIcon;
	public boolean gameIcon;
	public boolean musicIcon;
	public boolean movieIcon;
	public int selectId;
	public int modeValue;
	public int compareMask;

	public AvrOptimumEntry(int visibilityMask, String name, boolean sport, boolean tv, boolean game, boolean music, boolean movie, int selectId, int modeValue, int compareMask) {
		this.visibilityMask = visibilityMask;
		this.name = name;
		this.sportIcon = sport;
		this.tvIcon = tv;
		this.gameIcon = game;
		this.musicIcon = music;
		this.movieIcon = movie;
		this.selectId = selectId;
		this.modeValue = modeValue;
		this.compareMask = compareMask;
	}
}
