/*
 * Builds a fixed demo menu with two levels: a list of five song rows and, below it, a detail level
 * with name, artist and album rows. The constructor fills the inherited lastLevel, commandLetter,
 * entries and depth fields. It then appends the two MenuEntry objects to entries, the list level
 * first.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.inputcontrol;

import android.content.Context;

import java.util.ArrayList;

// ============================================================================
// SONG を選択したときのメニュー構成
// ============================================================================
public final class DemoSongInputControl extends DemoInputControlBase {
    private final int menuId = 1;
    private final char keyCode = (char)0x48;
    private final int maxDepth = 3;
    private final int startIndex = 0;

    public DemoSongInputControl(Context context) {
        super(context);

        lastLevel = menuId;
        commandLetter = keyCode;
        entries = new ArrayList();
        depth = maxDepth;

        // Kind 1 at column 0, row 0, group 0, sized 5 by 5. All eight item slots are filled, and
        // the unused ones get type 0 and an empty label.
        MenuEntry songS = new MenuEntry(this, 1, 0, 0, 0, 5, 5);
        songS.items[0] = new MenuItem(this, 2, "Song 1");
        songS.items[1] = new MenuItem(this, 2, "Song 2");
        songS.items[2] = new MenuItem(this, 2, "Song 3");
        songS.items[3] = new MenuItem(this, 2, "Song 4");
        songS.items[4] = new MenuItem(this, 2, "Song 5");
        songS.items[5] = new MenuItem(this, 0, "");
        songS.items[6] = new MenuItem(this, 0, "");
        songS.items[7] = new MenuItem(this, 0, "");

        entries.add(songS);

        // Kind 2, the same value as the type of each song row above, at column 1, row 0, group 1,
        // sized 1 by 1. Its rows use types 20 to 24, and two of them have empty labels.
        MenuEntry song1 = new MenuEntry(this, 2, 1, 0, 1, 1, 1);
        song1.items[0] = new MenuItem(this, 20, "Song Name");
        song1.items[1] = new MenuItem(this, 21, "Artist");
        song1.items[2] = new MenuItem(this, 22, "Album");
        song1.items[3] = new MenuItem(this, 23, "");
        song1.items[4] = new MenuItem(this, 24, "");
        song1.items[5] = new MenuItem(this, 0, "");
        song1.items[6] = new MenuItem(this, 0, "");
        song1.items[7] = new MenuItem(this, 0, "");

        // Preselects the first row; a MenuEntry otherwise starts at -1.
        song1.selectedIndex = startIndex;

        entries.add(song1);

    }
}
