/*
 * Holds surround-mode tables: two entry arrays, a category array and six lists of TableEntry that
 * find searches by code. resetAll rebuilds everything through protected build hooks, which in this
 * base class leave the arrays null and the lists empty. release drops it all again. find and
 * getModeName tolerate null lists, so lookups before resetAll or after release miss without
 * failing.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.surround;

import java.util.ArrayList;

public class RemoconTable {
	public AvrOptimumEntry[] optimumEntries = null;
	public AvrModeEntry[] directEntries = null;
	public Record[] categories = null;
	public ArrayList<TableEntry> category0Modes = null;
	public ArrayList<TableEntry> category1Modes = null;
	public ArrayList<TableEntry> category2Modes = null;
	public ArrayList<TableEntry> category3Modes = null;
	public ArrayList<TableEntry> category4Modes = null;
	public ArrayList<TableEntry> category5Modes = null;
	public int mode = 0;

	/**
	 * Returns the matched entry's name, or the placeholder "-----" when find locates no entry with
	 * this code.
	 */
	public String getModeName(int code, int category) {
		TableEntry entry = this.find(code);
		if (entry != null) {
			return entry.name;
		}
		return "-----";
	}

	// Searches the list picked by bits 8-11 of the code first, then the others in turn.
	public final TableEntry find(int code) {
		int bucket;
		// Bands above 0x300 all start at category5Modes; category0Modes is searched only after wrapping.
		int band = code & 0xF00;
		switch (band) {
			case 0x000:
				bucket = 1;
				break;
			case 0x100:
				bucket = 2;
				break;
			case 0x200:
				bucket = 3;
				break;
			case 0x300:
				bucket = 4;
				break;
			default:
				bucket = 5;
				break;
		}
		TableEntry found = null;
		// Six attempts visit each list once, wrapping from category5Modes to category0Modes; e.g. code 0x2A5
		// starts at category3Modes, then 4, 5, 0, 1, 2.
		for (int attempt = 0; attempt < 6; ++attempt) {
			ArrayList<TableEntry> list = switch (bucket) {
				case 0 -> this.category0Modes;
				case 1 -> this.category1Modes;
				case 2 -> this.category2Modes;
				case 3 -> this.category3Modes;
				case 4 -> this.category4Modes;
				case 5 -> this.category5Modes;
				default -> null;
			};
			if (list != null) {
				// Linear scan in list order; the first entry with an equal code wins, so a later
				// duplicate in the same list is never returned.
				for (int i = 0; i < list.size(); ++i) {
					TableEntry entry = list.get(i);
					if (entry.code != code) continue;
					found = entry;
					break;
				}
			}
			// Stopping at the first list with a match means a list searched earlier shadows the
			// same code in any list searched later.
			if (found != null) break;
			if (++bucket >= 6) {
				bucket = 0;
			}
		}
		// Null when no list holds the code, including when every list is null.
		return found;
	}

	/**
	 * Overridable hooks: the base versions of these three leave their arrays null.
	 */
	protected void buildOptimumEntries() {
		this.optimumEntries = null;
	}

	protected void buildDirectEntries() {
		this.directEntries = null;
	}

	protected void buildCategories() {
		this.categories = null;
	}

	/**
	 * Base builders install fresh empty lists, so after resetAll find matches nothing unless a
	 * subclass fills them.
	 */
	protected void buildCategory0Modes() {
		this.category0Modes = new ArrayList<TableEntry>();
	}

	protected void buildCategory1Modes() {
		this.category1Modes = new ArrayList<TableEntry>();
	}

	protected void buildCategory2Modes() {
		this.category2Modes = new ArrayList<TableEntry>();
	}

	protected void buildCategory3Modes() {
		this.category3Modes = new ArrayList<TableEntry>();
	}

	protected void buildCategory4Modes() {
		this.category4Modes = new ArrayList<TableEntry>();
	}

	protected void buildCategory5Modes() {
		this.category5Modes = new ArrayList<TableEntry>();
	}

	/**
	 * Replaces all tables by calling every hook in this fixed order, so an override that reads
	 * another field sees it rebuilt only if that builder runs earlier.
	 */
	public final void resetAll() {
		this.buildOptimumEntries();
		this.buildDirectEntries();
		this.buildCategories();
		this.buildCategory0Modes();
		this.buildCategory1Modes();
		this.buildCategory2Modes();
		this.buildCategory3Modes();
		this.buildCategory4Modes();
		this.buildCategory5Modes();
	}

	/**
	 * Clearing each list before dropping it also empties it for any other holder of the same list
	 * object.
	 */
	public final void release() {
		this.optimumEntries = null;
		this.directEntries = null;
		this.categories = null;
		if (this.category0Modes != null) {
			this.category0Modes.clear();
			this.category0Modes = null;
		}
		if (this.category1Modes != null) {
			this.category1Modes.clear();
			this.category1Modes = null;
		}
		if (this.category2Modes != null) {
			this.category2Modes.clear();
			this.category2Modes = null;
		}
		if (this.category3Modes != null) {
			this.category3Modes.clear();
			this.category3Modes = null;
		}
		if (this.category4Modes != null) {
			this.category4Modes.clear();
			this.category4Modes = null;
		}
		if (this.category5Modes != null) {
			this.category5Modes.clear();
			this.category5Modes = null;
		}
	}
}
