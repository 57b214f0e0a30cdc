package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.surround;

/**
 * One listening mode of the direct list: its name, the genre icons shown beside it, the id sent
 * to select it and the mode value (under a mask) that the receiver reports while it is active.
 */
public class AvrModeEntry {
	public String name;
	public boolean sportIcon;
	public boolean tvIcon;
	public boolean gameIcon;
	public boolean musicIcon;
	public boolean movieIcon;
	public int selectId;
	public int modeValue;
	public int compareMask;
	/** Listed only while hidden functions are shown. */
	public boolean hidden = false;

	public AvrModeEntry(String name, boolean sport, boolean tv, boolean game, boolean music, boolean movie, int selectId, int modeValue, int compareMask) {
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

	/** True when the reported mode equals this entry's mode value in the bits of the mask. */
	public boolean isActiveMode(int mode) {
		return (mode & compareMask) == (modeValue & compareMask);
	}
}
