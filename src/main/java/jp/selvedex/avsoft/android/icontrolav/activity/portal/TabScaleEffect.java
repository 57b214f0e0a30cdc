package jp.selvedex.avsoft.android.icontrolav.activity.portal;

import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import jp.selvedex.avsoft.android.icontrolav.activity.PageGroup;
import jp.selvedex.avsoft.android.icontrolav.activity.TransitionBarActivity;
import org.calmelin.collect.ObjectArray;

/**
 * Binds one row of portal tab views to the tab groups, in order: each view gets its group's
 * colour and first icon frame, a width by its scale factor, and opens the group on a tap. A
 * disabled group's view is greyed out and takes no taps. start() grows the tabs in, stop() ends
 * that at once.
 */
abstract class TabScaleEffect {
    final TransitionBarActivity activity;
    private final float[] scales;
    private ObjectArray tabs = null;
    private View[] views = new View[0];

    TabScaleEffect(TransitionBarActivity activity, float[] scales) {
        this.activity = activity;
        this.scales = scales;
    }

    /** Id of the row that holds the tab views. */
    abstract int getContainerId();

    final void attach(ObjectArray tabs) {
        this.tabs = tabs;
        ViewGroup row = (ViewGroup) activity.findViewById(getContainerId());
        views = new View[tabs.size()];
        for (int i = 0; i < views.length; i++) {
            PageGroup group = (PageGroup) tabs.get(i);
            View view = row.getChildAt(i);
            view.setBackgroundResource(group.colorId);
            TypedArray frames = activity.getResources().obtainTypedArray(group.iconId);
            if (view instanceof TextView && frames.length() > 0) {
                ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(0, frames.getResourceId(0, 0), 0, 0);
            }
            frames.recycle();
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.weight = scales[i];
            view.setLayoutParams(params);
            view.setOnClickListener(new TabClickListener(activity, group));
            views[i] = view;
        }
        refresh();
    }

    final void start() {
        for (int i = 0; i < views.length; i++) {
            ScaleAnimation grow = new ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            grow.setDuration(300);
            views[i].startAnimation(grow);
        }
    }

    final void stop() {
        for (View view : views) {
            view.clearAnimation();
        }
    }

    final void refresh() {
        for (int i = 0; i < views.length; i++) {
            boolean enabled = ((PageGroup) tabs.get(i)).isEnabled();
            views[i].setEnabled(enabled);
            views[i].setAlpha(enabled ? 1.0f : 0.35f);
        }
    }
}
