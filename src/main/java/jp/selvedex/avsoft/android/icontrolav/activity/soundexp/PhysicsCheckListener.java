/*
 * On check, asks SoundExpActivity.switchToPhysics to switch and shows the mask view only if that
 * returns true; on uncheck it only hides the mask with GONE.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.view.View;
import android.widget.CompoundButton;

import jp.selvedex.avsoft.android.icontrolav2013.R;

final class PhysicsCheckListener implements CompoundButton.OnCheckedChangeListener {
    final SoundExpActivity activity;

    PhysicsCheckListener(SoundExpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {

        if (checked) {
            if (SoundExpActivity.switchToPhysics(activity)) {
                activity.findViewById(R.id.mask).setVisibility(View.VISIBLE);
            }
        } else {
            activity.findViewById(R.id.mask).setVisibility(View.GONE);
        }
    }
}
