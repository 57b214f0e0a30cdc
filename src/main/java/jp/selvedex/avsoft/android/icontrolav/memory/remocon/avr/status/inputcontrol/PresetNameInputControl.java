/*
 * Overrides fillCommands to append 63 formatted strings to the given list, one for each letter A
 * to G paired with each digit 1 to 9, and makes advance do nothing. A null list is left untouched.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.inputcontrol;

import android.content.Context;

import java.util.ArrayList;

// デモ用の、プリセット名の一覧を返す入力コントロール
public final class PresetNameInputControl extends DemoInputControlBase {

    public PresetNameInputControl(Context context) {
        super(context);
    }

    @Override
    public final void fillCommands(ArrayList names) {
        final String NAME_HEAD = "TQ";
        final String NAME_TAIL = "\"\"Preset Name of [";
        final String NAME_TEMPLATE = NAME_HEAD+"%c%c"+NAME_TAIL+"%c%c]\"\"";

        if (names != null) {
            for (int i=0; i<63; i++) {
                // For i = 10: 10/9 = 1 gives 'B' and 10%9 = 1 gives '2', producing TQB2""Preset
                // Name of [B2]"".
                char firstOctal = (char)(((i/9) + 0x41));
                char secondOctal = (char)((i%9) + '1');
                names.add(String.format(NAME_TEMPLATE, firstOctal, secondOctal, firstOctal, secondOctal));
            }
        }
    }
    
    @Override
    public final void advance(int index) {}

}
