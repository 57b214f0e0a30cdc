/*
 * Turns a checked radio button in a main-zone HDMI-out group into an output number for
 * setMainHdmiOut. 4 means no match, and nothing is sent then.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.widget.RadioGroup;

final class MainHdmiOutRadioListener implements RadioGroup.OnCheckedChangeListener {
    final InputSelectActivity owner;

    MainHdmiOutRadioListener(InputSelectActivity activity) {
        owner = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int n = 4;

        // In the 4-cell group the button's index in mainHdmi4RadioIds is the output. For example,
        // the third id gives 2. An id that is not found, or a null array, leaves 4.
        if (radioGroup == owner.mainHdmiOut4CellGroup) {
            int m = 4;
            if (owner.mainHdmi4RadioIds != null) {
                for (int i = 0; i < 4; i++) {
                    if (checkedId == owner.mainHdmi4RadioIds[i]) {
                        m = i;
                        break;
                    }
                }
            }

            switch (m) {
                case 0:
                    n = 0;
                    break;
                case 1:
                    n = 1;
                    break;
                case 2:
                    n = 2;
                    break;
                case 3:
                    n = 3;
                    break;
            }

        } else if (radioGroup == owner.mainHdmiOut2CellGroup) {
            // In the 2-cell group, index 0 maps to output 1 and index 1 maps to output 3. For
            // example, the second button sends setMainHdmiOut(3).
            int k = 2;
            if (owner.mainHdmi2RadioIds != null) {
                for (int j = 0; j < 2; j++) {
                    if (checkedId == owner.mainHdmi2RadioIds[j]) {
                        k = j;
                        break;
                    }
                }
            }

            switch (k) {
                case 0:
                    n = 1;
                    break;
                case 1:
                    n = 3;
                    break;
            }

            if (4 == n) {
                return;
            }
        }

        // A group that is neither of the two also leaves n at 4 and sends nothing.
        if (4 != n) {
            owner.setMainHdmiOut(n);
        }
    }
}
