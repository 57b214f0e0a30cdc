/*
 * Adds only the (Context, AttributeSet) constructor used by layout inflation; all behaviour comes
 * from SoundExpViewBase.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.content.Context;
import android.util.AttributeSet;

public class SoundExpView extends SoundExpViewBase {
    public SoundExpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
