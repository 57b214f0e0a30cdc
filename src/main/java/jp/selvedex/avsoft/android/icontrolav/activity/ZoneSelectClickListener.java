/*
 * Click listener for one zone button. It passes its fixed zone index to selectZone on the
 * activity, which it reaches through its owning ZonePopoverClickListener.
 */
package jp.selvedex.avsoft.android.icontrolav.activity;

import android.view.View;

final class ZoneSelectClickListener implements View.OnClickListener {
    private final int zoneIndex;
    final ZonePopoverClickListener owner;

    ZoneSelectClickListener(
            final ZonePopoverClickListener owner,
            final int zoneIndex
    ) {
        this.owner = owner;
        this.zoneIndex = zoneIndex;
    }

    @Override
    public final void onClick(View view) {

        //　A Zone was selected.
        owner.activity.selectZone(zoneIndex);
    }
}
