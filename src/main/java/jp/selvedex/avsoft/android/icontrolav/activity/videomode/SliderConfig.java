package jp.selvedex.avsoft.android.icontrolav.activity.videomode;

/**
 * One slider of a video adjust mode: its item (0..9), the parameter code read for it and its
 * validity flag (6..15), its range and whether the value shows a sign.
 */
final class SliderConfig
{

    final VideoAdjustActivity activity;
    final int itemIndex;
    final int flagIndex;
    final int min;
    final int max;
    final boolean signed;

    SliderConfig(VideoAdjustActivity activity, int itemIndex, int flagIndex, int min, int max, boolean signed)
    {
        this.activity = activity;
        this.itemIndex = itemIndex;
        this.flagIndex = flagIndex;
        this.min = min;
        this.max = max;
        this.signed = signed;
    }
}
