package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.surround;

import java.util.ArrayList;

public class RemoconTable {
	public AvrOptimumEntry[] banks = null;
	public AvrModeEntry[] segments = null;
	public Record[] records = null;
	public ArrayList<TableEntry> entries0 = null;
	public ArrayList<TableEntry> entries1 = null;
	public ArrayList<TableEntry> entries2 = null;
	public ArrayList<TableEntry> entries3 = null;
	public ArrayList<TableEntry> entries4 = null;
	public ArrayList<TableEntry> entries5 = null;
	public int selected = 0;

	/**
	 * category is ignored; codes that match no entry yield the placeholder "-----".
	 */
	public String nameOf(int code, int category) {
		TableEntry entry = this.find(code);
		if (entry != null) {
			return entry.name;
		}
		return "-----";
	}

	// Searches the list picked by bits 8-11 of the code first, then the others in turn.
	public final TableEntry find(int code) {
		int bucket;
		// Bands above 0x300 all start at entries5; entries0 is searched only after wrapping.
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
		// Six attempts visit each list once, wrapping from entries5 to entries0; e.g. code 0x2A5
		// starts at entries3, then 4, 5, 0, 1, 2.
		for (int attempt = 0; attempt < 6; ++attempt) {
			ArrayList<TableEntry> list = switch (bucket) {
				case 0 -> this.entries0;
				case 1 -> this.entries1;
				case 2 -> this.entries2;
				case 3 -> this.entries3;
				case 4 -> this.entries4;
				case 5 -> this.entries5;
				default -> null;
			};
			// Null lists are skipped, so find returns null rather than failing before resetAll has
			// run.
			if (list != null) {
				for (int i = 0; i < list.size(); ++i) {
					TableEntry entry = list.get(i);
					// The first equal code wins, and later duplicates are never returned.
					if (entry.code != code) continue;
					found = entry;
					break;
				}
			}
			if (found != null) break;
			if (++bucket >= 6) {
				bucket = 0;
			}
		}
		return found;
	}

	protected void clearBanks() {
		this.banks = null;
	}

	protected void clearSegments() {
		this.segments = null;
	}

	protected void clearRecords() {
		this.records = null;
	}

	protected void resetEntries0() {
		this.entries0 = new ArrayList<TableEntry>();
	}

	protected void resetEntries1() {
		this.entries1 = new ArrayList<TableEntry>();
	}

	protected void resetEntries2() {
		this.entries2 = new ArrayList<TableEntry>();
	}

	protected void resetEntries3() {
		this.entries3 = new ArrayList<TableEntry>();
	}

	protected void resetEntries4() {
		this.entries4 = new ArrayList<TableEntry>();
	}

	protected void resetEntries5() {
		this.entries5 = new ArrayList<TableEntry>();
	}

	/**
	 * Arrays become null but every list becomes a new empty one, so lookups work straight after.
	 */
	public final void resetAll() {
		this.clearBanks();
		this.clearSegments();
		this.clearRecords();
		this.resetEntries0();
		this.resetEntries1();
		this.resetEntries2();
		this.resetEntries3();
		this.resetEntries4();
		this.resetEntries5();
	}

	public final void release() {
		this.banks = null;
		this.segments = null;
		this.records = null;
		// Each list is emptied before being dropped, so other holders of it see it empty.
		if (this.entries1 != null) {
			this.entries1.clear();
			this.entries1 = null;
		}
		if (this.entries2 != null) {
			this.entries2.clear();
			this.entries2 = null;
		}
		if (this.entries3 != null) {
			this.entries3.clear();
			this.entries3 = null;
		}
		if (this.entries4 != null) {
			this.entries4.clear();
			this.entries4 = null;
		}
		if (this.entries5 != null) {
			this.entries5.clear();
			this.entries5 = null;
		}
	}
}
