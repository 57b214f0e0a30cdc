package jp.selvedex.avsoft.android.icontrolav.activity;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

/**
 * Routes each CommandListener notification to BaseActivity. Some go to static handlers that do not
 * depend on which activity registered this listener; the rest go to the bound activity instance. A
 * new notification must be added here too, or it reaches no screen.
 */
final class CommandCallback
extends CommandListener {
    final BaseActivity activity;

    CommandCallback(BaseActivity _activity) {
        activity = _activity;
    }

    @Override
    public final void notifyExitScreen() {
        // Static handler: runs the same whichever activity registered this listener.
        BaseActivity.onExitScreen();
    }

    @Override
    public final void notifyResumeState() {
        BaseActivity.onResumeState();
    }

    @Override
    public final void notifyPauseState() {
        BaseActivity.onPauseState();
    }

    @Override
    public final void notifyLoadData() {
        BaseActivity.onLoadData();
    }

    @Override
    public final void notifySaveData() {
        BaseActivity.onSaveData();
    }

    @Override
    public final void notifyBindViews() {
        BaseActivity.onBindViews();
    }

    @Override
    public final void notifyRefreshUi() {
        BaseActivity.onRefreshUi();
    }

    @Override
    public final void notifyStartService() {
        BaseActivity.onStartService();
    }

    @Override
    public final void notifyStopService() {
        BaseActivity.onStopService();
    }

    @Override
    public final void notifyShowLoading() {
        BaseActivity.onShowLoading();
    }

    @Override
    public final void notifyHideLoading() {
        BaseActivity.onHideLoading();
    }

    @Override
    public final void notifyConnected() {
        BaseActivity.onConnected();
    }

    @Override
    public final void notifyDisconnected() {
        BaseActivity.onDisconnected();
    }

    @Override
    public final void notifyPreLayout() {
        // Instance handler: only the activity bound at construction receives it.
        activity.onPreLayout();
    }

    @Override
    public final void notifyPostLayout() {
        activity.onPostLayout();
    }

    @Override
    public final void notifyRefreshView() {
        activity.onRefreshView();
    }

    @Override
    public final void notifyBeforeStop() {
        // The stop, sleep, background and resume phases are each split into before and after
        // calls, and all of them are static.
        BaseActivity.onBeforeStop();
    }

    @Override
    public final void notifyAfterStop() {
        BaseActivity.onAfterStop();
    }

    @Override
    public final void notifyAfterSleep() {
        BaseActivity.onAfterSleep();
    }

    @Override
    public final void notifyBeforeBackground() {
        BaseActivity.onBeforeBackground();
    }

    @Override
    public final void notifyAfterBackground() {
        BaseActivity.onAfterBackground();
    }

    @Override
    public final void notifyBeforeResume() {
        BaseActivity.onBeforeResume();
    }

    @Override
    public final void notifyAfterResume() {
        BaseActivity.onAfterResume();
    }

    @Override
    public final void notifyEnterSetup() {
        activity.onEnterSetup();
    }

    @Override
    public final void notifyExitSetup() {
        activity.onExitSetup();
    }

    @Override
    public final void notifyEnterPortal() {
        activity.onEnterPortal();
    }

    @Override
    public final void notifyDialogDismissed() {
        activity.onDialogDismissed();
    }

    @Override
    public final void notifyItemSelected(int btn, int keyCode) {
        // btn and keyCode are passed on unchanged and in the same order.
        activity.onItemSelected(btn, keyCode);
    }

    @Override
    public final void notifySignalChanged(int signal) {
        // The signal value is passed on unchanged.
        activity.onSignalChanged(signal);
    }

    @Override
    public final void notifySleepChanged(boolean visible) {
        activity.onSleepChanged(visible);
    }

    @Override
    public final void notifyExitPortal() {
        activity.onExitPortal();
    }

    @Override
    public final void notifyEnterSelect() {
        activity.onEnterSelect();
    }

    @Override
    public final void notifyExitSelect() {
        activity.onExitSelect();
    }

    @Override
    public final void notifyEnterStart() {
        activity.onEnterStart();
    }

    @Override
    public final void notifyExitStart() {
        activity.onExitStart();
    }

    @Override
    public final void notifyEnterDemo() {
        activity.onEnterDemo();
    }

    @Override
    public final void notifyExitDemo() {
        activity.onExitDemo();
    }

    @Override
    public final void notifyEnterRecord() {
        activity.onEnterRecord();
    }

    @Override
    public final void notifyExitRecord() {
        activity.onExitRecord();
    }

    @Override
    public final void notifyEnterSync() {
        activity.onEnterSync();
    }

    @Override
    public final void notifyExitSync() {
        activity.onExitSync();
    }

    @Override
    public final void notifyEnterUpdate() {
        activity.onEnterUpdate();
    }

    @Override
    public final void notifyExitUpdate() {
        activity.onExitUpdate();
    }

    @Override
    public final void notifyEnterCheck() {
        activity.onEnterCheck();
    }

    @Override
    public final void notifyExitCheck() {
        activity.onExitCheck();
    }

    @Override
    public final void notifyPreparePopup() {
        activity.onPreparePopup();
    }

    @Override
    public final void notifyDismissPopup() {
        activity.onDismissPopup();
    }

    @Override
    public final void notifyRestoreState() {
        activity.onRestoreState();
    }

    @Override
    public final void notifyLoadLayout() {
        BaseActivity.onLoadLayout();
    }

    @Override
    public final void notifyCommandResult(int code) {
        // The result code is passed on unchanged to the bound activity.
        activity.onCommandResult(code);
    }

    @Override
    public final void notifyLayoutRequested() {
        // Handled exactly like notifyLoadLayout; both run BaseActivity.onLoadLayout.
        BaseActivity.onLoadLayout();
    }

    @Override
    public final void notifyBeforeSleep(int code) {
        // The code argument is not passed on, because onBeforeSleep takes no argument.
        BaseActivity.onBeforeSleep();
    }

    @Override
    public final void notifyReleaseLayout() {
        BaseActivity.onReleaseLayout();
    }

    @Override
    public final void notifyErrorCode(int code) {
        // The error code is passed on unchanged.
        activity.onErrorCode(code);
    }

    @Override
    public final void notifyBindHandlers() {
        BaseActivity.onBindHandlers();
    }

    @Override
    public final void notifyProgress(int track) {
        // The track value is passed on unchanged.
        activity.onProgress(track);
    }

    @Override
    public final void notifyUnbindHandlers() {
        BaseActivity.onUnbindHandlers();
    }

    @Override
    public final void notifySelectionChanged(int selection) {
        // The selection value is passed on unchanged.
        activity.onSelectionChanged(selection);
    }

    @Override
    public final void notifyRestoreInstance() {
        activity.onRestoreInstance();
    }

    @Override
    public final void notifySaveInstance() {
        activity.onSaveInstance();
    }

    @Override
    public final void notifyInitViews() {
        BaseActivity.onInitViews();
    }

    @Override
    public final void notifyViewsReady() {
        activity.onViewsReady();
    }

    @Override
    public final void notifyAfterDataLoad() {
        activity.onAfterDataLoad();
    }

    @Override
    public final void notifyVisibleChanged() {
        activity.onVisibleChanged();
    }

    @Override
    public final void notifyFocusChanged() {
        activity.onFocusChanged();
    }

    @Override
    public final void notifyKeyHandled() {
        activity.onKeyHandled();
    }

    @Override
    public final void notifyBeforeExit() {
        activity.onBeforeExit();
    }

    @Override
    public final void notifyAfterExit() {
        activity.onAfterExit();
    }

    @Override
    public final void notifyEnterMain() {
        activity.onEnterMain();
    }

    @Override
    public final void notifyExitMain() {
        activity.onExitMain();
    }

    @Override
    public final void notifyEnterList() {
        activity.onEnterList();
    }

    @Override
    public final void notifyExitList() {
        activity.onExitList();
    }

    @Override
    public final void notifyEnterPlayer() {
        activity.onEnterPlayer();
    }

    @Override
    public final void notifyExitPlayer() {
        activity.onExitPlayer();
    }

    @Override
    public final void notifyEnterZone() {
        activity.onEnterZone();
    }

    @Override
    public final void notifyExitZone() {
        activity.onExitZone();
    }

    @Override
    public final void notifyZoneChanged() {
        activity.onZoneChanged();
    }

    @Override
    public final void notifyCommandFinished() {
        // Static handler, like the other lifecycle-wide notifications.
        BaseActivity.onCommandFinished();
    }
}
