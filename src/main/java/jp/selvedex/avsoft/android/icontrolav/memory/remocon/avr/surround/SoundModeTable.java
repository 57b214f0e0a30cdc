/*
 * Maps receiver sound-mode codes to the names shown to the user. The overridden build methods fill
 * inherited fields: directEntries, categories and category0Modes to category4Modes. Each build
 * method creates a fresh array or list, so calling one again replaces its table instead of adding
 * to it. getModeName looks a code up with the inherited find. An entry whose typeCode is -1 gives
 * its stored name. Any other entry names its mode by input format: typeCode picks a column of the
 * grid in getFormatName, and the caller's type argument picks the row.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.surround;

import java.util.ArrayList;

/**
 * サウンドモードテーブル
 */
public class SoundModeTable extends SurroundOptionTable {

    /*
     * @see jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.surround.SurroundOptionTable#buildOptimumEntries()
     */
    @Override
    protected void buildOptimumEntries() {
        // Delegates unchanged, so the optimum entries are exactly what SurroundOptionTable builds.
        super.buildOptimumEntries();
    }

    /**
     * Builds 20 AvrModeEntry objects in five visual groups of 4, 3, 6, 4 and 3. The last
     * constructor argument is 0xff00 for the first four entries, whose codes also appear in the
     * 0x04xx to 0x07xx blocks of category0Modes. It is 0xffff for every other entry.
     */
    @Override
    protected void buildDirectEntries() {
        // Each code here also appears in category0Modes (0x0405, 0x0505, 0x0605, 0x0705, 0x0881) or in
        // category3Modes (0x02xx), so keep both sides in step when renumbering. Entry order matters,
        // because buildDirectEntries sets a flag below by index.
        directEntries = new AvrModeEntry[]{
                new AvrModeEntry("AUTO SURROUND", true, true, true, true, true, 6, 0x0405, 0xff00),
                new AvrModeEntry("ALC", true, true, true, true, true, 151, 0x0505, 0xff00),
                new AvrModeEntry("DIRECT", true, true, true, true, true, 7, 0x0605, 0xff00),
                new AvrModeEntry("PURE DIRECT", true, true, true, true, true, 8, 0x0705, 0xff00),

                new AvrModeEntry("EXPANDED THEATER", false, false, false, true, true, 106, 0x0206, 0xffff),
                new AvrModeEntry("F.S.SURR FOCUS", false, false, false, true, true, 3, 0x020f, 0xffff),
                new AvrModeEntry("F.S.SURR WIDE", false, false, false, true, true, 4, 0x0210, 0xffff),

                new AvrModeEntry("DRAMA", false, true, false, false, true, 103, 0x0202, 0xffff),
                new AvrModeEntry("ENTERTAINMENT SHOW", false, true, false, false, true, 104, 0x0205, 0xffff),
                new AvrModeEntry("ACTION", false, false, false, false, true, 101, 0x0201, 0xffff),
                new AvrModeEntry("SCI-FI", false, false, false, false, true, 102, 0x0203, 0xffff),
                new AvrModeEntry("MONO FILM", false, false, false, false, true, 105, 0x0204, 0xffff),
                new AvrModeEntry("OPTIMUM SURROUND", false, false, false, false, true, 152, 0x0881, 0xffff),

                new AvrModeEntry("CLASSICAL", false, false, false, true, false, 107, 0x020a, 0xffff),
                new AvrModeEntry("ROCK/POP", false, false, false, true, false, 110, 0x020b, 0xffff),
                new AvrModeEntry("UNPLUGGED", false, false, false, true, false, 109, 0x020c, 0xffff),
                new AvrModeEntry("EXTENDED STEREO", false, false, false, true, false, 112, 0x020d, 0xffff),

                new AvrModeEntry("ADVANCED GAME", false, false, true, false, false, 118, 0x0208, 0xffff),
                new AvrModeEntry("TV SURROUND", false, true, false, false, false, 116, 0x0207, 0xffff),
                new AvrModeEntry("SPORTS", true, false, false, false, false, 117, 0x0209, 0xffff),
        };
        // directEntries[12] is "OPTIMUM SURROUND" (code 0x0881, the same code as the last category0Modes
        // entry). The flag is bound to the array position, so adding or removing an entry above it
        // moves the flag onto a different mode.
        directEntries[12].hidden = true;
    }


    /*
     * @see jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.surround.SurroundOptionTable#buildCategories()
     */
    @Override
    protected void buildCategories() {
        // The first values 0, 2, 3 and 4 match the numbers that buildCategory0Modes, 2, 3 and 4 pass as
        // the last TableEntry argument. No group here uses 1, the number category1Modes carries.
        categories = new Record[]{
                new Record(0, "AUTO SURR / ALC / STREAM DIRECT", 5),

                new Record(2, "STANDARD", 10),
                new Record(3, "ADVANCED SURROUND", 100),
                new Record(4, "THX", 50),
        };
    }


    /*
     * @see jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.surround.SurroundOptionTable#buildCategory0Modes()
     */
    @Override
    protected void buildCategory0Modes() {
        // A new list on every call, so a repeated build never holds duplicates from an earlier
        // run. The list holds four blocks of codes, 0x04xx, 0x05xx, 0x06xx and 0x07xx, plus
        // 0x0881. Each entry passes category number 0.
        category0Modes = new ArrayList<TableEntry>();
        // Entries with typeCode -1 always show their fixed name whatever the input format. Only
        // the entries with a typeCode from 3 to 12 depend on the format grid.
        category0Modes.add(new TableEntry(0x0401, "STEREO", -1, 0));
        category0Modes.add(new TableEntry(0x0402, "DOLBY PLII MOVIE", -1, 0));
        category0Modes.add(new TableEntry(0x0403, "DOLBY PLIIx MOVIE", -1, 0));
        category0Modes.add(new TableEntry(0x0404, "Neo:6 CINEMA", -1, 0));
        // typeCode 3 takes column 3 of the grid. Example: with input format row 4,
        // getFormatName(3, 4) returns fmt[4][3], which is "PCM". With row 5 it returns "DOLBY
        // DIGITAL".
        category0Modes.add(new TableEntry(0x0405, "", 3, 0));
        category0Modes.add(new TableEntry(0x0406, "DOLBY DIGITAL EX", -1, 0));
        category0Modes.add(new TableEntry(0x0407, "DOLBY PLIIx MOVIE", -1, 0));
        category0Modes.add(new TableEntry(0x0408, "DTS +Neo:6", -1, 0));
        category0Modes.add(new TableEntry(0x0409, "DTS-ES MATRIX", -1, 0));
        category0Modes.add(new TableEntry(0x040a, "DTS-ES Discrete", -1, 0));
        category0Modes.add(new TableEntry(0x040b, "DTS-ES 8ch Discrete", -1, 0));
        category0Modes.add(new TableEntry(0x040c, "XM HD Surround", -1, 0));
        category0Modes.add(new TableEntry(0x040d, "NEURAL SURROUND", -1, 0));
        category0Modes.add(new TableEntry(0x040e, "SOUND RETRIEVER AIR", -1, 0));
        category0Modes.add(new TableEntry(0x040f, "Neo:X CINEMA", -1, 0));
        // typeCode 8 takes column 8. Example: row 4 gives "Neo:X" and row 6 gives "DTS+Neo:X".
        category0Modes.add(new TableEntry(0x0410, "", 8, 0));

        // The 0x05xx block repeats the names of the 0x04xx block except at 0x0504, which is
        // format-dependent here, while 0x0404 has the fixed name "Neo:6 CINEMA".
        category0Modes.add(new TableEntry(0x0501, "STEREO", -1, 0));
        category0Modes.add(new TableEntry(0x0502, "DOLBY PLII MOVIE", -1, 0));
        category0Modes.add(new TableEntry(0x0503, "DOLBY PLIIx MOVIE", -1, 0));
        // Uses format column 9 unless getModeName replaces it with "Neo:6 CINEMA" because mode is
        // 0.
        category0Modes.add(new TableEntry(0x0504, "", 9, 0));
        // Shares code 0x0505 with the directEntries item "ALC". The displayed name comes from
        // column 4 of the grid, for example "DTS" for input format row 6.
        category0Modes.add(new TableEntry(0x0505, "", 4, 0));
        category0Modes.add(new TableEntry(0x0506, "DOLBY DIGITAL EX", -1, 0));
        category0Modes.add(new TableEntry(0x0507, "DOLBY PLIIx MOVIE", -1, 0));
        category0Modes.add(new TableEntry(0x0508, "DTS +Neo:6", -1, 0));
        category0Modes.add(new TableEntry(0x0509, "DTS-ES MATRIX", -1, 0));
        category0Modes.add(new TableEntry(0x050a, "DTS-ES Discrete", -1, 0));
        category0Modes.add(new TableEntry(0x050b, "DTS-ES 8ch Discrete", -1, 0));
        category0Modes.add(new TableEntry(0x050c, "XM HD Surround", -1, 0));
        category0Modes.add(new TableEntry(0x050d, "NEURAL SURROUND", -1, 0));
        category0Modes.add(new TableEntry(0x050e, "SOUND RETRIEVER AIR", -1, 0));
        category0Modes.add(new TableEntry(0x050f, "Neo:X CINEMA", -1, 0));
        category0Modes.add(new TableEntry(0x0510, "", 10, 0));

        // The 0x06xx block stops at 0x060d, three codes shorter than the 0x04xx and 0x05xx blocks.
        // Its 0x060c is "Neo:X CINEMA", the name those blocks put at 0x..0f.
        category0Modes.add(new TableEntry(0x0601, "STEREO", -1, 0));
        category0Modes.add(new TableEntry(0x0602, "DOLBY PLII MOVIE", -1, 0));
        category0Modes.add(new TableEntry(0x0603, "DOLBY PLIIx MOVIE", -1, 0));
        category0Modes.add(new TableEntry(0x0604, "Neo:6 CINEMA", -1, 0));
        // typeCode 5 reads column 5. Example: row 17 gives "DOLBY TrueHD".
        category0Modes.add(new TableEntry(0x0605, "", 5, 0));
        category0Modes.add(new TableEntry(0x0606, "DOLBY DIGITAL EX", -1, 0));
        category0Modes.add(new TableEntry(0x0607, "DOLBY PLIIx MOVIE", -1, 0));
        category0Modes.add(new TableEntry(0x0608, "", -1, 0));
        category0Modes.add(new TableEntry(0x0609, "DTS-ES MATRIX", -1, 0));
        category0Modes.add(new TableEntry(0x060a, "DTS-ES Discrete", -1, 0));
        category0Modes.add(new TableEntry(0x060b, "DTS-ES 8ch Discrete", -1, 0));
        category0Modes.add(new TableEntry(0x060c, "Neo:X CINEMA", -1, 0));
        category0Modes.add(new TableEntry(0x060d, "", 11, 0));

        // The only block opener whose name depends on the format. Column 6 of the grid gives
        // "ANALOG DIRECT" for rows 0 to 2, "PCM DIRECT" for rows 3 and 4, and "STEREO" for most
        // encoded formats. Example: input format 5 gives fmt[5][6], which is "STEREO".
        category0Modes.add(new TableEntry(0x0701, "", 6, 0));
        category0Modes.add(new TableEntry(0x0702, "DOLBY PLII MOVIE", -1, 0));
        category0Modes.add(new TableEntry(0x0703, "DOLBY PLIIx MOVIE", -1, 0));
        category0Modes.add(new TableEntry(0x0704, "Neo:6 CINEMA", -1, 0));
        // Column 7 differs from column 6. Row 4 gives "PCM DIRECT" but row 5 gives "DOLBY
        // DIGITAL", so the 0x0701 and 0x0705 entries name the same input differently.
        category0Modes.add(new TableEntry(0x0705, "", 7, 0));
        category0Modes.add(new TableEntry(0x0706, "DOLBY DIGITAL EX", -1, 0));
        category0Modes.add(new TableEntry(0x0707, "DOLBY PLIIx MOVIE", -1, 0));
        category0Modes.add(new TableEntry(0x0708, "", -1, 0));
        category0Modes.add(new TableEntry(0x0709, "DTS-ES MATRIX", -1, 0));
        category0Modes.add(new TableEntry(0x070a, "DTS-ES Discrete", -1, 0));
        category0Modes.add(new TableEntry(0x070b, "DTS-ES 8ch Discrete", -1, 0));
        category0Modes.add(new TableEntry(0x070c, "Neo:X CINEMA", -1, 0));
        // typeCode 12 is the last grid column, index 12 of 13. A larger typeCode would make
        // getFormatName return "-----".
        category0Modes.add(new TableEntry(0x070d, "", 12, 0));

        // This is the only category0Modes code outside the 0x04xx to 0x07xx blocks. It matches the code
        // of directEntries[12].
        category0Modes.add(new TableEntry(0x0881, "OPTIMUM", -1, 0));
    }


    /*
     * @see jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.surround.SurroundOptionTable#buildCategory1Modes()
     */
    @Override
    protected void buildCategory1Modes() {
        // Codes 0x0001 to 0x0004 with category number 1, all with fixed names. No Record in
        // buildCategories carries the number 1.
        category1Modes = new ArrayList<TableEntry>();
        category1Modes.add(new TableEntry(0x0001, "STEREO", -1, 1));
        category1Modes.add(new TableEntry(0x0002, "FRONT STAGE SURR FOCUS", -1, 1));
        category1Modes.add(new TableEntry(0x0003, "FRONT STAGE SURR WIDE", -1, 1));
        category1Modes.add(new TableEntry(0x0004, "SOUND RETRIEVER AIR", -1, 1));
    }


    /*
     * @see jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.surround.SurroundOptionTable#buildCategory2Modes()
     */
    @Override
    protected void buildCategory2Modes() {
        // Holds two code ranges, 0x01xx and 0x11xx, both with category number 2. Three entries
        // here, 0x010c, 0x1104 and 0x1108, take their names from grid columns 0, 1 and 2. All
        // others keep fixed names.
        category2Modes = new ArrayList<TableEntry>();
        category2Modes.add(new TableEntry(0x0101, "DOLBY PLIIx MOVIE", -1, 2));
        category2Modes.add(new TableEntry(0x0102, "DOLBY PLII MOVIE", -1, 2));
        category2Modes.add(new TableEntry(0x0103, "DOLBY PLIIx MUSIC", -1, 2));
        category2Modes.add(new TableEntry(0x0104, "DOLBY PLII MUSIC", -1, 2));
        category2Modes.add(new TableEntry(0x0105, "DOLBY PLIIx GAME", -1, 2));
        category2Modes.add(new TableEntry(0x0106, "DOLBY PLII GAME", -1, 2));
        category2Modes.add(new TableEntry(0x0107, "DOLBY PRO LOGIC", -1, 2));
        category2Modes.add(new TableEntry(0x0108, "Neo:6 CINEMA", -1, 2));
        category2Modes.add(new TableEntry(0x0109, "Neo:6 MUSIC", -1, 2));
        category2Modes.add(new TableEntry(0x010a, "XM HD Surround", -1, 2));
        category2Modes.add(new TableEntry(0x010b, "NEURAL SURROUND", -1, 2));
        // Together, typeCodes 0, 1 and 2 here and 3 to 12 in category0Modes use each of the 13
        // format-table columns exactly once. A new typeCode needs a new cell in every fmt row.
        category2Modes.add(new TableEntry(0x010c, "", 0, 2));
        category2Modes.add(new TableEntry(0x010d, "DOLBY PLIIz HEIGHT", -1, 2));
        category2Modes.add(new TableEntry(0x010e, "WIDE SURROUND MOVIE", -1, 2));
        category2Modes.add(new TableEntry(0x010f, "WIDE SURROUND MUSIC", -1, 2));
        category2Modes.add(new TableEntry(0x0111, "Neo:X CINEMA", -1, 2));
        category2Modes.add(new TableEntry(0x0112, "Neo:X MUSIC", -1, 2));
        category2Modes.add(new TableEntry(0x0113, "Neo:X GAME", -1, 2));
        category2Modes.add(new TableEntry(0x0114, "NEURAL SURROUND+Neo:X CINEMA", -1, 2));
        category2Modes.add(new TableEntry(0x0115, "NEURAL SURROUND+Neo:X MUSIC", -1, 2));
        category2Modes.add(new TableEntry(0x0116, "NEURAL SURROUND+Neo:X GAME", -1, 2));
        category2Modes.add(new TableEntry(0x1101, "DOLBY PLIIx MOVIE", -1, 2));
        category2Modes.add(new TableEntry(0x1102, "DOLBY PLIIx MUSIC", -1, 2));
        category2Modes.add(new TableEntry(0x1103, "DOLBY DIGITAL EX", -1, 2));
        // typeCode 1 reads column 1. Example: input format 6 gives "DTS +Neo:6" and format 19
        // gives "DTS-HD +Neo:6".
        category2Modes.add(new TableEntry(0x1104, "", 1, 2));
        category2Modes.add(new TableEntry(0x1105, "DTS-ES MATRIX", -1, 2));
        category2Modes.add(new TableEntry(0x1106, "DTS-ES Discrete", -1, 2));
        category2Modes.add(new TableEntry(0x1107, "DTS-ES 8ch Discrete", -1, 2));
        // typeCode 2 reads column 2. Example: input format 5 gives "DOLBY DIGITAL" and format 0
        // gives "".
        category2Modes.add(new TableEntry(0x1108, "", 2, 2));
        category2Modes.add(new TableEntry(0x1109, "DOLBY PLIIz HEIGHT", -1, 2));
        category2Modes.add(new TableEntry(0x110a, "WIDE SURROUND MOVIE", -1, 2));
        category2Modes.add(new TableEntry(0x110b, "WIDE SURROUND MUSIC", -1, 2));
        category2Modes.add(new TableEntry(0x110c, "Neo:X CINEMA", -1, 2));
        category2Modes.add(new TableEntry(0x110d, "Neo:X MUSIC", -1, 2));
        category2Modes.add(new TableEntry(0x110e, "Neo:X GAME", -1, 2));
        // Appended after the 0x11xx entries, so the list is not in code order even though 0x0110
        // falls between 0x010f and 0x0111.
        category2Modes.add(new TableEntry(0x0110, "STEREO", -1, 2));
    }


    /*
     * @see jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.surround.SurroundOptionTable#buildCategory3Modes()
     */
    @Override
    protected void buildCategory3Modes() {
        // Codes 0x0201 to 0x0211 with category number 3, all with fixed names. Every code except
        // 0x020e and 0x0211 also appears in directEntries. 0x020f and 0x0210 have longer names
        // here than the "F.S.SURR" names used there.
        category3Modes = new ArrayList<TableEntry>();
        category3Modes.add(new TableEntry(0x0201, "ACTION", -1, 3));
        category3Modes.add(new TableEntry(0x0202, "DRAMA", -1, 3));
        category3Modes.add(new TableEntry(0x0203, "SCI-FI", -1, 3));
        category3Modes.add(new TableEntry(0x0204, "MONO FILM", -1, 3));
        category3Modes.add(new TableEntry(0x0205, "ENTERTAINMENT SHOW", -1, 3));
        category3Modes.add(new TableEntry(0x0206, "EXPANDED THEATER", -1, 3));
        category3Modes.add(new TableEntry(0x0207, "TV SURROUND", -1, 3));
        category3Modes.add(new TableEntry(0x0208, "ADVANCED GAME", -1, 3));
        category3Modes.add(new TableEntry(0x0209, "SPORTS", -1, 3));
        category3Modes.add(new TableEntry(0x020a, "CLASSICAL", -1, 3));
        category3Modes.add(new TableEntry(0x020b, "ROCK/POP", -1, 3));
        category3Modes.add(new TableEntry(0x020c, "UNPLUGGED", -1, 3));
        category3Modes.add(new TableEntry(0x020d, "EXTENDED STEREO", -1, 3));
        category3Modes.add(new TableEntry(0x020e, "PHONES SURROUND", -1, 3));
        category3Modes.add(new TableEntry(0x020f, "FRONT STAGE SURR FOCUS", -1, 3));
        category3Modes.add(new TableEntry(0x0210, "FRONT STAGE SURR WIDE", -1, 3));
        category3Modes.add(new TableEntry(0x0211, "SOUND RETRIEVER AIR", -1, 3));
    }


    /*
     * @see jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.surround.SurroundOptionTable#buildCategory4Modes()
     */
    @Override
    protected void buildCategory4Modes() {
        // Two ranges with category number 4, all with fixed names. The 0x03xx range runs from
        // 0x0301 to 0x0316 and the 0x13xx range from 0x1301 to 0x131f. Some names repeat across
        // the ranges, for example "THX CINEMA" at both 0x0305 and 0x1309. A name therefore does
        // not identify a code.
        category4Modes = new ArrayList<TableEntry>();
        category4Modes.add(new TableEntry(0x0301, "DOLBY PLIIx MOVIE +THX", -1, 4));
        category4Modes.add(new TableEntry(0x0302, "DOLBY PLII MOVIE +THX", -1, 4));
        category4Modes.add(new TableEntry(0x0303, "DOLBY PL +THX CINEMA", -1, 4));
        category4Modes.add(new TableEntry(0x0304, "Neo:6 CINEMA +THX", -1, 4));
        category4Modes.add(new TableEntry(0x0305, "THX CINEMA", -1, 4));
        category4Modes.add(new TableEntry(0x0306, "DOLBY PLIIx MUSIC +THX", -1, 4));
        category4Modes.add(new TableEntry(0x0307, "DOLBY PLII MUSIC+ THX", -1, 4));
        category4Modes.add(new TableEntry(0x0308, "DOLBY PL +THX MUSIC", -1, 4));
        category4Modes.add(new TableEntry(0x0309, "Neo:6 MUSIC +THX", -1, 4));
        category4Modes.add(new TableEntry(0x030a, "THX MUSIC", -1, 4));
        category4Modes.add(new TableEntry(0x030b, "DOLBY PLIIx GAME +THX", -1, 4));
        category4Modes.add(new TableEntry(0x030c, "DOLBY PLII GAME +THX", -1, 4));
        category4Modes.add(new TableEntry(0x030d, "DOLBY PL +THX GAMES", -1, 4));
        category4Modes.add(new TableEntry(0x030e, "THX ULTRA2 GAMES", -1, 4));
        category4Modes.add(new TableEntry(0x030f, "THX SELECT2 GAMES", -1, 4));
        category4Modes.add(new TableEntry(0x0310, "THX GAMES", -1, 4));
        category4Modes.add(new TableEntry(0x0311, "DOLBY PLIIz +THX CINEMA", -1, 4));
        category4Modes.add(new TableEntry(0x0312, "DOLBY PLIIz +THX MUSIC", -1, 4));
        category4Modes.add(new TableEntry(0x0313, "DOLBY PLIIz +THX GAMES", -1, 4));
        category4Modes.add(new TableEntry(0x0314, "Neo:X CINEMA + THX CINEMA", -1, 4));
        category4Modes.add(new TableEntry(0x0315, "Neo:X MUSIC + THX MUSIC", -1, 4));
        category4Modes.add(new TableEntry(0x0316, "Neo:X GAME + THX GAMES", -1, 4));
        category4Modes.add(new TableEntry(0x1301, "THX SURROUND EX", -1, 4));
        category4Modes.add(new TableEntry(0x1302, "Neo:6 CINEMA +THX", -1, 4));
        category4Modes.add(new TableEntry(0x1303, "DTS-ES MATRIX +THX CINEMA", -1, 4));
        category4Modes.add(new TableEntry(0x1304, "ES Discrete +THX CINEMA", -1, 4));
        category4Modes.add(new TableEntry(0x1305, "DTS-ES 8ch +THX CINEMA", -1, 4));
        category4Modes.add(new TableEntry(0x1306, "DOLBY PLIIx MOVIE +THX", -1, 4));
        category4Modes.add(new TableEntry(0x1307, "THX ULTRA2 CINEMA", -1, 4));
        category4Modes.add(new TableEntry(0x1308, "THX SELECT2 CINEMA", -1, 4));
        category4Modes.add(new TableEntry(0x1309, "THX CINEMA", -1, 4));
        category4Modes.add(new TableEntry(0x130a, "Neo:6 MUSIC +THX", -1, 4));
        category4Modes.add(new TableEntry(0x130b, "DTS-ES MATRIX +THX MUSIC", -1, 4));
        category4Modes.add(new TableEntry(0x130c, "ES Discrete +THX MUSIC", -1, 4));
        category4Modes.add(new TableEntry(0x130d, "DTS-ES 8ch +THX MUSIC", -1, 4));
        category4Modes.add(new TableEntry(0x130e, "DOLBY PLIIx MUSIC +THX", -1, 4));
        category4Modes.add(new TableEntry(0x130f, "THX ULTRA2 MUSIC", -1, 4));
        category4Modes.add(new TableEntry(0x1310, "THX SELECT2 MUSIC", -1, 4));
        category4Modes.add(new TableEntry(0x1311, "THX MUSIC", -1, 4));
        category4Modes.add(new TableEntry(0x1312, "Neo:6 +THX GAMES", -1, 4));
        category4Modes.add(new TableEntry(0x1313, "DTS-ES MATRIX +THX GAMES", -1, 4));
        category4Modes.add(new TableEntry(0x1314, "ES Discrete +THX GAMES", -1, 4));
        category4Modes.add(new TableEntry(0x1315, "DTS-ES 8ch +THX GAMES", -1, 4));
        category4Modes.add(new TableEntry(0x1316, "DOLBY EX +THX GAMES", -1, 4));
        category4Modes.add(new TableEntry(0x1317, "THX ULTRA2 GAMES", -1, 4));
        category4Modes.add(new TableEntry(0x1318, "THX SELECT2 GAMES", -1, 4));
        category4Modes.add(new TableEntry(0x1319, "THX GAMES", -1, 4));
        category4Modes.add(new TableEntry(0x131a, "DOLBY PLIIz +THX CINEMA", -1, 4));
        category4Modes.add(new TableEntry(0x131b, "DOLBY PLIIz +THX MUSIC", -1, 4));
        category4Modes.add(new TableEntry(0x131c, "DOLBY PLIIz +THX GAMES", -1, 4));
        category4Modes.add(new TableEntry(0x131d, "Neo:X +THX CINEMA", -1, 4));
        category4Modes.add(new TableEntry(0x131e, "Neo:X +THX MUSIC", -1, 4));
        category4Modes.add(new TableEntry(0x131f, "Neo:X +THX GAMES", -1, 4));
    }


    /*
     * @see jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.surround.SurroundOptionTable#buildCategory5Modes()
     */
    @Override
    protected void buildCategory5Modes() {
        // Delegates unchanged, so category 5 holds whatever SurroundOptionTable builds. It is also
        // not listed in the categories built above.
        super.buildCategory5Modes();
    }


    /*
     * @see jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.surround.SurroundOptionTable#getFormatName(int, int)
     */
    @Override
    protected String getFormatName(int typeCode, int mode) {
        // A grid of 26 rows and 13 columns. The row is the input format passed to getModeName as
        // type, and the column is an entry's typeCode. Each row must keep exactly 13 cells,
        // because only fmt[0].length is used to bound typeCode. A shorter row would throw
        // ArrayIndexOutOfBoundsException instead of returning "-----". Row 15 is all empty
        // strings. A valid format row can therefore still yield an empty name.
        final String[][] fmt = {
                {"STEREO", "", "", "", "", "", "ANALOG DIRECT", "", "", "", "", "", ""},
                {"STEREO", "", "", "", "", "", "ANALOG DIRECT", "", "", "", "", "", ""},
                {"STEREO", "", "", "", "", "", "ANALOG DIRECT", "", "", "", "", "", ""},
                {"PCM", "", "", "", "", "", "PCM DIRECT", "", "", "", "", "", ""},
                {"PCM", "Neo:6", "PCM", "PCM", "PCM", "PCM", "PCM DIRECT", "PCM DIRECT", "Neo:X", "", "Neo:X", "Neo:X", "Neo:X"},
                {"DOLBY DIGITAL", "Neo:6", "DOLBY DIGITAL", "DOLBY DIGITAL", "DOLBY DIGITAL", "DOLBY DIGITAL", "STEREO", "DOLBY DIGITAL", "Neo:X", "", "Neo:X", "Neo:X", "Neo:X"},
                {"DTS", "DTS +Neo:6", "DTS", "DTS", "DTS", "DTS", "STEREO", "DTS", "DTS+Neo:X", "DTS", "DTS+Neo:X", "DTS+Neo:X", "DTS+Neo:X"},
                {"", "", "DTS", "DTS", "DTS", "DTS", "", "DTS", "DTS+Neo:X", "DTS", "DTS+Neo:X", "DTS+Neo:X", "DTS+Neo:X"},
                {"", "", "DTS", "DTS", "DTS", "DTS", "", "DTS", "DTS+Neo:X", "DTS", "DTS+Neo:X", "DTS+Neo:X", "DTS+Neo:X"},
                {"DTS", "DTS +Neo:6", "DTS", "DTS", "DTS", "DTS", "STEREO", "DTS", "DTS+Neo:X", "DTS", "DTS+Neo:X", "DTS+Neo:X", "DTS+Neo:X"},
                {"", "", "DTS", "DTS", "DTS", "DTS", "", "DTS", "DTS+Neo:X", "DTS", "DTS+Neo:X", "DTS+Neo:X", "DTS+Neo:X"},
                {"", "", "DTS", "DTS", "DTS", "DTS", "", "DTS", "", "DTS", "", "", ""},
                {"MPEG-2 AAC", "Neo:6", "MPEG-2 AAC", "MPEG-2 AAC", "MPEG-2 AAC", "MPEG-2 AAC", "STEREO", "MPEG-2 AAC", "Neo:X", "", "Neo:X", "Neo:X", "Neo:X"},
                {"WMA9 PRO", "", "WMA9 PRO", "WMA9 PRO", "WMA9 PRO", "WMA9 PRO", "STEREO", "WMA9 PRO", "", "", "", "", ""},
                {"SACD", "Neo:6", "SACD", "SACD", "SACD", "SACD", "STEREO", "SACD", "Neo:X", "", "Neo:X", "Neo:X", "Neo:X"},
                {"", "", "", "", "", "", "", "", "", "", "", "", ""},
                {"DOLBY DIGITAL PLUS", "Neo:6", "DOLBY DIGITAL PLUS", "DOLBY DIGITAL PLUS", "DOLBY DIGITAL PLUS", "DOLBY DIGITAL PLUS", "STEREO", "DOLBY DIGITAL PLUS", "Neo:X", "", "Neo:X", "Neo:X", "Neo:X"},
                {"DOLBY TrueHD", "Neo:6", "DOLBY TrueHD", "DOLBY TrueHD", "DOLBY TrueHD", "DOLBY TrueHD", "STEREO", "DOLBY TrueHD", "Neo:X", "", "Neo:X", "Neo:X", "Neo:X"},
                {"DTS Express", "DTS +Neo:6", "DTS Express", "DTS Express", "DTS Express", "DTS Express", "STEREO", "DTS Express", "Neo:X", "", "Neo:X", "Neo:X", "Neo:X"},
                {"DTS-HD MASTER AUDIO", "DTS-HD +Neo:6", "DTS-HD MASTER AUDIO", "DTS-HD MASTER AUDIO", "DTS-HD MASTER AUDIO", "DTS-HD MASTER AUDIO", "STEREO", "DTS-HD MASTER AUDIO", "DTS-HD+Neo:X", "DTS-HD MASTER AUDIO", "DTS-HD+Neo:X", "DTS-HD+Neo:X", "DTS-HD+Neo:X"},
                {"DTS-HD HI RESOLUTION", "DTS-HD +Neo:6", "DTS-HD HI RESOLUTION", "DTS-HD HI RESOLUTION", "DTS-HD HI RESOLUTION", "DTS-HD HI RESOLUTION", "STEREO", "DTS-HD HI RESOLUTION", "DTS-HD+Neo:X", "DTS-HD HI RESOLUTION", "DTS-HD+Neo:X", "DTS-HD+Neo:X", "DTS-HD+Neo:X"},
                {"DTS-HD HI RESOLUTION", "DTS-HD +Neo:6", "DTS-HD HI RESOLUTION", "DTS-HD HI RESOLUTION", "DTS-HD HI RESOLUTION", "DTS-HD HI RESOLUTION", "STEREO", "DTS-HD HI RESOLUTION", "DTS-HD+Neo:X", "DTS-HD HI RESOLUTION", "DTS-HD+Neo:X", "DTS-HD+Neo:X", "DTS-HD+Neo:X"},
                {"DTS-HD HI RESOLUTION", "DTS-HD +Neo:6", "DTS-HD HI RESOLUTION", "DTS-HD HI RESOLUTION", "DTS-HD HI RESOLUTION", "DTS-HD HI RESOLUTION", "STEREO", "DTS-HD HI RESOLUTION", "DTS-HD+Neo:X", "DTS-HD HI RESOLUTION", "DTS-HD+Neo:X", "DTS-HD+Neo:X", "DTS-HD+Neo:X"},
                {"DTS-HD HI RESOLUTION", "DTS-HD +Neo:6", "DTS-HD HI RESOLUTION", "DTS-HD HI RESOLUTION", "DTS-HD HI RESOLUTION", "DTS-HD HI RESOLUTION", "STEREO", "DTS-HD HI RESOLUTION", "DTS-HD+Neo:X", "DTS-HD HI RESOLUTION", "DTS-HD+Neo:X", "DTS-HD+Neo:X", "DTS-HD+Neo:X"},
                {"DTS-HD HI RESOLUTION", "DTS-HD +Neo:6", "DTS-HD HI RESOLUTION", "DTS-HD HI RESOLUTION", "DTS-HD HI RESOLUTION", "DTS-HD HI RESOLUTION", "STEREO", "DTS-HD HI RESOLUTION", "DTS-HD+Neo:X", "DTS-HD HI RESOLUTION", "DTS-HD+Neo:X", "DTS-HD+Neo:X", "DTS-HD+Neo:X"},
                {"DTS-HD HI RESOLUTION", "DTS-HD +Neo:6", "DTS-HD HI RESOLUTION", "DTS-HD HI RESOLUTION", "DTS-HD HI RESOLUTION", "DTS-HD HI RESOLUTION", "STEREO", "DTS-HD HI RESOLUTION", "DTS-HD+Neo:X", "DTS-HD HI RESOLUTION", "DTS-HD+Neo:X", "DTS-HD+Neo:X", "DTS-HD+Neo:X"},
                {"DTS-HD MASTER AUDIO", "DTS-HD +Neo:6", "DTS-HD MASTER AUDIO", "DTS-HD MASTER AUDIO", "DTS-HD MASTER AUDIO", "DTS-HD MASTER AUDIO", "STEREO", "DTS-HD MASTER AUDIO", "DTS-HD+Neo:X", "DTS-HD MASTER AUDIO", "DTS-HD+Neo:X", "DTS-HD+Neo:X", "DTS-HD+Neo:X"},
        };
        // Returns "-----" when typeCode is 13 or more, or when mode is outside 0..26. This is the
        // same text getModeName gives for an unknown code. Only the upper bound of typeCode is tested,
        // so callers must not pass a negative typeCode. Example: typeCode 9 with mode 6 gives
        // fmt[6][9], which is "DTS".
        return typeCode < fmt[0].length && mode >= 0 && mode < fmt.length ? fmt[mode][typeCode] : "-----";
    }


    /**
     * サウンドモード名取得
     *
     * @param code サウンドモードコード
     * @param type 入力フォーマット
     *
     * @return サウンドモード名
     */
    @Override
    public String getModeName(int code, int type) {
        // Holds the result of the single branch that runs. It shadows the inherited mode field,
        // which is why the 0x0504 test below must write this.mode.
        String mode;
        // find is inherited. A null result means the code is in none of the tables it searches,
        // and the method then returns "-----".
        TableEntry e = find(code);
        if (e != null) {
            int format = e.typeCode;
            // -1 marks an entry with a fixed name. The type argument is ignored in that case, so
            // an unknown input format does not affect these codes.
            if (-1 == format) {
                mode = e.name;
            }
            else if (0x0504 == code && this.mode == 0) {
                // Applies only to code 0x0504 while the inherited mode field is 0. It takes
                // priority over the grid, so any type gives this name. When the field holds
                // another value, column 9 is used. Example: type 6 then gives fmt[6][9], which is
                // "DTS".
                mode = "Neo:6 CINEMA";
            }
            else {
                // The caller's type becomes the row index. Example: code 0x0510 has typeCode 10,
                // and type 17 gives fmt[17][10], which is "Neo:X". A type outside the grid's rows
                // yields "-----" from getFormatName, not an exception.
                mode = getFormatName(format, type);
            }
        }
        else {
            // Gives the same text getFormatName returns for an out-of-range format, so callers see
            // one placeholder for both cases.
            mode = "-----";
        }

        // Never returns null on the paths shown. Each branch assigns either a string constant, an
        // entry name or a grid cell.
        return mode;
    }
}
