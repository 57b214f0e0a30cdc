/*
 * Builds a demo input control from five hard-coded MenuEntry lists, added to entries in order: two
 * one-item lists, five folders, eight type-2 music files, and a detail entry of types 20 to 24.
 * The constructor sets lastLevel to 4, commandLetter to 'I' and depth to 3, and gives only the
 * detail entry a selectedIndex, 6. All other behaviour is inherited from DemoInputControlBase.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.inputcontrol;

import android.content.Context;

import java.util.ArrayList;

// デモ用の、USBの階層リストを持つ入力コントロール
public final class UsbInputControl extends DemoInputControlBase {
    private final int sourceKind = 4;
    private final char codeLetter = 'I';
    private final int levelCount = 3;
    /**
     * Used once, as the selectedIndex of the detail entry.
     */
    private final int limitValue = 6;

    public UsbInputControl(Context context) {
        super(context);

        // 4 is the index of the detail entry, the fifth and last one added.
        lastLevel = sourceKind;
        commandLetter = codeLetter;
        entries = new ArrayList<MenuEntry>();
        depth = levelCount;
        MenuEntry entry;

        entry = new MenuEntry(this, 1, 0, 0, 0, 1, 1);
        entry.items[0] = new MenuItem(this, 1, "Music");
        entry.items[1] = new MenuItem(this, 0, "");
        entry.items[2] = new MenuItem(this, 0, "");
        entry.items[3] = new MenuItem(this, 0, "");
        entry.items[4] = new MenuItem(this, 0, "");
        entry.items[5] = new MenuItem(this, 0, "");
        entry.items[6] = new MenuItem(this, 0, "");
        entry.items[7] = new MenuItem(this, 0, "");
        entries.add(entry);

        entry = new MenuEntry(this, 1, 1, 0, 1, 1, 1);
        entry.items[0] = new MenuItem(this, 1, "USB");
        entry.items[1] = new MenuItem(this, 0, "");
        entry.items[2] = new MenuItem(this, 0, "");
        entry.items[3] = new MenuItem(this, 0, "");
        entry.items[4] = new MenuItem(this, 0, "");
        entry.items[5] = new MenuItem(this, 0, "");
        entry.items[6] = new MenuItem(this, 0, "");
        entry.items[7] = new MenuItem(this, 0, "");
        entries.add(entry);

        // Index 2 has five type-1 folders, matching its last two int arguments of 5 and 5. Slots 5
        // to 7 are filler.
        entry = new MenuEntry(this, 1, 1, 0, 1, 5, 5);
        entry.items[0] = new MenuItem(this, 1, "Folder 1");
        entry.items[1] = new MenuItem(this, 1, "Folder 2");
        entry.items[2] = new MenuItem(this, 1, "Folder 3");
        entry.items[3] = new MenuItem(this, 1, "Folder 4");
        entry.items[4] = new MenuItem(this, 1, "Folder 5");
        entry.items[5] = new MenuItem(this, 0, "");
        entry.items[6] = new MenuItem(this, 0, "");
        entry.items[7] = new MenuItem(this, 0, "");
        entries.add(entry);

        // Index 3 fills all eight slots, so it needs no filler.
        entry = new MenuEntry(this, 1, 1, 0, 1, 8, 8);
        entry.items[0] = new MenuItem(this, 2, "Music File 1");
        entry.items[1] = new MenuItem(this, 2, "Music File 2");
        entry.items[2] = new MenuItem(this, 2, "Music File 3");
        entry.items[3] = new MenuItem(this, 2, "Music File 4");
        entry.items[4] = new MenuItem(this, 2, "Music File 5");
        entry.items[5] = new MenuItem(this, 2, "Music File 6");
        entry.items[6] = new MenuItem(this, 2, "Music File 7");
        entry.items[7] = new MenuItem(this, 2, "Music File 8");
        entries.add(entry);
        
        // Unlike the same detail entry in the Server PC and music server controls, slot 4 here
        // carries text as well as type 24.
        entry = new MenuEntry(this, 2, 1, 0, 1, 1, 1);
        entry.items[0] = new MenuItem(this, 20, "Song Name");
        entry.items[1] = new MenuItem(this, 21, "Artist");
        entry.items[2] = new MenuItem(this, 22, "Album");
        entry.items[3] = new MenuItem(this, 23, "");
        entry.items[4] = new MenuItem(this, 24, "Pop");
        entry.items[5] = new MenuItem(this, 0, "");
        entry.items[6] = new MenuItem(this, 0, "");
        entry.items[7] = new MenuItem(this, 0, "");
        // Only this entry has selectedIndex assigned here; the others keep whatever MenuEntry's
        // constructor gives them.
        entry.selectedIndex = limitValue;
        entries.add(entry);
    }

}
