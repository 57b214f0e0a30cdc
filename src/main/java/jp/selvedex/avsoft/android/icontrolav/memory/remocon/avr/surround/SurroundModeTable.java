/*
 * Gives display names for surround-mode codes. The three category builders here fill the category
 * 0, 2 and 4 lists with code/name entries. getModeName looks a code up with find and returns that
 * entry's stored name, or, when the entry's typeCode is not -1, reads a cell from one of two
 * format tables. The band picks the row and the typeCode picks the column, while the inherited
 * mode value picks the table. Categories 1, 3 and 5 and the optimum, direct and category setup
 * steps are the superclass's own, since these overrides only call super.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.surround;

import java.util.ArrayList;

/**
 * サラウンドモードテーブル。
 */
public class SurroundModeTable extends SoundModeTable {

	@Override
	public String getModeName(int type, int band) {
		// The result starts as the placeholder "-----", so an unknown type, a mode other than 0 or
		// 1, or an out-of-range band all return it. A found entry whose name is empty and whose
		// typeCode is -1 returns the empty string, not the placeholder.
		String name = "-----";
		TableEntry entry = find(type);
		if (entry != null) {
			// -1 marks a fixed-name entry, and any other typeCode is used as a column of a format
			// table. Example: with mode 0, typeCode 1 and band 4, the result is
			// FORMAT_TABLE[4][1], which is "PCM".
			if (-1 == entry.typeCode) {
				name = entry.name;
			}
			else {
				// The mode value picks the format table. 0 uses mode A and 1 uses mode B. Any
				// other value leaves the name as "-----" even when the entry was found.
				switch (mode) {
					case 0:
						name = getFormatName(entry.typeCode, band);
						break;
					case 1:
						name = getFormatNameByModeB(entry.typeCode, band);
						break;
				}
			}
		}
		return name;
	}

	@Override
	protected void buildOptimumEntries() {
		// Calls the superclass step as it is; this class only replaces the category 0, 2 and 4
		// lists.
		super.buildOptimumEntries();
	}

	/**
	 * The mode A table has 28 rows chosen by band (0 to 27, in the order of the trailing labels)
	 * and 7 columns chosen by typeCode. Column 5 reads "ANALOG DIRECT" for bands 0 to 2 and
	 * "STEREO" for the other bands except 13 and 15, whose rows are all empty. Column 2 is empty
	 * except for bands 6, 9, 19, 20, 23 and 27, where it reads "Neo:6 CINEMA".
	 */
	@Override
	protected String getFormatName(int typeCode, int band) {
		// モードAにおけるフォーマット
		String[][] FORMAT_TABLE = {
				{ "", "", "", "", "", "ANALOG DIRECT", "" }, // 0x
				{ "", "", "", "", "", "ANALOG DIRECT", "" }, // 1x
				{ "", "", "", "", "", "ANALOG DIRECT", "" }, // 2x
				{ "", "", "", "", "", "STEREO", "" }, // 3x
				{ "PCM", "PCM", "", "PCM", "PCM", "STEREO", "PCM" }, // 4x
				{ "DOLBY DIGITAL", "DOLBY DIGITAL", "", "DOLBY DIGITAL", "DOLBY DIGITAL", "STEREO", "DOLBY DIGITAL" }, // 5x
				{ "DTS", "DTS", "Neo:6 CINEMA", "DTS", "DTS", "STEREO", "DTS" }, // 6x
				{ "DTS", "DTS", "", "DTS", "DTS", "STEREO", "DTS" }, // 7x
				{ "DTS", "DTS", "", "DTS", "DTS", "STEREO", "DTS" }, // 8x
				{ "DTS", "DTS", "Neo:6 CINEMA", "DTS", "DTS", "STEREO", "DTS" }, // 9x
				{ "DTS", "DTS", "", "DTS", "DTS", "STEREO", "DTS" }, // Ax
				{ "DTS", "DTS", "", "DTS", "DTS", "STEREO", "DTS" }, // Bx
				{ "MPEG-2 AAC", "MPEG-2 AAC", "", "MPEG-2 AAC", "MPEG-2 AAC", "STEREO", "MPEG-2 AAC" }, // Cx
				{ "", "", "", "", "", "", "" }, // Dx
				{ "SACD", "SACD", "", "SACD", "SACD", "STEREO", "SACD" }, // Ex
				{ "", "", "", "", "", "", "" }, // Fx
				{ "DOLBY DIGITAL PLUS", "DOLBY DIGITAL PLUS", "", "DOLBY DIGITAL PLUS", "DOLBY DIGITAL PLUS", "STEREO",
						"DOLBY DIGITAL PLUS" }, // 10x
				{ "DOLBY TrueHD", "DOLBY TrueHD", "", "DOLBY TrueHD", "DOLBY TrueHD", "STEREO", "DOLBY TrueHD" }, // 11x
				{ "DTS Express", "DTS Express", "", "DTS Express", "DTS Express", "STEREO", "DTS Express" }, // 12x
				{ "DTS-HD MASTER AUDIO", "DTS-HD MASTER AUDIO", "Neo:6 CINEMA", "DTS-HD MASTER AUDIO",
						"DTS-HD MASTER AUDIO", "STEREO", "DTS-HD MASTER AUDIO" }, // 13x
				{ "DTS-HD HI RESOLUTION", "DTS-HD HI RESOLUTION", "Neo:6 CINEMA", "DTS-HD HI RESOLUTION",
						"DTS-HD HI RESOLUTION", "STEREO", "DTS-HD HI RESOLUTION" }, // 14x
				{ "DTS", "DTS", "", "DTS", "DTS", "STEREO", "DTS" }, // 15x
				{ "DTS", "DTS", "", "DTS", "DTS", "STEREO", "DTS" }, // 16x
				{ "DTS", "DTS", "Neo:6 CINEMA", "DTS", "DTS", "STEREO", "DTS" }, // 17x
				{ "DTS", "DTS", "", "DTS", "DTS", "STEREO", "DTS" }, // 18x
				{ "DTS", "DTS", "", "DTS", "DTS", "STEREO", "DTS" }, // 19x
				{ "DTS", "DTS", "", "DTS", "DTS", "STEREO", "DTS" }, // 1Ax
				{ "DTS-HD MASTER AUDIO", "DTS-HD MASTER AUDIO", "Neo:6 CINEMA", "DTS-HD MASTER AUDIO",
						"DTS-HD MASTER AUDIO", "STEREO", "DTS-HD MASTER AUDIO" } // 1Bx
		};

		// An out-of-range band or typeCode returns this placeholder instead of throwing on the
		// array index.
		String name = "-----";
		// typeCode is only compared with the row length of 7, so it must already be non-negative;
		// getModeName never sends -1 here. Example: typeCode 2 with band 6 gives "Neo:6 CINEMA",
		// while band 28 fails the row check and gives "-----".
		if (typeCode < FORMAT_TABLE[0].length && band >= 0 && band < FORMAT_TABLE.length) {
			// An in-range cell can still be an empty string, and that string is returned as it is.
			// For example, typeCode 2 with band 4 returns "" rather than "-----".
			name = FORMAT_TABLE[band][typeCode];
		}
		return name;
	}

	@Override
	protected void buildDirectEntries() {
		// Keeps the superclass's direct entries unchanged.
		super.buildDirectEntries();
	}

	/**
	 * モードBにおけるフォーマット名を取得する。
	 *
	 * @param typeCode タイプ・コード
	 * @param band 音声帯域コード
	 * @return フォーマット名
	 */
	protected String getFormatNameByModeB(int typeCode, int band) {
		// モードBにおけるフォーマット
		String[][] FORMAT_TABLE = {
				{ "", "", "", "", "", "ANALOG DIRECT", "" }, // 0x
				{ "", "", "", "", "", "ANALOG DIRECT", "" }, // 1x
				{ "", "", "", "", "", "ANALOG DIRECT", "" }, // 2x
				{ "", "", "", "", "", "STEREO", "" }, // 3x
				{ "PCM", "PCM", "", "PCM", "PCM", "STEREO", "PCM" }, // 4x
				{ "DOLBY DIGITAL", "DOLBY DIGITAL", "", "DOLBY DIGITAL", "DOLBY DIGITAL", "STEREO", "DOLBY DIGITAL" }, // 5x
				{ "DTS", "DTS", "DTS", "DTS", "DTS", "STEREO", "DTS" }, // 6x
				{ "DTS", "DTS", "", "DTS", "DTS", "STEREO", "DTS" }, // 7x
				{ "DTS", "DTS", "", "DTS", "DTS", "STEREO", "DTS" }, // 8x
				{ "DTS", "DTS", "DTS", "DTS", "DTS", "STEREO", "DTS" }, // 9x
				{ "DTS", "DTS", "", "DTS", "DTS", "STEREO", "DTS" }, // Ax
				{ "DTS", "DTS", "", "DTS", "DTS", "STEREO", "DTS" }, // Bx
				{ "MPEG-2 AAC", "MPEG-2 AAC", "", "MPEG-2 AAC", "MPEG-2 AAC", "STEREO", "MPEG-2 AAC" }, // Cx
				{ "", "", "", "", "", "", "" }, // Dx
				{ "SACD", "SACD", "", "SACD", "SACD", "STEREO", "SACD" }, // Ex
				{ "", "", "", "", "", "", "" }, // Fx
				{ "DOLBY DIGITAL PLUS", "DOLBY DIGITAL PLUS", "", "DOLBY DIGITAL PLUS", "DOLBY DIGITAL PLUS", "STEREO",
						"DOLBY DIGITAL PLUS" }, // 10x
				{ "DOLBY TrueHD", "DOLBY TrueHD", "", "DOLBY TrueHD", "DOLBY TrueHD", "STEREO", "DOLBY TrueHD" }, // 11x
				{ "DTS Express", "DTS Express", "", "DTS Express", "DTS Express", "STEREO", "DTS Express" }, // 12x
				{ "DTS-HD MASTER AUDIO", "DTS-HD MASTER AUDIO", "DTS-HD MASTER AUDIO", "DTS-HD MASTER AUDIO",
						"DTS-HD MASTER AUDIO", "STEREO", "DTS-HD MASTER AUDIO" }, // 13x
				{ "DTS-HD HI RESOLUTION", "DTS-HD HI RESOLUTION", "DTS-HD HI RESOLUTION", "DTS-HD HI RESOLUTION",
						"DTS-HD HI RESOLUTION", "STEREO", "DTS-HD HI RESOLUTION" }, // 14x
				{ "DTS", "DTS", "", "DTS", "DTS", "STEREO", "DTS" }, // 15x
				{ "DTS", "DTS", "", "DTS", "DTS", "STEREO", "DTS" }, // 16x
				{ "DTS", "DTS", "DTS", "DTS", "DTS", "STEREO", "DTS" }, // 17x
				{ "DTS", "DTS", "", "DTS", "DTS", "STEREO", "DTS" }, // 18x
				{ "DTS", "DTS", "", "DTS", "DTS", "STEREO", "DTS" }, // 19x
				{ "DTS", "DTS", "", "DTS", "DTS", "STEREO", "DTS" }, // 1Ax
				{ "DTS-HD MASTER AUDIO", "DTS-HD MASTER AUDIO", "DTS-HD MASTER AUDIO", "DTS-HD MASTER AUDIO",
						"DTS-HD MASTER AUDIO", "STEREO", "DTS-HD MASTER AUDIO" } // 1Bx
		};

		// This table matches the mode A table except in column 2. Where mode A reads "Neo:6
		// CINEMA", mode B repeats the row's own format: band 6 gives "DTS", band 19 gives "DTS-HD
		// MASTER AUDIO" and band 20 gives "DTS-HD HI RESOLUTION". Cells that are empty in column 2
		// stay empty here too.
		String name = "-----";
		// Same bounds rule as mode A: band 0 to 27 and typeCode below 7, with typeCode assumed
		// non-negative. Otherwise the result stays "-----".
		if (typeCode < FORMAT_TABLE[0].length && band >= 0 && band < FORMAT_TABLE.length) {
			name = FORMAT_TABLE[band][typeCode];
		}
		return name;
	}

	@Override
	protected void buildCategories() {
		// The category setup comes from the superclass unchanged; only the list builders for
		// categories 0, 2 and 4 are overridden.
		super.buildCategories();
	}

	/**
	 * メイン・モード用のテーブルを構築する。
	 */
	@Override
	protected void buildCategory0Modes() {
		// Assigning a new list drops any earlier category 0 contents, so running this again
		// rebuilds the list instead of appending duplicates.
		category0Modes = new ArrayList<TableEntry>();

		// Codes come in four runs of consecutive values: 1025 to 1040, 1281 to 1296, 1537 to 1549
		// and 1793 to 1805. Each run starts 256 above the previous one, and many names repeat at
		// the same offset in each run, such as "STEREO" first and "DOLBY PLII MOVIE" second in the
		// first three runs.
		category0Modes.add(new TableEntry(this, 1025, "STEREO", -1, 0));
		category0Modes.add(new TableEntry(this, 1026, "DOLBY PLII MOVIE", -1, 0));
		category0Modes.add(new TableEntry(this, 1027, "DOLBY PLIIx MOVIE", -1, 0));
		category0Modes.add(new TableEntry(this, 1028, "Neo:6 CINEMA", -1, 0));
		// In every run the fifth code (1029, 1285, 1541, 1797) is built with an empty name and a
		// fourth argument of 1, 3, 4 or 6. In this list only 1284 (with 2) and 1793 (with 5) also
		// have a non-negative fourth argument.
		category0Modes.add(new TableEntry(this, 1029, "", 1, 0));
		category0Modes.add(new TableEntry(this, 1030, "DOLBY DIGITAL EX", -1, 0));
		category0Modes.add(new TableEntry(this, 1031, "DOLBY PLIIx MOVIE", -1, 0));
		// Entries with an empty name and a fourth argument of -1 still occupy their code, so find
		// can match them.
		category0Modes.add(new TableEntry(this, 1032, "", -1, 0));
		category0Modes.add(new TableEntry(this, 1033, "DTS-ES MATRIX", -1, 0));
		category0Modes.add(new TableEntry(this, 1034, "DTS-ES DISCRETE", -1, 0));
		category0Modes.add(new TableEntry(this, 1035, "DTS-ES 8ch DISCRETE", -1, 0));
		category0Modes.add(new TableEntry(this, 1036, "", -1, 0));
		category0Modes.add(new TableEntry(this, 1037, "", -1, 0));
		category0Modes.add(new TableEntry(this, 1038, "SOUND RETRIEVER AIR", -1, 0));
		category0Modes.add(new TableEntry(this, 1039, "Neo:X CINEMA", -1, 0));
		category0Modes.add(new TableEntry(this, 1040, "", -1, 0));

		category0Modes.add(new TableEntry(this, 1281, "STEREO", -1, 0));
		category0Modes.add(new TableEntry(this, 1282, "DOLBY PLII MOVIE", -1, 0));
		category0Modes.add(new TableEntry(this, 1283, "DOLBY PLIIx MOVIE", -1, 0));
		category0Modes.add(new TableEntry(this, 1284, "", 2, 0));
		category0Modes.add(new TableEntry(this, 1285, "", 3, 0));
		category0Modes.add(new TableEntry(this, 1286, "DOLBY DIGITAL EX", -1, 0));
		category0Modes.add(new TableEntry(this, 1287, "DOLBY PLIIx MOVIE", -1, 0));
		category0Modes.add(new TableEntry(this, 1288, "", -1, 0));
		category0Modes.add(new TableEntry(this, 1289, "DTS-ES MATRIX", -1, 0));
		category0Modes.add(new TableEntry(this, 1290, "DTS-ES DISCRETE", -1, 0));
		category0Modes.add(new TableEntry(this, 1291, "DTS-ES 8ch DISCRETE", -1, 0));
		category0Modes.add(new TableEntry(this, 1292, "", -1, 0));
		category0Modes.add(new TableEntry(this, 1293, "", -1, 0));
		category0Modes.add(new TableEntry(this, 1294, "", -1, 0));
		category0Modes.add(new TableEntry(this, 1295, "Neo:X CINEMA", -1, 0));
		category0Modes.add(new TableEntry(this, 1296, "", -1, 0));

		category0Modes.add(new TableEntry(this, 1537, "STEREO", -1, 0));
		category0Modes.add(new TableEntry(this, 1538, "DOLBY PLII MOVIE", -1, 0));
		category0Modes.add(new TableEntry(this, 1539, "DOLBY PLIIx MOVIE", -1, 0));
		category0Modes.add(new TableEntry(this, 1540, "Neo:6 CINEMA", -1, 0));
		category0Modes.add(new TableEntry(this, 1541, "", 4, 0));
		category0Modes.add(new TableEntry(this, 1542, "DOLBY DIGITAL EX", -1, 0));
		category0Modes.add(new TableEntry(this, 1543, "DOLBY PLIIx MOVIE", -1, 0));
		category0Modes.add(new TableEntry(this, 1544, "", -1, 0));
		category0Modes.add(new TableEntry(this, 1545, "DTS-ES MATRIX", -1, 0));
		category0Modes.add(new TableEntry(this, 1546, "DTS-ES DISCRETE", -1, 0));
		category0Modes.add(new TableEntry(this, 1547, "DTS-ES 8ch DISCRETE", -1, 0));
		category0Modes.add(new TableEntry(this, 1548, "Neo:X CINEMA", -1, 0));
		category0Modes.add(new TableEntry(this, 1549, "", -1, 0));

		// Unlike the other runs, this run's first entry is not "STEREO": it is built with an empty
		// name and a fourth argument of 5.
		category0Modes.add(new TableEntry(this, 1793, "", 5, 0));
		category0Modes.add(new TableEntry(this, 1794, "DOLBY PLII MOVIE", -1, 0));
		category0Modes.add(new TableEntry(this, 1795, "DOLBY PLIIx MOVIE", -1, 0));
		category0Modes.add(new TableEntry(this, 1796, "Neo:6 CINEMA", -1, 0));
		category0Modes.add(new TableEntry(this, 1797, "", 6, 0));
		category0Modes.add(new TableEntry(this, 1798, "DOLBY DIGITAL EX", -1, 0));
		category0Modes.add(new TableEntry(this, 1799, "DOLBY PLIIx MOVIE", -1, 0));
		category0Modes.add(new TableEntry(this, 1800, "", -1, 0));
		category0Modes.add(new TableEntry(this, 1801, "DTS-ES MATRIX", -1, 0));
		category0Modes.add(new TableEntry(this, 1802, "DTS-ES DISCRETE", -1, 0));
		category0Modes.add(new TableEntry(this, 1803, "DTS-ES 8ch DISCRETE", -1, 0));
		category0Modes.add(new TableEntry(this, 1804, "Neo:X CINEMA", -1, 0));
		category0Modes.add(new TableEntry(this, 1805, "", -1, 0));

		// A single code, 2177, sits outside the four runs and ends the list. Every entry in this
		// list has 0 as its last argument.
		category0Modes.add(new TableEntry(this, 2177, "OPTIMUM", -1, 0));
	}

	@Override
	protected void buildCategory1Modes() {
		// Category 1 is left to the superclass.
		super.buildCategory1Modes();
	}

	/**
	 * マトリクス・モード用のテーブルを構築する。
	 */
	@Override
	protected void buildCategory2Modes() {
		// A fresh list replaces the old category 2 contents. It holds two runs, 257 to 278 and
		// 4353 to 4366, and every entry has 2 as its last argument.
		category2Modes = new ArrayList<TableEntry>();

		// Names may repeat under different codes, such as "DOLBY PLIIx MOVIE" at 257 and 4353. A
		// lookup by code is therefore never ambiguous, but a name does not identify a single code.
		category2Modes.add(new TableEntry(this, 257, "DOLBY PLIIx MOVIE", -1, 2));
		category2Modes.add(new TableEntry(this, 258, "DOLBY PLII MOVIE", -1, 2));
		category2Modes.add(new TableEntry(this, 259, "DOLBY PLIIx MUSIC", -1, 2));
		category2Modes.add(new TableEntry(this, 260, "DOLBY PLII MUSIC", -1, 2));
		category2Modes.add(new TableEntry(this, 261, "DOLBY PLIIx GAME", -1, 2));
		category2Modes.add(new TableEntry(this, 262, "DOLBY PLII GAME", -1, 2));
		category2Modes.add(new TableEntry(this, 263, "DOLBY PRO LOGIC", -1, 2));
		category2Modes.add(new TableEntry(this, 264, "Neo:6 CINEMA", -1, 2));
		category2Modes.add(new TableEntry(this, 265, "Neo:6 MUSIC", -1, 2));
		category2Modes.add(new TableEntry(this, 266, "", -1, 2));
		category2Modes.add(new TableEntry(this, 267, "", -1, 2));
		category2Modes.add(new TableEntry(this, 268, "", -1, 2));
		category2Modes.add(new TableEntry(this, 269, "DOLBY PLIIz HEIGHT", -1, 2));
		category2Modes.add(new TableEntry(this, 270, "WIDE SURROUND MOVIE", -1, 2));
		category2Modes.add(new TableEntry(this, 271, "WIDE SURROUND MUSIC", -1, 2));
		category2Modes.add(new TableEntry(this, 272, "STEREO", -1, 2));
		category2Modes.add(new TableEntry(this, 273, "Neo:X CINEMA", -1, 2));
		category2Modes.add(new TableEntry(this, 274, "Neo:X MUSIC", -1, 2));
		category2Modes.add(new TableEntry(this, 275, "Neo:X GAME", -1, 2));
		category2Modes.add(new TableEntry(this, 276, "", -1, 2));
		category2Modes.add(new TableEntry(this, 277, "", -1, 2));
		category2Modes.add(new TableEntry(this, 278, "", -1, 2));

		category2Modes.add(new TableEntry(this, 4353, "DOLBY PLIIx MOVIE", -1, 2));
		category2Modes.add(new TableEntry(this, 4354, "DOLBY PLIIx MUSIC", -1, 2));
		category2Modes.add(new TableEntry(this, 4355, "DOLBY DIGITAL EX", -1, 2));
		category2Modes.add(new TableEntry(this, 4356, "DTS Neo:6", -1, 2));
		category2Modes.add(new TableEntry(this, 4357, "DTS-ES MATRIX", -1, 2));
		category2Modes.add(new TableEntry(this, 4358, "DTS-ES DISCRETE", -1, 2));
		category2Modes.add(new TableEntry(this, 4359, "DTS-ES 8ch DISCRETE", -1, 2));
		// 4360 is the only entry in this list with an empty name and a non-negative fourth
		// argument, 0.
		category2Modes.add(new TableEntry(this, 4360, "", 0, 2));
		category2Modes.add(new TableEntry(this, 4361, "DOLBY PLIIz HEIGHT", -1, 2));
		category2Modes.add(new TableEntry(this, 4362, "WIDE SURROUND MOVIE", -1, 2));
		category2Modes.add(new TableEntry(this, 4363, "WIDE SURROUND MUSIC", -1, 2));
		category2Modes.add(new TableEntry(this, 4364, "Neo:X CINEMA", -1, 2));
		category2Modes.add(new TableEntry(this, 4365, "Neo:X MUSIC", -1, 2));
		category2Modes.add(new TableEntry(this, 4366, "Neo:X GAME", -1, 2));
	}

	@Override
	protected void buildCategory3Modes() {
		// Category 3 is left to the superclass.
		super.buildCategory3Modes();
	}

	/**
	 * THXモード用のテーブルを構築する。
	 */
	@Override
	protected void buildCategory4Modes() {
		// A fresh list replaces the old category 4 contents. It holds two runs, 769 to 790 and
		// 4865 to 4895, and each entry has a fourth argument of -1 and a last argument of 4.
		category4Modes = new ArrayList<TableEntry>();

		category4Modes.add(new TableEntry(this, 769, "DOLBY PLIIx MOVIE +THX", -1, 4));
		category4Modes.add(new TableEntry(this, 770, "DOLBY PLII MOVIE +THX", -1, 4));
		category4Modes.add(new TableEntry(this, 771, "DOLBY PL +THX CINEMA", -1, 4));
		category4Modes.add(new TableEntry(this, 772, "Neo:6 CINEMA +THX", -1, 4));
		category4Modes.add(new TableEntry(this, 773, "THX CINEMA", -1, 4));
		category4Modes.add(new TableEntry(this, 774, "DOLBY PLIIx MUSIC +THX", -1, 4));
		category4Modes.add(new TableEntry(this, 775, "DOLBY PLII MUSIC +THX", -1, 4));
		// Entries such as 776 and 781 to 783 have empty names but still hold their codes, so a
		// lookup on them matches an entry.
		category4Modes.add(new TableEntry(this, 776, "", -1, 4));
		category4Modes.add(new TableEntry(this, 777, "Neo:6 MUSIC +THX", -1, 4));
		category4Modes.add(new TableEntry(this, 778, "THX MUSIC", -1, 4));
		category4Modes.add(new TableEntry(this, 779, "DOLBY PLIIx GAME +THX", -1, 4));
		category4Modes.add(new TableEntry(this, 780, "DOLBY PLII GAME +THX", -1, 4));
		category4Modes.add(new TableEntry(this, 781, "", -1, 4));
		category4Modes.add(new TableEntry(this, 782, "", -1, 4));
		category4Modes.add(new TableEntry(this, 783, "", -1, 4));
		category4Modes.add(new TableEntry(this, 784, "THX GAMES", -1, 4));
		category4Modes.add(new TableEntry(this, 785, "DOLBY PLIIz +THX CINEMA", -1, 4));
		category4Modes.add(new TableEntry(this, 786, "DOLBY PLIIz +THX MUSIC", -1, 4));
		category4Modes.add(new TableEntry(this, 787, "DOLBY PLIIz +THX GAMES", -1, 4));
		category4Modes.add(new TableEntry(this, 788, "Neo:X CINEMA +THX CINEMA", -1, 4));
		category4Modes.add(new TableEntry(this, 789, "Neo:X MUSIC +THX MUSIC", -1, 4));
		category4Modes.add(new TableEntry(this, 790, "Neo:X GAME +THX GAMES", -1, 4));

		// The second run repeats many names from the first under new codes, for example "THX
		// CINEMA" at 773 and 4873, and "DOLBY PLIIz +THX CINEMA" at 785 and 4890.
		category4Modes.add(new TableEntry(this, 4865, "THX SURROUND EX", -1, 4));
		category4Modes.add(new TableEntry(this, 4866, "Neo:6 CINEMA +THX", -1, 4));
		category4Modes.add(new TableEntry(this, 4867, "DTS-ES MATRIX +THX CINEMA", -1, 4));
		category4Modes.add(new TableEntry(this, 4868, "ES DISCRETE +THX CINEMA", -1, 4));
		category4Modes.add(new TableEntry(this, 4869, "DTS-ES 8ch +THX CINEMA", -1, 4));
		category4Modes.add(new TableEntry(this, 4870, "DOLBY PLIIx MOVIE +THX", -1, 4));
		category4Modes.add(new TableEntry(this, 4871, "", -1, 4));
		category4Modes.add(new TableEntry(this, 4872, "", -1, 4));
		category4Modes.add(new TableEntry(this, 4873, "THX CINEMA", -1, 4));
		category4Modes.add(new TableEntry(this, 4874, "Neo:6 MUSIC +THX", -1, 4));
		category4Modes.add(new TableEntry(this, 4875, "DTS-ES MATRIX +THX MUSIC", -1, 4));
		category4Modes.add(new TableEntry(this, 4876, "ES DISCRETE +THX MUSIC", -1, 4));
		category4Modes.add(new TableEntry(this, 4877, "DTS-ES 8ch +THX MUSIC", -1, 4));
		category4Modes.add(new TableEntry(this, 4878, "DOLBY PLIIx MUSIC +THX", -1, 4));
		category4Modes.add(new TableEntry(this, 4879, "", -1, 4));
		category4Modes.add(new TableEntry(this, 4880, "", -1, 4));
		category4Modes.add(new TableEntry(this, 4881, "THX MUSIC", -1, 4));
		category4Modes.add(new TableEntry(this, 4882, "Neo:6 +THX GAMES", -1, 4));
		category4Modes.add(new TableEntry(this, 4883, "DTS-ES MATRIX +THX GAMES", -1, 4));
		category4Modes.add(new TableEntry(this, 4884, "ES DISCRETE +THX GAMES", -1, 4));
		category4Modes.add(new TableEntry(this, 4885, "DTS-ES 8ch +THX GAMES", -1, 4));
		category4Modes.add(new TableEntry(this, 4886, "", -1, 4));
		category4Modes.add(new TableEntry(this, 4887, "", -1, 4));
		category4Modes.add(new TableEntry(this, 4888, "", -1, 4));
		category4Modes.add(new TableEntry(this, 4889, "THX GAMES", -1, 4));
		category4Modes.add(new TableEntry(this, 4890, "DOLBY PLIIz +THX CINEMA", -1, 4));
		category4Modes.add(new TableEntry(this, 4891, "DOLBY PLIIz +THX MUSIC", -1, 4));
		category4Modes.add(new TableEntry(this, 4892, "DOLBY PLIIz +THX GAMES", -1, 4));
		category4Modes.add(new TableEntry(this, 4893, "Neo:X +THX CINEMA", -1, 4));
		category4Modes.add(new TableEntry(this, 4894, "Neo:X +THX MUSIC", -1, 4));
		category4Modes.add(new TableEntry(this, 4895, "Neo:X +THX GAMES", -1, 4));
	}

	@Override
	protected void buildCategory5Modes() {
		// Category 5 is left to the superclass.
		super.buildCategory5Modes();
	}

}
