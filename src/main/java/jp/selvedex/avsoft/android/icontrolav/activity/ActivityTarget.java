/*
 * Describes one screen to open: the activity class, a Bundle of extras filled in later, and launch
 * flags, which default to 0.
 */
package jp.selvedex.avsoft.android.icontrolav.activity;

import android.os.Bundle;

public final class ActivityTarget {
    final Class activityClass;
    final Bundle extras;
    final int flags;

    ActivityTarget(Class _activityClass) {
        this(_activityClass, 0);
    }

    ActivityTarget(Class _activityClass, int _flags) {
        extras = new Bundle();
        activityClass = _activityClass;
        flags = _flags;
    }
}
