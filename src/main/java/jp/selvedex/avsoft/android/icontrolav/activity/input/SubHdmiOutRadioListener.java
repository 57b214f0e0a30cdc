/*
 * Turns a checked radio button in a sub-zone HDMI-out group into an output type for setSubHdmiOut.
 * 3 means no match, and nothing is sent then.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.widget.RadioGroup;

final class SubHdmiOutRadioListener implements RadioGroup.OnCheckedChangeListener {
    final InputSelectActivity owner;

    SubHdmiOutRadioListener(InputSelectActivity activity) {
        owner = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int type = 3;

        // In the 3-cell group the button's index in subHdmi3RadioIds is the type, so the second id
        // gives 1. An id that is not found, or a null array, leaves 3.
        if (radioGroup == owner.subHdmiOut3CellGroup) {
            int k = 3;
            if (owner.subHdmi3RadioIds != null) {
                for (int i = 0; i < 3; i++) {
                    if (checkedId == owner.subHdmi3RadioIds[i]) {
                        k = i;
                        break;
                    }
                }
            }

            switch (k) {
                case 0:
                    type = 0;
                    break;
                case 1:
                    type = 1;
                    break;
                case 2:
                    type = 2;
                    break;
            }

        } else if (radioGroup == owner.subHdmiOut2CellGroup) {
            // j stays 2 for an unknown id, which matches no case below, so type stays 3.
            int j = 2;
            if (owner.subHdmi2RadioIds != null) {
                for (int i = 0; i < 2; i++) {
                    if (checkedId == owner.subHdmi2RadioIds[i]) {
                        j = i;
                        break;
                    }
                }
            }

            // In the 2-cell group the target zone, which also chose the labels, decides the second
            // choice. Zone 3 gives outputs 0 and 1 ("3 ON"/"4 ON"); any other zone gives 0 and 2.
            if (3 == owner.appMemory.appSettings.mode) {
                switch (j) {
                    case 0:
                        type = 0;
                        break;
                    case 1:
                        type = 1;
                        break;
                }

            } else {
                // For example, in any zone other than 3 the second button sends setSubHdmiOut(2),
                // while in zone 3 it sends 1.
                switch (j) {
                    case 0:
                        type = 0;
                        break;
                    case 1:
                        type = 2;
                        break;
                }
            }
        }

        // A group that is neither of the two also leaves type at 3 and sends nothing.
        if (3 != type) {
            owner.setSubHdmiOut(type);
        }
    }
}
