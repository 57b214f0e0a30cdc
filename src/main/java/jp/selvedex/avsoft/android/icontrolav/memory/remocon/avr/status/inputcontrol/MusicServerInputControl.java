/*
 * Builds a demo input control from five hard-coded MenuEntry lists, added to entries in order: a
 * six-item top list, a one-item list, a seven-item list, an eight-item list of type-2 songs, and a
 * detail entry whose items carry types 20 to 24. The constructor also sets lastLevel to 4,
 * commandLetter to 'H' and depth to 3. The class defines no methods of its own, so all handling of
 * these lists comes from DemoInputControlBase.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.inputcontrol;

import android.content.Context;

import java.util.ArrayList;

// デモ用の、ネットワークサーバーの階層リストを持つ入力コントロール
public final class MusicServerInputControl extends DemoInputControlBase {
    private final int sourceKind = 4;
    private final char codeLetter = 'H';
    private final int levelCount = 3;

    public MusicServerInputControl(Context context) {
        super(context);

        // 4 is the index of the fifth and last entry added below.
        lastLevel = sourceKind;
        commandLetter = codeLetter;
        entries = new ArrayList<MenuEntry>();
        depth = levelCount;
        MenuEntry entry;

        // Index 0 mixes types: items 0, 4 and 5 use 101 and the three server items use 1. Its last
        // two int arguments, 6 and 6, equal its count of named items.
        entry = new MenuEntry(this, 1, 0, 0, 0, 6, 6);
        entry.items[0] = new MenuItem(this, 101, "Internet Radio");
        entry.items[1] = new MenuItem(this, 1, "Server PC 1");
        entry.items[2] = new MenuItem(this, 1, "Server PC 2");
        entry.items[3] = new MenuItem(this, 1, "Server PC 3");
        entry.items[4] = new MenuItem(this, 101, "Favorites");
        entry.items[5] = new MenuItem(this, 101, "Recently Played");
        entry.items[6] = new MenuItem(this, 0, "");
        entry.items[7] = new MenuItem(this, 0, "");
        entries.add(entry);

        entry = new MenuEntry(this, 1, 1, 0, 1, 1, 1);
        entry.items[0] = new MenuItem(this, 1, "Music");
        entry.items[1] = new MenuItem(this, 0, "");
        entry.items[2] = new MenuItem(this, 0, "");
        entry.items[3] = new MenuItem(this, 0, "");
        entry.items[4] = new MenuItem(this, 0, "");
        entry.items[5] = new MenuItem(this, 0, "");
        entry.items[6] = new MenuItem(this, 0, "");
        entry.items[7] = new MenuItem(this, 0, "");
        entries.add(entry);

        entry = new MenuEntry(this, 1, 1, 0, 1, 7, 7);
        entry.items[0] = new MenuItem(this, 1, "All Songs");
        entry.items[1] = new MenuItem(this, 1, "Artists");
        entry.items[2] = new MenuItem(this, 1, "Albums");
        entry.items[3] = new MenuItem(this, 1, "Genres");
        entry.items[4] = new MenuItem(this, 1, "Composers");
        entry.items[5] = new MenuItem(this, 1, "Playlist 1");
        entry.items[6] = new MenuItem(this, 1, "Playlist 2");
        entry.items[7] = new MenuItem(this, 0, "");
        entries.add(entry);

        // Index 3 fills all eight slots with type-2 songs, so it needs no type-0 filler.
        entry = new MenuEntry(this, 1, 1, 0, 1, 8, 8);
        entry.items[0] = new MenuItem(this, 2, "Song 1");
        entry.items[1] = new MenuItem(this, 2, "Song 2");
        entry.items[2] = new MenuItem(this, 2, "Song 3");
        entry.items[3] = new MenuItem(this, 2, "Song 4");
        entry.items[4] = new MenuItem(this, 2, "Song 5");
        entry.items[5] = new MenuItem(this, 2, "Song 6");
        entry.items[6] = new MenuItem(this, 2, "Song 7");
        entry.items[7] = new MenuItem(this, 2, "Song 8");
        entries.add(entry);
        
        // Index 4 is the only entry built with 2 as its first int argument. Slots 3 and 4 keep
        // types 23 and 24 with empty text.
        entry = new MenuEntry(this, 2, 1, 0, 1, 1, 1);
        entry.items[0] = new MenuItem(this, 20, "Song Name");
        entry.items[1] = new MenuItem(this, 21, "Artist");
        entry.items[2] = new MenuItem(this, 22, "Album");
        entry.items[3] = new MenuItem(this, 23, "");
        entry.items[4] = new MenuItem(this, 24, "");
        entry.items[5] = new MenuItem(this, 0, "");
        entry.items[6] = new MenuItem(this, 0, "");
        entry.items[7] = new MenuItem(this, 0, "");
        entries.add(entry);
    }

}
