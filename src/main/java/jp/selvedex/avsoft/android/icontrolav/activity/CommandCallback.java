/*
 * Adapts CommandListener callbacks to BaseActivity by forwarding each one to a hook on the single
 * activity given at construction. Most callbacks go to a hook with a matching name. Several go to
 * hooks with other names, and some hooks are shared by two callbacks. onHdmiOutAssignUpdated alone
 * fires two hooks in a row. No state is kept beyond the activity reference, so hooks run in
 * exactly the order and on the thread in which the listener is called.
 */
package jp.selvedex.avsoft.android.icontrolav.activity;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

/**
 * Routes the events the command sets fire while parsing replies to the hooks of the bound
 * activity. An event must be routed here too, or it reaches no screen.
 */
final class CommandCallback
extends CommandListener {
    /**
     * Fixed at construction; every callback dereferences it with no null check, so a null activity
     * throws on the first event.
     */
    final BaseActivity activity;

    CommandCallback(BaseActivity _activity) {
        activity = _activity;
    }

    /**
     * Each notify method down to notifyDisconnected calls the hook of the same name and nothing
     * else, with no thread switch or state check.
     */
    @Override
    public final void notifyExitScreen() {
        activity.onExitScreen();
    }

    @Override
    public final void notifyResumeState() {
        activity.onResumeState();
    }

    @Override
    public final void notifyPauseState() {
        activity.onPauseState();
    }

    @Override
    public final void notifyLoadData() {
        activity.onLoadData();
    }

    @Override
    public final void notifySaveData() {
        activity.onSaveData();
    }

    @Override
    public final void notifyBindViews() {
        activity.onBindViews();
    }

    @Override
    public final void notifyRefreshUi() {
        activity.onRefreshUi();
    }

    @Override
    public final void notifyStartService() {
        activity.onStartService();
    }

    @Override
    public final void notifyStopService() {
        activity.onStopService();
    }

    @Override
    public final void notifyShowLoading() {
        activity.onShowLoading();
    }

    @Override
    public final void notifyHideLoading() {
        activity.onHideLoading();
    }

    @Override
    public final void notifyConnected() {
        activity.onConnected();
    }

    @Override
    public final void notifyDisconnected() {
        activity.onDisconnected();
    }

    @Override
    public final void onToneChanged() {
        activity.onToneChanged();
    }

    /**
     * Goes to onBassChanged, not a hook named after the tone-bass event.
     */
    @Override
    public final void onToneBassChanged() {
        activity.onBassChanged();
    }

    @Override
    public final void onTrebleChanged() {
        activity.onTrebleChanged();
    }

    @Override
    public final void notifyBeforeStop() {
        // The stop, sleep, background and resume phases are each split into before and after
        // calls.
        activity.onBeforeStop();
    }

    @Override
    public final void notifyAfterStop() {
        activity.onAfterStop();
    }

    @Override
    public final void notifyAfterSleep() {
        activity.onAfterSleep();
    }

    @Override
    public final void notifyBeforeBackground() {
        activity.onBeforeBackground();
    }

    @Override
    public final void notifyAfterBackground() {
        activity.onAfterBackground();
    }

    @Override
    public final void notifyBeforeResume() {
        activity.onBeforeResume();
    }

    @Override
    public final void notifyAfterResume() {
        activity.onAfterResume();
    }

    @Override
    public final void onChannelLevelsChanged() {
        activity.onChannelLevelsChanged();
    }

    @Override
    public final void onFingerEqUpdated() {
        activity.onFingerEqUpdated();
    }

    @Override
    public final void onVideoValidityUpdated() {
        activity.onVideoValidityUpdated();
    }

    /**
     * Shares onDialogDismissed with onFunctionInfoUpdated, so changing that hook affects both
     * events.
     */
    @Override
    public final void onTargetFunctionChanged() {
        activity.onDialogDismissed();
    }

    /**
     * Both arguments reach onItemSelected unchanged and in the same order.
     */
    @Override
    public final void onFunctionAssignUpdated(int btn, int keyCode) {
        activity.onItemSelected(btn, keyCode);
    }

    /**
     * Shares onSignalChanged with onInputNameUpdated; the activity cannot tell which of the two
     * events sent the signal value.
     */
    @Override
    public final void onInputNameChanged(int signal) {
        activity.onSignalChanged(signal);
    }

    /**
     * The visible flag is handed to onSleepChanged as its only argument.
     */
    @Override
    public final void onListStatusChanged(boolean visible) {
        activity.onSleepChanged(visible);
    }

    @Override
    public final void onAudioStatusChanged() {
        activity.onAudioStatusChanged();
    }

    @Override
    public final void notifyEnterSelect() {
        activity.onEnterSelect();
    }

    @Override
    public final void onZone2PowerChanged() {
        activity.onZone2PowerChanged();
    }

    @Override
    public final void onZone2MuteChanged() {
        activity.onZone2MuteChanged();
    }

    @Override
    public final void onZone2VolumeChanged() {
        activity.onZone2VolumeChanged();
    }

    @Override
    public final void onZone2InputChanged() {
        activity.onZone2InputChanged();
    }

    /**
     * The three Zg callbacks here map in order to zone 2 tone, bass and treble hooks.
     */
    @Override
    public final void onZgaUpdated() {
        activity.onZone2ToneChanged();
    }

    @Override
    public final void onZgbUpdated() {
        activity.onZone2BassChanged();
    }

    @Override
    public final void onZgcUpdated() {
        activity.onZone2TrebleChanged();
    }

    @Override
    public final void onZone3PowerChanged() {
        activity.onZone3PowerChanged();
    }

    @Override
    public final void onZone3MuteChanged() {
        activity.onZone3MuteChanged();
    }

    @Override
    public final void onZone3VolumeChanged() {
        activity.onZone3VolumeChanged();
    }

    @Override
    public final void onZone3InputChanged() {
        activity.onZone3InputChanged();
    }

    /**
     * onZepUpdated and onZeaUpdated drive the zone 4 power and input hooks.
     */
    @Override
    public final void onZepUpdated() {
        activity.onZone4PowerChanged();
    }

    @Override
    public final void onZeaUpdated() {
        activity.onZone4InputChanged();
    }

    /**
     * The three list events map to popup and state hooks: a list update prepares the popup, an
     * item info change dismisses it, and a list item change restores state.
     */
    @Override
    public final void onListUpdated() {
        activity.onPreparePopup();
    }

    @Override
    public final void onItemInfoChanged() {
        activity.onDismissPopup();
    }

    @Override
    public final void onListItemChanged() {
        activity.onRestoreState();
    }

    @Override
    public final void notifyLoadLayout() {
        activity.onLoadLayout();
    }

    /**
     * The int code is passed on as the command result.
     */
    @Override
    public final void onStoredSettingChanged(int code) {
        activity.onCommandResult(code);
    }

    @Override
    public final void notifyLayoutRequested() {
        // Handled exactly like notifyLoadLayout; both run onLoadLayout.
        activity.onLoadLayout();
    }

    /**
     * The code argument is not passed on; onBeforeSleep takes none.
     */
    @Override
    public final void notifyBeforeSleep(int code) {
        activity.onBeforeSleep();
    }

    @Override
    public final void notifyReleaseLayout() {
        activity.onReleaseLayout();
    }

    @Override
    public final void onVideoParameterUpdated(int code) {
        // The parameter number is passed on unchanged.
        activity.onVideoParameterUpdated(code);
    }

    @Override
    public final void notifyBindHandlers() {
        activity.onBindHandlers();
    }

    /**
     * The int argument reaches onProgress unchanged.
     */
    @Override
    public final void onZgeUpdated(int track) {
        activity.onProgress(track);
    }

    @Override
    public final void notifyUnbindHandlers() {
        activity.onUnbindHandlers();
    }

    /**
     * The selection value goes straight to onSelectionChanged.
     */
    @Override
    public final void onZheUpdated(int selection) {
        activity.onSelectionChanged(selection);
    }

    @Override
    public final void onOperationModeUpdated() {
        activity.onOperationModeUpdated();
    }

    @Override
    public final void onStandbyThroughUpdated() {
        activity.onStandbyThroughUpdated();
    }

    @Override
    public final void notifyInitViews() {
        activity.onInitViews();
    }

    /**
     * Fires the assignment hook first and then onRemoteStateUpdated, so the remote state hook sees
     * the assignment already handled.
     */
    @Override
    public final void onHdmiOutAssignUpdated() {
        activity.onHdmiOutAssignUpdated();
        activity.onRemoteStateUpdated();
    }

    @Override
    public final void onMainHdmiOutUpdated() {
        activity.onMainHdmiOutUpdated();
    }

    @Override
    public final void onSubHdmiOutUpdated() {
        activity.onSubHdmiOutUpdated();
    }

    @Override
    public final void onHdmiControlUpdated() {
        activity.onHdmiControlUpdated();
    }

    @Override
    public final void onHdmiCecUpdated() {
        activity.onHdmiCecUpdated();
    }

    @Override
    public final void onHdmiArcUpdated() {
        activity.onHdmiArcUpdated();
    }

    @Override
    public final void onHdmiPqlsUpdated() {
        activity.onHdmiPqlsUpdated();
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
        activity.onCommandFinished();
    }

    @Override
    public final void onPowerChanged() {
        activity.onPowerChanged();
    }

    @Override
    public final void onMuteChanged() {
        activity.onMuteChanged();
    }

    @Override
    public final void onVolumeChanged() {
        activity.onVolumeChanged();
    }

    @Override
    public final void onFunctionChanged() {
        activity.onFunctionChanged();
    }

    @Override
    public final void onListeningModeChanged() {
        activity.onListeningModeChanged();
    }

    @Override
    public final void onProhibitionUpdated() {
        activity.onProhibitionUpdated();
    }

    /**
     * Same target as onInputNameChanged above.
     */
    @Override
    public final void onInputNameUpdated(int signal) {
        activity.onSignalChanged(signal);
    }

    /**
     * Same target as onTargetFunctionChanged.
     */
    @Override
    public final void onFunctionInfoUpdated() {
        activity.onDialogDismissed();
    }

    @Override
    public final void onPlayZoneUpdated() {
        activity.onPlayZoneUpdated();
    }

    @Override
    public final void onNetworkStandbyUpdated() {
        activity.onNetworkStandbyUpdated();
    }
}
