/*
 * Supplies the ControlLayout for item index out of total items.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

interface LayoutFactory {
    ControlLayout create(int total, int index, SoundExpChoice choice);
}
