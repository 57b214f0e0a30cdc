/*
 * Holds the surround-mode data for one receiver remote: mode entries with their key codes and
 * flags, bundled preset entries, category records, and six category lists of key codes and names.
 * Each build method fills one inherited field. buildDirectEntries also marks one entry hidden.
 * getModeName turns a key code and a source audio information index into display text. It looks
 * the key up with the inherited find. A typeCode of -1 returns the entry's own name, and any other
 * typeCode picks a column of the format table in getFormatName, with the source index as the row.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.surround;

import java.util.ArrayList;

/**
 * サランド用オプション
 * 
 * ・表示名テーブル
 * 	таблица отображаемых имен
 * ・キーコードテーブル
 * 	таблица кодов
 *
 */
public class SurroundOptionTable extends RemoconTable {
	/**
	 * Returns "-----" when no entry matches the key, the entry's fixed name when its typeCode is
	 * -1, and otherwise a name from the format table.
	 */
	@Override
	public String getModeName(int keyCode, int sourceAudioInformationIndex) {
		// find is inherited, and a null result is what selects the "-----" text below.
		TableEntry entry = find(keyCode);
		// Example: key 0x0405 has typeCode 3, so with source index 5 this returns getFormatName(3,
		// 5), which is formats[5][3], "DOLBY DIGITAL". With source index 0 the same key gives
		// formats[0][3], which is "" and not "-----".
		return (null != entry)
			? (-1==entry.typeCode) ? entry.name : getFormatName(entry.typeCode, sourceAudioInformationIndex)
			: "-----"
			;
	}

	/**
	 * モードテーブルを初期設定でクリアします。
	 * 
	 * таблица режимов очищается в начальных настройках
	 */
	@Override
	protected void buildOptimumEntries() {
		// Each bank repeats the two codes of a mode in buildDirectEntries. 0x98/0x881 is OPTIMUM
		// SURROUND, 0x06/0x405 is AUTO SURROUND, 0x6A/0x206 is EXPANDED THEATER, 0x70/0x20D is
		// EXTENDED STEREO and 0x76/0x208 is ADVANCED GAME. A code changed in one table has to be
		// changed in the other to keep the pairs matching.
		optimumEntries = new AvrOptimumEntry[]{
				new AvrOptimumEntry( 1, "AUTO",  true,    true,      true,        true,              true,       0x98,   0x881,    0xFF00),    // AUTO
				new AvrOptimumEntry( 2, "AUTO",  true,    true,      true,        true,              true,       0x06,   0x405,    0xFF00),    // AUTO
				new AvrOptimumEntry( 3, "MOVIE", false,   false,     false,       false,             true,       0x6A,   0x206,    0xFFFF),    // MOVIE
				new AvrOptimumEntry( 3, "MUSIC", false,   false,     false,       true,              false,      0x70,   0x20D,    0xFFFF),    // MUSIC
				new AvrOptimumEntry( 3, "GAME",  false,   false,     true,        false,             false,      0x76,   0x208,    0xFFFF), 	// GAME
		};
	}
	/**
	 * モード種別とソースの音声情報から表示名を返します。
	 * имя по типу режима и аудиоинформации источника
	 * 
	 * @param col モード種別
	 * @param row ソースの音声情報インデックス
	 * @return 表示名。範囲外の場合は "-----"
	 */
	protected String getFormatName(int col, int row) {
		// DTS and PCM name the cells that repeat most often in the table below.
		final String DTS = "DTS";
		final String PCM = "PCM";
		// Same text that getModeName returns for an unknown key, so a bad index and a missing key
		// look alike on screen.
		final String ERR = "-----";
		// Rows are the source audio information index from 0 to 27, and columns are an entry's
		// typeCode from 0 to 7. Every typeCode used by the category lists falls in 0 to 7. An
		// empty cell is returned as "", not as ERR.
		final String[][]	formats = {
/*  0: */{"STEREO",      "",            "",  "",      "",       "",       "ANALOG DIRECT",        "", },
/*  1: */{"STEREO",      "",            "",  "",      "",       "",       "ANALOG DIRECT",        "", },
/*  2: */{"STEREO",      "",            "",  "",      "",       "",       "ANALOG DIRECT",        "", },
/*  3: */{    PCM,       "",            "",  "",      "",       "",       "PCM DIRECT",           "", },
/*  4: */{    PCM,       "",           PCM, PCM,     PCM,      PCM,      "PCM DIRECT",    "PCM DIRECT", },
/*  5: */{ "DOLBY DIGITAL",  "",     "DOLBY DIGITAL",  "DOLBY DIGITAL",  "DOLBY DIGITAL",  "DOLBY DIGITAL",  "STEREO", "DOLBY DIGITAL", },
/*  6: */{     DTS,"DTS +Neo:6",         DTS, DTS,     DTS,      DTS,      "STEREO",        DTS, },
/*  7: */{        "",       "",    DTS,        DTS,      DTS,      DTS,         "",       DTS, },
/*  8: */{        "",       "",    DTS,        DTS,      DTS,      DTS,         "",       DTS, },
/*  9: */{     DTS,"DTS +Neo:6",         DTS, DTS,     DTS,      DTS,      "STEREO",        DTS, },
/* 10: */{        "",       "",    DTS,        DTS,      DTS,      DTS,         "",       DTS, },
/* 11: */{        "",       "",    DTS,        DTS,      DTS,      DTS,         "",       DTS, },
/* 12: */{ "MPEG-2 AAC", "",      "MPEG-2 AAC", "MPEG-2 AAC", "MPEG-2 AAC", "MPEG-2 AAC", "STEREO", "MPEG-2 AAC", },
/* 13: */{ "WMA9 PRO",   "",     "WMA9 PRO", "WMA9 PRO", "WMA9 PRO", "WMA9 PRO", "STEREO", "WMA9 PRO", },
/* 14: */{ "SACD",       "",     "SACD",     "SACD",     "SACD",     "SACD",     "STEREO", "SACD", },
/* 15: */{        "",       "",    "",         "",       "",       "",         "",       "", },
/* 16: */{ "DOLBY DIGITAL PLUS", "",  "DOLBY DIGITAL PLUS", "DOLBY DIGITAL PLUS", "DOLBY DIGITAL PLUS","DOLBY DIGITAL PLUS", "STEREO", "DOLBY DIGITAL PLUS", },
/* 17: */{ "DOLBY TrueHD", "",     "DOLBY TrueHD", "DOLBY TrueHD", "DOLBY TrueHD", "DOLBY TrueHD", "STEREO", "DOLBY TrueHD", },
/* 18: */{ "DTS Express", "DTS +Neo:6", "DTS Express", "DTS Express", "DTS Express", "DTS Express", "STEREO", "DTS Express", },
/* 19: */{ "DTS-HD MASTER AUDIO", "DTS-HD +Neo:6", "DTS-HD MASTER AUDIO", "DTS-HD MASTER AUDIO", "DTS-HD MASTER AUDIO", "DTS-HD MASTER AUDIO", "STEREO", "DTS-HD MASTER AUDIO", },
/* 20: */{ "DTS-HD HI RESOLUTION", "DTS-HD +Neo:6", "DTS-HD HI RESOLUTION", "DTS-HD HI RESOLUTION", "DTS-HD HI RESOLUTION", "DTS-HD HI RESOLUTION", "STEREO", "DTS-HD HI RESOLUTION", },
/* 21: */{ "DTS-HD HI RESOLUTION", "DTS-HD +Neo:6", "DTS-HD HI RESOLUTION", "DTS-HD HI RESOLUTION", "DTS-HD HI RESOLUTION", "DTS-HD HI RESOLUTION", "STEREO", "DTS-HD HI RESOLUTION", },
/* 22: */{ "DTS-HD HI RESOLUTION", "DTS-HD +Neo:6", "DTS-HD HI RESOLUTION", "DTS-HD HI RESOLUTION", "DTS-HD HI RESOLUTION", "DTS-HD HI RESOLUTION", "STEREO", "DTS-HD HI RESOLUTION", },
/* 23: */{ "DTS-HD HI RESOLUTION", "DTS-HD +Neo:6", "DTS-HD HI RESOLUTION", "DTS-HD HI RESOLUTION", "DTS-HD HI RESOLUTION", "DTS-HD HI RESOLUTION", "STEREO", "DTS-HD HI RESOLUTION", },
/* 24: */{ "DTS-HD HI RESOLUTION", "DTS-HD +Neo:6", "DTS-HD HI RESOLUTION", "DTS-HD HI RESOLUTION", "DTS-HD HI RESOLUTION", "DTS-HD HI RESOLUTION", "STEREO", "DTS-HD HI RESOLUTION", },
/* 25: */{ "DTS-HD HI RESOLUTION", "DTS-HD +Neo:6", "DTS-HD HI RESOLUTION", "DTS-HD HI RESOLUTION", "DTS-HD HI RESOLUTION", "DTS-HD HI RESOLUTION", "STEREO", "DTS-HD HI RESOLUTION", },
/* 26: */{ "DTS-HD HI RESOLUTION", "DTS-HD +Neo:6", "DTS-HD HI RESOLUTION", "DTS-HD HI RESOLUTION", "DTS-HD HI RESOLUTION", "DTS-HD HI RESOLUTION", "STEREO", "DTS-HD HI RESOLUTION", },
/* 27: */{ "DTS-HD MASTER AUDIO","DTS-HD +Neo:6", "DTS-HD MASTER AUDIO","DTS-HD MASTER AUDIO","DTS-HD MASTER AUDIO","DTS-HD MASTER AUDIO","STEREO", "DTS-HD MASTER AUDIO", },
		};
		// Only row 0 is measured for the column count, so every row has to keep exactly eight
		// cells. For example, getFormatName(8, 0) and getFormatName(3, 28) both return ERR, while
		// getFormatName(6, 0) returns "ANALOG DIRECT".
		return (col<formats[0].length && 0<=row && row<formats.length) ? formats[row][col] : ERR;
	}
	/**
	 * サラウンド設定のテーブルを初期設定でクリアします。
	 * 
	 * таблица сурраунд очищается в установках по умолчанию
	 */
	@Override
	protected void buildDirectEntries() {
		// Several modes carry a key code from the entry lists as their third number. 1029, 1285,
		// 1541 and 1797 are 0x0405, 0x0505, 0x0605 and 0x0705, the format-named slots of the four
		// groups in buildCategory0Modes. 0x881 is the OPTIMUM entry, and 0x206, 0x202 and the like are
		// codes from buildCategory3Modes.
		directEntries = new AvrModeEntry[]{
				new AvrModeEntry(	"AUTO SURROUND",    true,   true,   true,   true,   true,   0x06,   1029,   0xFF00 ),  // 00
				new AvrModeEntry(	"ALC",              true,   true,   true,   true,   true,   0x97,   1285,   0xFF00 ),  // 01
				new AvrModeEntry(	"DIRECT",           true,   true,   true,   true,   true,   0x07,   1541,   0xFF00 ),	// 02
				new AvrModeEntry(	"PURE DIRECT",      true,   true,   true,   true,   true,   0x08,   1797,   0xFF00 ),	// 03
				new AvrModeEntry(	"EXPANDED THEATER", false,  false,  false,  true,   true,   0x6A,   0x206,  0xFFFF ),  // 04
				new AvrModeEntry(	"F.S.SURR FOCUS",   false,  false,  false,  true,   true,   0x03,   0x20F,  0xFFFF ),	// 05
				new AvrModeEntry(	"F.S.SURR WIDE",    false,  false,  false,  true,   true,   0x04,   0x210,  0xFFFF ),  // 06
				new AvrModeEntry(	"DRAMA",            false,  true,   false,  false,  true,   0x67,   0x202,  0xFFFF ),  // 07
				new AvrModeEntry(	"ENTERTAINMENT SHOW",false, true,   false,  false,  true,   0x68,   0x205,  0xFFFF ),  // 08
				new AvrModeEntry(	"ACTION",           false,  false,  false,  false,  true,   0x65,   0x201,  0xFFFF ),  // 09
				new AvrModeEntry(	"SCI-FI",           false,  false,  false,  false,  true,   0x66,   0x203,  0xFFFF ),  // 10
				new AvrModeEntry(	"MONO FILM",        false,  false,  false,  false,  true,   0x69,   0x204,  0xFFFF ),  // 11
				new AvrModeEntry(	"OPTIMUM SURROUND", false,  false,  false,  false,  true,   0x98,   0x881,  0xFFFF ),  // 12
				new AvrModeEntry(	"CLASSICAL",        false,  false,  false,  true,   false,  0x6B,   0x20A,  0xFFFF ),  // 13
				new AvrModeEntry(	"ROCK/POP",         false,  false,  false,  true,   false,  0x6E,   0x20B,  0xFFFF ),  // 14
				new AvrModeEntry(	"STEREO",           false,  true,   false,  false,  false,  0x10,   0x110,  0xFFFF ),  // 15
				new AvrModeEntry(	"UNPLUGGED",        false,  false,  false,  true,   false,  0x6D,   0x20C,  0xFFFF ),  // 16
				new AvrModeEntry(	"EXTENDED STEREO", 	false,  false,  false,  true,   false,  0x70,   0x20D,  0xFFFF ),  // 17
				new AvrModeEntry(	"ADVANCED GAME",    false,  false,  true,   false,  false,  0x76,   0x208,  0xFFFF ),  // 18
				new AvrModeEntry(	"TV SURROUND",      false,  true,   false,  false,  false,  0x74,   0x207,  0xFFFF ),  // 19
				new AvrModeEntry(	"SPORTS",           true,   false,  false,  false,  false,  0x75,   0x209,  0xFFFF ),  // 20
		};
		// Index 12 is OPTIMUM SURROUND in the array above. Inserting or removing an earlier entry
		// moves it, and this line then flags a different mode.
		directEntries[12].hidden = true;
	}
	/**
	 * キーコードテーブルを初期設定でクリアします。
	 * 
	 * таблица кодов очищается в начальных настройках
	 */
	@Override
	protected void buildCategories() {
		// The first number of categories 0 to 4 equals the last argument that buildCategory0Modes to
		// buildCategory4Modes pass to each TableEntry, and the names follow those lists, for example
		// record 4 "THX" with the THX list. buildCategory5Modes passes 5, which has no record here.
		categories = new Record[]{
				new Record( 0, "AUTO SURR / ALC / STREAM DIRECT", 	5), 
				new Record( 1, "STEREO", 							1), 
				new Record( 2, "STANDARD", 							10),
				new Record( 3, "ADVANCED SURROUND", 				100), 
				new Record( 4, "THX", 								50),
		};
	}
	/**
	 * 	ソースに合わせて利用可能なモードを設定します。
	 * 	Режим доступно в соответствии с установочнм источником
	 */
	@Override
	protected void buildCategory0Modes() {
		// There are four groups, told apart by high byte: 0x04xx, 0x05xx, 0x06xx and 0x07xx. These
		// are the high bytes of the codes AUTO SURROUND, ALC, DIRECT and PURE DIRECT carry in
		// buildDirectEntries. The low bytes mostly repeat the same names from group to group. The xx05
		// slot takes its name from the format table instead of a fixed string.
		category0Modes = new ArrayList<TableEntry>();
		// Each TableEntry takes the owning table, the key code, a fixed name, a typeCode and the
		// category number. With typeCode -1 the fixed name is what getModeName shows.
		category0Modes.add(new TableEntry(this, 0x0401,        "STEREO",                     -1,              0));
		category0Modes.add(new TableEntry(this, 0x0402,        "DOLBY PLII MOVIE",           -1,              0));
		category0Modes.add(new TableEntry(this, 0x0403,        "DOLBY PLIIx MOVIE",          -1,              0));
		category0Modes.add(new TableEntry(this, 0x0404,        "Neo:6 CINEMA",               -1,              0));
		// typeCode 3 picks column 3 of the format table. Source index 5 gives "DOLBY DIGITAL", 4
		// gives "PCM", and 0 to 3 give "".
		category0Modes.add(new TableEntry(this, 0x0405,        "",                           3,               0));
		category0Modes.add(new TableEntry(this, 0x0406,        "DOLBY DIGITAL EX",           -1,              0));  // DD:
		category0Modes.add(new TableEntry(this, 0x0407,        "DOLBY PLIIx MOVIE",          -1,              0));
		// Fixed text here. In category 2, key 0x1104 gets the same text from column 1 only for DTS
		// source rows.
		category0Modes.add(new TableEntry(this, 0x0408,        "DTS +Neo:6",                 -1,              0));  // DTS:
		category0Modes.add(new TableEntry(this, 0x0409,        "DTS-ES MATRIX",              -1,              0));
		category0Modes.add(new TableEntry(this, 0x040A,        "DTS-ES DISCRETE",            -1,              0));
		category0Modes.add(new TableEntry(this, 0x040B,        "DTS-ES 7.1CH DISCRETE",      -1,              0));
		category0Modes.add(new TableEntry(this, 0x040C,        "XM HD Surround",        	   -1,              0));
		category0Modes.add(new TableEntry(this, 0x040D,        "NEURAL SURROUND",     	   -1,              0));
		// 0x040E is the last slot of this group. The 0x06 and 0x07 groups stop at xx0B.
		category0Modes.add(new TableEntry(this, 0x040E,        "SOUND RETRIEVER AIR",        -1,              0));
		
		// Matches the 0x04 group slot for slot. Only the xx05 slot differs, where it uses typeCode
		// 4 instead of 3.
		category0Modes.add(new TableEntry(this, 0x0501,        "STEREO",                     -1,              0));
		category0Modes.add(new TableEntry(this, 0x0502,        "DOLBY PLII MOVIE",           -1,              0));
		category0Modes.add(new TableEntry(this, 0x0503,        "DOLBY PLIIx MOVIE",          -1,              0));
		category0Modes.add(new TableEntry(this, 0x0504,        "Neo:6 CINEMA",               -1,              0));
		// typeCode 4 picks column 4. Source index 4 gives "PCM", 12 gives "MPEG-2 AAC", and 0
		// gives "".
		category0Modes.add(new TableEntry(this, 0x0505,        "",             		       4,               0));
		category0Modes.add(new TableEntry(this, 0x0506,        "DOLBY DIGITAL EX",           -1,              0));  // DD:
		category0Modes.add(new TableEntry(this, 0x0507,        "DOLBY PLIIx MOVIE",          -1,              0));
		category0Modes.add(new TableEntry(this, 0x0508,        "DTS +Neo:6",                 -1,              0));  // DTS:
		category0Modes.add(new TableEntry(this, 0x0509,        "DTS-ES MATRIX",              -1,              0));
		category0Modes.add(new TableEntry(this, 0x050A,        "DTS-ES DISCRETE",            -1,              0));
		category0Modes.add(new TableEntry(this, 0x050B,        "DTS-ES 7.1CH DISCRETE",      -1,              0));
		category0Modes.add(new TableEntry(this, 0x050C,        "XM HD Surround",      	   -1,              0));
		category0Modes.add(new TableEntry(this, 0x050D,        "NEURAL SURROUND",    	   	   -1,              0));
		category0Modes.add(new TableEntry(this, 0x050E,        "SOUND RETRIEVER AIR",     -1,              0));
		
		// Runs only from 0x0601 to 0x060B, so 0x060C to 0x060E have no entry in this group.
		category0Modes.add(new TableEntry(this, 0x0601,        "STEREO",                     -1,              0));
		category0Modes.add(new TableEntry(this, 0x0602,        "DOLBY PLII MOVIE",           -1,              0));
		category0Modes.add(new TableEntry(this, 0x0603,        "DOLBY PLIIx MOVIE",          -1,              0));
		category0Modes.add(new TableEntry(this, 0x0604,        "Neo:6 CINEMA",               -1,              0));
		// typeCode 5 picks column 5. Source index 17 gives "DOLBY TrueHD", and 3 gives "".
		category0Modes.add(new TableEntry(this, 0x0605,        "",             		       5,               0));
		category0Modes.add(new TableEntry(this, 0x0606,        "DOLBY DIGITAL EX",           -1,              0));  // DD:
		category0Modes.add(new TableEntry(this, 0x0607,        "DOLBY PLIIx MOVIE",          -1,              0));
		// An empty name with typeCode -1 is shown as "" by getModeName, not as "-----", because the key
		// is still found. The same holds for 0x0708.
		category0Modes.add(new TableEntry(this, 0x0608,        "",           	               -1,              0));
		category0Modes.add(new TableEntry(this, 0x0609,        "DTS-ES MATRIX",              -1,              0));
		category0Modes.add(new TableEntry(this, 0x060A,        "DTS-ES DISCRETE",            -1,              0));
		category0Modes.add(new TableEntry(this, 0x060B,        "DTS-ES 7.1CH DISCRETE",      -1,              0));
		
		// Unlike the other groups, the xx01 slot of this group is format-named. It uses typeCode
		// 6, the column that holds "ANALOG DIRECT", "PCM DIRECT" and "STEREO".
		category0Modes.add(new TableEntry(this, 0x0701,        "",                           6,               0));
		category0Modes.add(new TableEntry(this, 0x0702,        "DOLBY PLII MOVIE",           -1,              0));
		category0Modes.add(new TableEntry(this, 0x0703,        "DOLBY PLIIx MOVIE",          -1,              0));
		category0Modes.add(new TableEntry(this, 0x0704,        "Neo:6 CINEMA",               -1,              0));
		// typeCode 7 picks column 7. Source index 4 gives "PCM DIRECT", 3 gives "", and 16 gives
		// "DOLBY DIGITAL PLUS".
		category0Modes.add(new TableEntry(this, 0x0705,        "",                           7,               0));
		category0Modes.add(new TableEntry(this, 0x0706,        "DOLBY DIGITAL EX",           -1,              0));  // DD:
		category0Modes.add(new TableEntry(this, 0x0707,        "DOLBY PLIIx MOVIE",          -1,              0));
		category0Modes.add(new TableEntry(this, 0x0708,        "",               -1,           0));
		category0Modes.add(new TableEntry(this, 0x0709,        "DTS-ES MATRIX",              -1,              0));
		category0Modes.add(new TableEntry(this, 0x070A,        "DTS-ES DISCRETE",            -1,              0));
		category0Modes.add(new TableEntry(this, 0x070B,        "DTS-ES 7.1CH DISCRETE",      -1,              0));
		
		// High byte 0x08 sits outside the four groups. With typeCode -1 it always shows "OPTIMUM"
		// whatever the source.
		category0Modes.add(new TableEntry(this, 0x0881,        "OPTIMUM",                    -1,              0));
	}
	/**
	 * リスト表示するポジションを設定します。
	 * 	Задайте положение для отображения в списке
	 */
	@Override
	protected void buildCategory1Modes() {
		// Category 1 list, with the number 1 passed to every entry.
		category1Modes = new ArrayList<TableEntry>();
		// Keys in this list are the plain values 1 to 4, with no high-byte group like the other
		// lists have.
		category1Modes.add(new TableEntry(this, 1,        "STEREO",                     -1,     1));
		category1Modes.add(new TableEntry(this, 2,        "FRONT STAGE SURR FOCUS",     -1,     1));
		category1Modes.add(new TableEntry(this, 3,        "FRONT STAGE SURR WIDE",      -1,     1));
		// The same name appears in category 0 under 0x040E and 0x050E. A name alone does not pick
		// one key.
		category1Modes.add(new TableEntry(this, 4,        "SOUND RETRIEVER AIR",        -1,     1));
	}
	/**
	 * リスト表示するポジションを設定します。
	 * 	Задайте положение для отображения в списке
	 */
	@Override
	protected void buildCategory2Modes() {
		// Category 2 list in two groups, 0x01xx and 0x11xx. The trailing numbers count positions
		// across both groups.
		category2Modes = new ArrayList<TableEntry>();
		// Low bytes run from 0x01 to 0x0F in this group.
		category2Modes.add(new TableEntry(this, 0x0101,        "DOLBY PLIIx MOVIE",          -1,     2));		// 00
		category2Modes.add(new TableEntry(this, 0x0102,        "DOLBY PLII MOVIE",           -1,     2));		// 01
		category2Modes.add(new TableEntry(this, 0x0103,        "DOLBY PLIIx MUSIC",          -1,     2));		// 02
		category2Modes.add(new TableEntry(this, 0x0104,        "DOLBY PLII MUSIC",           -1,     2));		// 03
		category2Modes.add(new TableEntry(this, 0x0105,        "DOLBY PLIIx GAME",           -1,     2));		// 04
		category2Modes.add(new TableEntry(this, 0x0106,        "DOLBY PLII GAME",            -1,     2));		// 05
		category2Modes.add(new TableEntry(this, 0x0107,        "DOLBY PRO LOGIC",            -1,     2));		// 06
		category2Modes.add(new TableEntry(this, 0x0108,        "Neo:6 CINEMA",               -1,     2));		// 07
		category2Modes.add(new TableEntry(this, 0x0109,        "Neo:6 MUSIC",                -1,     2));		// 08
		category2Modes.add(new TableEntry(this, 0x010A,        "XM HD Surround",        	   -1,     2));		// 09
		category2Modes.add(new TableEntry(this, 0x010B,        "NEURAL SURROUND",      	   -1,     2));		// 10
		// typeCode 0 picks column 0. Source index 0 gives "STEREO", 3 gives "PCM", and 5 gives
		// "DOLBY DIGITAL".
		category2Modes.add(new TableEntry(this, 0x010C,        "",                      0,      2));		// 11
		category2Modes.add(new TableEntry(this, 0x010D,        "DOLBY PLIIz HEIGHT",         -1,     2));		// 12
		category2Modes.add(new TableEntry(this, 0x010E,        "WIDE SURROUND MOVIE",        -1,     2));		// 13
		category2Modes.add(new TableEntry(this, 0x010F,        "WIDE SURROUND MUSIC",        -1,     2));		// 14
		
		// The position count carries on at 15 while the low byte restarts at 01. The same low byte
		// holds different names in the two groups, for example 0x0103 is PLIIx MUSIC but 0x1103 is
		// DOLBY DIGITAL EX.
		category2Modes.add(new TableEntry(this, 0x1101,        "DOLBY PLIIx MOVIE",          -1,     2));		// 15
		category2Modes.add(new TableEntry(this, 0x1102,        "DOLBY PLIIx MUSIC",          -1,     2));		// 16
		category2Modes.add(new TableEntry(this, 0x1103,        "DOLBY DIGITAL EX",           -1,     2));		// 17
		// typeCode 1 picks column 1. Source indexes 6 and 9 give "DTS +Neo:6", 19 to 27 give
		// "DTS-HD +Neo:6", and 5 gives "".
		category2Modes.add(new TableEntry(this, 0x1104,        "",             1,      2));		// 18
		category2Modes.add(new TableEntry(this, 0x1105,        "DTS-ES MATRIX",              -1,     2));		// 19
		category2Modes.add(new TableEntry(this, 0x1106,        "DTS-ES DISCRETE",            -1,     2));		// 20
		category2Modes.add(new TableEntry(this, 0x1107,        "DTS-ES 7.1CH DISCRETE",      -1,     2));		// 21
		// typeCode 2 picks column 2. Source index 7 gives "DTS", 18 gives "DTS Express", and 0
		// gives "".
		category2Modes.add(new TableEntry(this, 0x1108,        "",                      2,      2));		// 22
		category2Modes.add(new TableEntry(this, 0x1109,        "DOLBY PLIIz HEIGHT",         -1,     2));		// 23
		category2Modes.add(new TableEntry(this, 0x110A,        "WIDE SURROUND MOVIE",        -1,     2));		// 24
		// This group ends at 0x110B, four slots shorter than the 0x01xx group.
		category2Modes.add(new TableEntry(this, 0x110B,        "WIDE SURROUND MUSIC",        -1,     2));		// 25
	}
	/**
	 * リスト表示するポジションを設定します。
	 * 	Задайте положение для отображения в списке
	 */
	@Override
	protected void buildCategory3Modes() {
		// These are the codes the 0x2xx modes in buildDirectEntries carry, for example 0x0206 for
		// EXPANDED THEATER and 0x0208 for ADVANCED GAME.
		category3Modes = new ArrayList<TableEntry>();
		// Every name in this list is fixed (typeCode -1), so the source index never changes what
		// these keys show.
		category3Modes.add(new TableEntry(this, 0x0201,        "ACTION",                     -1,     3));
		category3Modes.add(new TableEntry(this, 0x0202,        "DRAMA",                      -1,     3));
		category3Modes.add(new TableEntry(this, 0x0203,        "SCI-FI",                     -1,     3));
		category3Modes.add(new TableEntry(this, 0x0204,        "MONO FILM",                  -1,     3));
		category3Modes.add(new TableEntry(this, 0x0205,        "ENTERTAINMENT SHOW",         -1,     3));
		category3Modes.add(new TableEntry(this, 0x0206,        "EXPANDED THEATER",           -1,     3));
		category3Modes.add(new TableEntry(this, 0x0207,        "TV SURROUND",                -1,     3));
		category3Modes.add(new TableEntry(this, 0x0208,        "ADVANCED GAME",              -1,     3));
		category3Modes.add(new TableEntry(this, 0x0209,        "SPORTS",                     -1,     3));
		category3Modes.add(new TableEntry(this, 0x020A,        "CLASSICAL",                  -1,     3));
		category3Modes.add(new TableEntry(this, 0x020B,        "ROCK/POP",                   -1,     3));
		category3Modes.add(new TableEntry(this, 0x020C,        "UNPLUGGED",                  -1,     3));
		// The codes from 0x0201 to 0x020D each have a matching mode in buildDirectEntries with the
		// same name.
		category3Modes.add(new TableEntry(this, 0x020D,        "EXTENDED STEREO",            -1,     3));
		
		// Set apart by a blank line, and no entry in buildDirectEntries carries 0x020E.
		category3Modes.add(new TableEntry(this, 0x020E,        "PHONES SURROUND",            -1,     3));
	}
	/**
	 * THX用のモードを設定します。
	 * 
	 * устанавливает режимы THX
	 */
	@Override
	protected void buildCategory4Modes() {
		// THX list in two groups, 0x03xx and 0x13xx, every entry with a fixed name and category 4.
		category4Modes = new ArrayList<TableEntry>();
		// Low bytes run without gaps from 0x01 to 0x13 in this group.
		category4Modes.add(new TableEntry(this, 0x0301,        "DOLBY PLIIx MOVIE +THX",         -1,     4));
		category4Modes.add(new TableEntry(this, 0x0302,        "DOLBY PLII MOVIE +THX",          -1,     4));
		category4Modes.add(new TableEntry(this, 0x0303,        "DOLBY PL +THX CINEMA",           -1,     4));
		category4Modes.add(new TableEntry(this, 0x0304,        "Neo:6 CINEMA +THX",              -1,     4));
		// "THX CINEMA" appears again at 0x1309, so display text does not tell the two groups
		// apart.
		category4Modes.add(new TableEntry(this, 0x0305,        "THX CINEMA",                     -1,     4));
		category4Modes.add(new TableEntry(this, 0x0306,        "DOLBY PLIIx MUSIC +THX",         -1,     4));
		category4Modes.add(new TableEntry(this, 0x0307,        "DOLBY PLII MUSIC+ THX",          -1,     4));
		category4Modes.add(new TableEntry(this, 0x0308,        "DOLBY PL +THX MUSIC",            -1,     4));
		category4Modes.add(new TableEntry(this, 0x0309,        "Neo:6 MUSIC +THX",               -1,     4));
		category4Modes.add(new TableEntry(this, 0x030A,        "THX MUSIC",                      -1,     4));
		category4Modes.add(new TableEntry(this, 0x030B,        "DOLBY PLIIx GAME +THX",          -1,     4));
		category4Modes.add(new TableEntry(this, 0x030C,        "DOLBY PLII GAME +THX",           -1,     4));
		category4Modes.add(new TableEntry(this, 0x030D,        "DOLBY PL +THX GAMES",            -1,     4));
		category4Modes.add(new TableEntry(this, 0x030E,        "THX ULTRA2 GAMES",               -1,     4));
		category4Modes.add(new TableEntry(this, 0x030F,        "THX SELECT2 GAMES",              -1,     4));
		category4Modes.add(new TableEntry(this, 0x0310,        "THX GAMES",                      -1,     4));
		category4Modes.add(new TableEntry(this, 0x0311,        "DOLBY PLIIz +THX CINEMA",        -1,     4));
		category4Modes.add(new TableEntry(this, 0x0312,        "DOLBY PLIIz +THX MUSIC",         -1,     4));
		category4Modes.add(new TableEntry(this, 0x0313,        "DOLBY PLIIz +THX GAMES",         -1,     4));
		
		// The second group runs from 0x1301 to 0x131C, so the same low byte names different modes
		// in the two groups. For example, 0x0301 is DOLBY PLIIx MOVIE +THX but 0x1301 is THX
		// SURROUND EX.
		category4Modes.add(new TableEntry(this, 0x1301,        "THX SURROUND EX",                -1,     4));
		category4Modes.add(new TableEntry(this, 0x1302,        "Neo:6 CINEMA +THX",              -1,     4));
		category4Modes.add(new TableEntry(this, 0x1303,        "DTS-ES MATRIX +THX CINEMA",      -1,     4));
		category4Modes.add(new TableEntry(this, 0x1304,        "ES DISCRETE +THX CINEMA",        -1,     4));
		category4Modes.add(new TableEntry(this, 0x1305,        "DTS-ES 7.1 +THX CINEMA",         -1,     4));
		category4Modes.add(new TableEntry(this, 0x1306,        "DOLBY PLIIx MOVIE +THX",         -1,     4));
		category4Modes.add(new TableEntry(this, 0x1307,        "THX ULTRA2 CINEMA",              -1,     4));
		category4Modes.add(new TableEntry(this, 0x1308,        "THX SELECT2 CINEMA",             -1,     4));
		category4Modes.add(new TableEntry(this, 0x1309,        "THX CINEMA",                     -1,     4));
		category4Modes.add(new TableEntry(this, 0x130A,        "Neo:6 MUSIC +THX",               -1,     4));
		category4Modes.add(new TableEntry(this, 0x130B,        "DTS-ES MATRIX +THX MUSIC",       -1,     4));
		category4Modes.add(new TableEntry(this, 0x130C,        "ES DISCRETE +THX MUSIC",         -1,     4));
		category4Modes.add(new TableEntry(this, 0x130D,        "DTS-ES 7.1 +THX MUSIC",          -1,     4));
		category4Modes.add(new TableEntry(this, 0x130E,        "DOLBY PLIIx MUSIC +THX",         -1,     4));
		category4Modes.add(new TableEntry(this, 0x130F,        "THX ULTRA2 MUSIC",               -1,     4));
		category4Modes.add(new TableEntry(this, 0x1310,        "THX SELECT2 MUSIC",              -1,     4));
		category4Modes.add(new TableEntry(this, 0x1311,        "THX MUSIC",                      -1,     4));
		category4Modes.add(new TableEntry(this, 0x1312,        "Neo:6 +THX GAMES",               -1,     4));
		category4Modes.add(new TableEntry(this, 0x1313,        "DTS-ES MATRIX +THX GAMES",       -1,     4));
		category4Modes.add(new TableEntry(this, 0x1314,        "ES DISCRETE +THX GAMES",         -1,     4));
		category4Modes.add(new TableEntry(this, 0x1315,        "DTS-ES 7.1 +THX GAMES",          -1,     4));
		category4Modes.add(new TableEntry(this, 0x1316,        "DOLBY EX +THX GAMES",            -1,     4));
		category4Modes.add(new TableEntry(this, 0x1317,        "THX ULTRA2 GAMES",               -1,     4));
		category4Modes.add(new TableEntry(this, 0x1318,        "THX SELECT2 GAMES",              -1,     4));
		category4Modes.add(new TableEntry(this, 0x1319,        "THX GAMES",                      -1,     4));
		// The three PLIIz names closing this group repeat 0x0311 to 0x0313 from the first group.
		category4Modes.add(new TableEntry(this, 0x131A,        "DOLBY PLIIz +THX CINEMA",        -1,     4));
		category4Modes.add(new TableEntry(this, 0x131B,        "DOLBY PLIIz +THX MUSIC",         -1,     4));
		category4Modes.add(new TableEntry(this, 0x131C,        "DOLBY PLIIz +THX GAMES",         -1,     4));
	}
	/**
	 * HDMI THROUGH と MULTI CH IN を設定します。
	 */
	@Override
	protected void buildCategory5Modes() {
		// Two entries passing category 5, each alone under its high byte, 0x0E and 0x0F.
		category5Modes = new ArrayList<TableEntry>();
		// Fixed name with typeCode -1, so the source index does not affect it.
		category5Modes.add(new TableEntry(this, 0x0E01,		"HDMI THROUGH",               	  -1,     5));
		// Like the entry above, a fixed name that getModeName shows as it stands.
		category5Modes.add(new TableEntry(this, 0x0F01,		"MULTI CH IN",                    -1,     5));
		
	}

}
