package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import android.content.res.Resources;

import jp.selvedex.avsoft.android.icontrolav.activity.BaseActivity;

/**
 * SoundExpActivityとSoundExpControlをつなぐイベントディスパッチャ。
 */
final class SoundExpActivityHost implements SoundExpHost {

    final SoundExpActivity activity;

    SoundExpActivityHost(SoundExpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Resources getResources() {
        return activity.getResources();
    }

    /**
     * The sender's tag must be a FeatureSet. Its states are saved before it becomes the grabbed
     * object.
     */
    @Override
    public final void onSelect(SoundExpControl sender) {
        ((FeatureSet) sender.tag).saveStates();
        activity.grabbedObject = (FeatureSet) sender.tag;
    }

    @Override
    public final void onPress(SoundExpControl sender, SoundExpViewBase root) {
        // The root stays paused for the whole press, and onTouchUp resumes it.
        root.pause();
        activity.setSelected(sender, false);
        activity.setActivated(sender);
    }

    @Override
    public final BaseActivity getActivity() {
        return activity;
    }

    @Override
    public final void onRelease(SoundExpControl sender) {
        activity.setSelected(sender, false);
        activity.setPressed(sender);
    }

    @Override
    public final void onTouchUp(SoundExpControl sender, SoundExpViewBase root) {
        root.resume();
        // Both branches clear the pressed control. Expanded rows are checked, while others trigger
        // a refresh.
        if (activity.isExpanded(sender)) {
            activity.setPressed(null);
            activity.setChecked((FeatureSet) sender.tag);
        } else {
            activity.setPressed(null);
            activity.refresh();
        }
    }

    @Override
    public final void refresh() {
        // Does nothing until the activity has a list adapter.
        if (activity.listAdapter != null)
            activity.listAdapter.notifyDataSetInvalidated();
    }

}
