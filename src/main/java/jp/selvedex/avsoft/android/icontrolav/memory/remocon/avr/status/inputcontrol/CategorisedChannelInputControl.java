/*
 * Builds a demo input control from four hard-coded MenuEntry lists, added to entries in order:
 * five categories, four categorised channels, a detail entry whose items carry types 32, 21, 20,
 * 23 and 24, and seven channels. It starts at level 2, and reset returns there. goBack steps
 * currentLevel down by one and wraps below zero to lastLevel. Everything else is inherited from
 * DemoInputControlBase.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.inputcontrol;

import android.content.Context;

import java.util.ArrayList;

// デモ用の、カテゴリ別チャンネルの階層リストを持つ入力コントロール
public final class CategorisedChannelInputControl extends DemoInputControlBase {
    private final int sourceKind = 2;
    private final char codeLetter = 'S';
    private final int levelCount = 3;

    public CategorisedChannelInputControl(Context context) {
        super(context);

        // lastLevel becomes 2, so a back step from level 0 wraps to index 2, the detail entry.
        lastLevel = sourceKind;
        commandLetter = codeLetter;
        entries = new ArrayList<MenuEntry>();
        depth = levelCount;
        MenuEntry entry;

        // Index 0 has five named items of type 1. Slots 5 to 7 get the type-0, empty-text filler,
        // so all eight slots are set.
        entry = new MenuEntry(this, 1, 0, 1, 1, 5, 5);
        entry.items[0] = new MenuItem(this, 1, "Category 1");
        entry.items[1] = new MenuItem(this, 1, "Category 2");
        entry.items[2] = new MenuItem(this, 1, "Category 3");
        entry.items[3] = new MenuItem(this, 1, "Category 4");
        entry.items[4] = new MenuItem(this, 1, "Category 5");
        entry.items[5] = new MenuItem(this, 0, "");
        entry.items[6] = new MenuItem(this, 0, "");
        entry.items[7] = new MenuItem(this, 0, "");
        entries.add(entry);

        entry = new MenuEntry(this, 1, 0, 1, 1, 4, 4);
        entry.items[0] = new MenuItem(this, 2, "Categorised Channel 1");
        entry.items[1] = new MenuItem(this, 2, "Categorised Channel 2");
        entry.items[2] = new MenuItem(this, 2, "Categorised Channel 3");
        entry.items[3] = new MenuItem(this, 2, "Categorised Channel 4");
        entry.items[4] = new MenuItem(this, 0, "");
        entry.items[5] = new MenuItem(this, 0, "");
        entry.items[6] = new MenuItem(this, 0, "");
        entry.items[7] = new MenuItem(this, 0, "");
        entries.add(entry);

        // Index 2 is the starting level and the only entry here built with 2 as its first int
        // argument. Slots 3 and 4 have types 23 and 24 but empty text.
        entry = new MenuEntry(this, 2, 0, 1, 0, 1, 1);
        entry.items[0] = new MenuItem(this, 32, "Channel Name");
        entry.items[1] = new MenuItem(this, 21, "Artist Name");
        entry.items[2] = new MenuItem(this, 20, "Song Title");
        entry.items[3] = new MenuItem(this, 23, "");
        entry.items[4] = new MenuItem(this, 24, "");
        entry.items[5] = new MenuItem(this, 0, "");
        entry.items[6] = new MenuItem(this, 0, "");
        entry.items[7] = new MenuItem(this, 0, "");
        entries.add(entry);
        
        entry = new MenuEntry(this, 1, 0, 0, 1, 7, 7);
        entry.items[0] = new MenuItem(this, 2, "Channel 1");
        entry.items[1] = new MenuItem(this, 2, "Channel 2");
        entry.items[2] = new MenuItem(this, 2, "Channel 3");
        entry.items[3] = new MenuItem(this, 2, "Channel 4");
        entry.items[4] = new MenuItem(this, 2, "Channel 5");
        entry.items[5] = new MenuItem(this, 2, "Channel 6");
        entry.items[6] = new MenuItem(this, 2, "Channel 7");
        entry.items[7] = new MenuItem(this, 0, "");
        entries.add(entry);

        currentLevel = 2;
    }

    @Override
    public final void reset() {
        super.reset();
        // This runs after super.reset(), so the start level 2 replaces any currentLevel the base
        // reset leaves.
        currentLevel = 2;
    }

    @Override
    public final void goBack() {
        setTimerRunning(false);
        // Example: level 1 becomes 0 with no wrap, while level 0 becomes -1 and wraps to
        // lastLevel, which the constructor set to 2.
        currentLevel -= 1;
        // 先頭より前に戻った場合は最後のリストへ
        if (currentLevel < 0) {
            if (lastLevel >= 0) {
                currentLevel = lastLevel;
            }
            else {
                // A negative lastLevel falls back to the first entry.
                currentLevel = 0;
            }
        }
        // Every back step clears unavailable, including the wrap case.
        unavailable = false;
    }

}
