/*
 * On click, places the zone pop-over to the left of its anchor, wires up its zone buttons and
 * shows it. It reads the transition bar's current top and the anchor's bounds, then centres the
 * arrow and the content vertically on the anchor. The content top is clamped inside the cover and
 * the content left at 0, and both positions are applied as layout margins. Each button that is
 * found gets a ZoneSelectClickListener with a fixed zone index from 0 to 3. The fourth button's
 * label depends on the AVR model.
 */
package jp.selvedex.avsoft.android.icontrolav.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import jp.selvedex.avsoft.android.icontrolav.common.AppLog;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav2013.R;

final class ZonePopoverClickListener implements View.OnClickListener {
    final TransitionBarActivity activity;
    ZonePopoverClickListener(TransitionBarActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {

        // -------------------------------------
        // Zone.
        final int barTop = activity.getTransitionBar().getTop();

        // Positions and sizes come from the last layout pass; views that are not yet measured
        // report 0.
        final View popOverContainer = activity.findViewById(R.id.layout_for_zone_popover);
        final int zonePopoverTop = popOverContainer.getTop();
        final int zonePopoverLeft = popOverContainer.getLeft();
        final int zonePopoverHeight = popOverContainer.getHeight();

        // Arrow of propOver View.
        final View arrowView = activity.findViewById(R.id.ImagePopOverRightArrow);
        final int arrowWidth = arrowView.getWidth();
        final int arrowHeight = arrowView.getHeight();

        // Content View.
        final View contentView = activity.findViewById(R.id.LayoutZonePopOverContent);
        final int contentWidth = contentView.getWidth();
        final int contentHeight = contentView.getHeight();

        // View Cover.
        final View coverView = activity.findViewById(R.id.CoverZonePopOver);
        final int coverHeight = coverView.getHeight();

        // -------------------------------------
        // 1. 右矢印の位置
        int rightArraowTop = barTop + zonePopoverTop + zonePopoverHeight / 2 - arrowHeight / 2;

        // 2. POPOVER全体位置（中央基準）
        int popOverTop = barTop + zonePopoverTop + zonePopoverHeight / 2 - contentHeight / 2;
        // The content ends left of the anchor, leaving room for the arrow plus a 10 px gap. For
        // example, anchor left 600, content width 400 and arrow width 20 give 600 - 430 = 170.
        int popOverLeft = zonePopoverLeft - (contentWidth + arrowWidth + 10);

        // 到着地点のバリデーション。Layoutの外へランディングしないようにする.
        // つまり、left < 0 or top < 0
        if (popOverTop < 0) {
            // For example, bar top 0, anchor top 50, anchor height 40 and content height 300 give
            // 50 + 20 - 150 = -80, which is clamped to 0.
            popOverTop = 0;

        } else if (popOverTop + contentHeight > coverHeight) {
            // ContentViewの中にContentHeightが含まれるようにしておく.
            popOverTop = coverHeight - contentHeight;
        }
        popOverLeft = popOverLeft < 0 ? 0 : popOverLeft;

        // Arrowの配置.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) arrowView.getLayoutParams();
        // The arrow is not clamped, so it stays centred on the anchor even when the content is
        // moved to fit.
        params.setMargins(0, rightArraowTop, 0, 0);
        arrowView.setLayoutParams(params);

        // ZonePopOverLayoutの配置.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        // The casts assume the parents use MarginLayoutParams; any other kind throws
        // ClassCastException.
        layoutParams.setMargins(popOverLeft, popOverTop, 0, 0);
        contentView.setLayoutParams(layoutParams);

        // ----------------------------------------
        AppLog.debug("TMP",
                "" + contentView.getWidth() + ", " //
                        + contentView.findViewById(R.id.LayoutMainZoneCell).getWidth() //
        );

        // ----------------------------------------

        // 各ボタンへイベントリスナーをセットします。
        int [] ids = new int[] {
                R.id.ButtonMainZone,
                R.id.ButtonZone2,
                R.id.ButtonZone3,
                R.id.ButtonZone4,
        };

        int [] zones = new int[] {
                0, 1, 2, 3,
        };

        // Buttons missing from the layout are skipped, and zones stay paired with ids by position,
        // not by the number of buttons found.
        for (int i = 0; i < ids.length; i++) {
            View v = contentView.findViewById(ids[i]);
            if (v == null) {
                continue;
            }
            final int zoneIndex = zones[i];
            // setOnClickListener replaces any earlier listener, so opening the pop-over again does
            // not stack listeners.
            v.setOnClickListener(new ZoneSelectClickListener(this, zoneIndex));
        }

        // ZONE4TEXTレイアウトを設定します。
        TextView zone4TextView = (TextView) contentView.findViewById(R.id.TextZone4);

        // zone4Function (the HDZONE flag) only renames the fourth button. Its zone index stays 3.
        final boolean visibleHdZone = MemoryManager.getInstance().avrRemote.avrModel.zone4Function;

        // ZONE4とHDZONEの表示切替.
        final String caption = (visibleHdZone ? "HDZONE" : "Zone4");
        zone4TextView.setText(caption);

        // 表示制御
        View cover = activity.findViewById(R.id.CoverZonePopOver);
        // This is the same cover used for clamping above; it becomes visible only after the
        // margins and listeners are set.
        cover.setVisibility(View.VISIBLE);

    }
}
