/*
 * Builds a demo input control from five hard-coded MenuEntry lists, added to entries in order:
 * three server items, a one-item list, a seven-item list, an eight-item list of type-2 songs, and
 * a detail entry of types 20 to 24. The constructor sets lastLevel to 4, commandLetter to 'H' and
 * depth to 3, and gives only the detail entry a selectedIndex, 1. All other behaviour is inherited
 * from DemoInputControlBase.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.inputcontrol;

import android.content.Context;

import java.util.ArrayList;

// デモ用の、Server PCの階層リストを持つ入力コントロール
public final class ServerPcInputControl extends DemoInputControlBase {
    private final int sourceKind = 4;
    private final char codeLetter = 'H';
    private final int levelCount = 3;
    /**
     * Used once, as the selectedIndex of the last entry.
     */
    private final int flagValue = 1;

    public ServerPcInputControl(Context context) {
        super(context);

        // 4 is the index of the detail entry, the fifth and last one added.
        lastLevel = sourceKind;
        commandLetter = codeLetter;
        entries = new ArrayList<MenuEntry>();
        depth = levelCount;
        MenuEntry entry;

        // Index 0 has three type-1 items, matching its last two int arguments of 3 and 3. Slots 3
        // to 7 get the type-0, empty-text filler.
        entry = new MenuEntry(this, 1, 0, 0, 0, 3, 3);
        entry.items[0] = new MenuItem(this, 1, "Server PC 1");
        entry.items[1] = new MenuItem(this, 1, "Server PC 2");
        entry.items[2] = new MenuItem(this, 1, "Server PC 3");
        entry.items[3] = new MenuItem(this, 0, "");
        entry.items[4] = new MenuItem(this, 0, "");
        entry.items[5] = new MenuItem(this, 0, "");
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

        // Index 3 fills all eight slots, so it has no filler.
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

        // Built with 2 as its first int argument, unlike the four list entries.
        entry = new MenuEntry(this, 2, 1, 0, 1, 1, 1);
        entry.items[0] = new MenuItem(this, 20, "Song Name");
        entry.items[1] = new MenuItem(this, 21, "Artist");
        entry.items[2] = new MenuItem(this, 22, "Album");
        entry.items[3] = new MenuItem(this, 23, "");
        entry.items[4] = new MenuItem(this, 24, "");
        entry.items[5] = new MenuItem(this, 0, "");
        entry.items[6] = new MenuItem(this, 0, "");
        entry.items[7] = new MenuItem(this, 0, "");
        // Only this entry has selectedIndex assigned here; the other four keep whatever
        // MenuEntry's constructor gives them.
        entry.selectedIndex = flagValue;
        entries.add(entry);
    }

}
