/*
 * Forwards control events to SoundExpActivity. A click saves the control's feature states and
 * marks that feature pending, and a press pauses the view and records the touched control. The
 * touch-up resumes the view, then either focuses that control's feature or hides the name plate.
 * Each sender's tag is cast to FeatureSet, so every control served here needs one as its tag.
 */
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

    @Override
    public final void onSelect(SoundExpControl sender) {
        ((FeatureSet) sender.tag).saveStates();
        activity.pendingFeature = (FeatureSet) sender.tag;
    }

    @Override
    public final void onPress(SoundExpControl sender, SoundExpViewBase root) {
        // Paused here and resumed by onTouchUp, or by SoundExpControl.onTouch on ACTION_CANCEL.
        root.pause();
        SoundExpActivity.showNamePlateAnimated(activity, sender, false);
        SoundExpActivity.setTouchedControl(activity, sender);
    }

    @Override
    public final BaseActivity getActivity() {
        return activity;
    }

    @Override
    public final void onRelease(SoundExpControl sender) {
        SoundExpActivity.showNamePlateAnimated(activity, sender, false);
        SoundExpActivity.selectControl(activity, sender);
    }

    @Override
    public final void onTouchUp(SoundExpControl sender, SoundExpViewBase root) {
        root.resume();
        // A lift on the same control that was pressed counts as a tap on its feature; otherwise
        // the press was abandoned, so the name plate is hidden.
        if (SoundExpActivity.isTouchedControl(activity, sender)) {
            SoundExpActivity.selectControl(activity, null);
            SoundExpActivity.focusFeature(activity, (FeatureSet) sender.tag);
        } else {
            SoundExpActivity.selectControl(activity, null);
            SoundExpActivity.hideNamePlateAnimated(activity);
        }
    }

    @Override
    public final void refresh() {
        // The adapter may not be built yet; until then refresh does nothing.
        if (activity.listAdapter != null)
            activity.listAdapter.notifyDataSetInvalidated();
    }

}
