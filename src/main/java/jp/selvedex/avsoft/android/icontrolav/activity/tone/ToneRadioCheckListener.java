/*
 * Turns a radio selection into a tone value, 0 for the bypass radio and 1 for the on radio, and
 * applies and sends it. It then reschedules the activity's toneTask for 1200 ms later.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.tone;

import android.widget.RadioGroup;

final class ToneRadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    final ToneBalanceActivity activity;

    ToneRadioCheckListener(ToneBalanceActivity activity) {
        this.activity = activity;
    }

    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        int b = -1;
        if (checkedId == activity.bypassRadioId) {
            b = 0;
        } else if (checkedId == activity.onRadioId) {
            b = 1;
        }

        // An id matching neither radio leaves b at -1, so nothing is done.
        if (b != -1) {
            activity.updateInvalidSlider(b);
            ToneBalanceActivity.sendTone(activity, b);
            ToneBalanceActivity.markTonePending(activity);
            // Removing first keeps one toneTask queued, so quick changes push it back.
            activity.handler.removeCallbacks(activity.toneTask);
            activity.handler.postDelayed(activity.toneTask, 1200L);
        }
    }
}
