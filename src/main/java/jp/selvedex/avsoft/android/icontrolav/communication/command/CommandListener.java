/*
 * Gathers every callback of the command layer and the screens into one abstract class whose
 * methods are all public, empty and not final. A subclass must exist to get an instance, since the
 * class is abstract, but it need not implement anything and overrides only the hooks it cares
 * about. A hook with no override does nothing, so that event is dropped without error. An override
 * whose name or parameter list no longer matches a method here compiles as a new, unrelated method
 * and is never called, so overrides should carry @Override.
 */
package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Receiver of the events the command sets fire while parsing replies. CommandManager keeps a list
 * of them and hands it to the active command set (setItems), whose reply handlers call the method
 * of the value that changed. Every method is empty, so a listener overrides only what it needs.
 */
public abstract class CommandListener {

    // Replies of the first command set (AvrCommandBuilder).

    public void onAudioFlagsChanged() {
    }

    /**
     * The zone 2 and zone 3 hooks (power, input, mute, volume) are separate methods with no link
     * between them, so a listener tracking both zones must override each one.
     */
    public void onZone2PowerChanged() {
    }

    public void onAudioStatusChanged() {
    }

    public void onToneBassChanged() {
    }

    public void onZone3PowerChanged() {
    }

    public void onChannelLevelsChanged() {
    }

    public void onChannelNotify() {
    }

    public void onFunctionChanged() {
    }

    /**
     * This is a different method from onInputNameUpdated(int) under the FY13 heading, though both
     * take one int, so overriding one does not receive calls made to the other.
     */
    public void onInputNameChanged(int value) {
    }

    public void onPhaseControlChanged() {
    }

    public void onListeningModeChanged() {
    }

    public void onMuteChanged() {
    }

    public void onPowerChanged() {
    }

    public void onPqlsChanged() {
    }

    public void onToneChanged() {
    }

    public void onTrebleChanged() {
    }

    /**
     * onVideoStatusChanged, onVideoStatusUpdated and refreshVideoStatus are three separate no-op
     * hooks, and none of them calls another.
     */
    public void onVideoStatusChanged() {
    }

    public void onVirtualHeightChanged() {
    }

    public void onVirtualSurroundBackChanged() {
    }

    public void onVolumeChanged() {
    }

    public void onZone2InputChanged() {
    }

    public void onZone2MuteChanged() {
    }

    public void onZone2VolumeChanged() {
    }

    public void onZone3InputChanged() {
    }

    public void onZone3MuteChanged() {
    }

    public void onZone3VolumeChanged() {
    }

    // Replies of the FY13 command set (CommandIndex).

    public void onAteUpdated() {
    }

    /**
     * Both parameters are int, so the compiler cannot catch an override or a call that swaps them;
     * the order must match the one the firing handler uses.
     */
    public void onFunctionAssignUpdated(int first, int second) {
    }

    public void onFunctionInfoUpdated() {
    }

    public void onInputNameUpdated(int value) {
    }

    public void onInputUpdated() {
    }

    public void onProhibitionUpdated() {
    }

    public void onRgfUpdated() {
    }

    public void onRghUpdated() {
    }

    public void onRgiUpdated() {
    }

    public void onRgjUpdated() {
    }

    public void onSstUpdated() {
    }

    public void onSsxUpdated() {
    }

    public void onStandbyThroughUpdated() {
    }

    public void onStatusNotice() {
    }

    public void onVideoModeUpdated() {
    }

    public void onVideoStatusUpdated() {
    }

    public void onVirtualWideUpdated() {
    }

    public void onZeaUpdated() {
    }

    public void onZepUpdated() {
    }

    public void onZgaUpdated() {
    }

    public void onZgbUpdated() {
    }

    public void onZgcUpdated() {
    }

    /**
     * These two take an int while the neighbouring Z-named hooks take none; an override written
     * without the int is an overload that never receives these calls.
     */
    public void onZgeUpdated(int value) {
    }

    public void onZheUpdated(int value) {
    }

    // Replies of the FY14 command set (AvrCommandHandler2).

    public void onChannelMaskChanged() {
    }

    /**
     * This has the same (byte, String, int, int) parameter list as onDetailResponse and
     * onSettingChanged, yet the three are separate methods; an override that declares the first
     * parameter as int instead of byte becomes an overload and is never called.
     */
    public void onDistanceChanged(byte first, String second, int third, int fourth) {
    }

    public void onDspBassChanged() {
    }

    public void onDspFaderChanged() {
    }

    public void onDspFlagsChanged() {
    }

    public void onDspSurroundChanged() {
    }

    public void onDspToneChanged() {
    }

    public void onDspVideoChanged() {
    }

    public void onErrorStateChanged() {
    }

    public void onEventCodeChanged() {
    }

    public void onEventLevelChanged(int value) {
    }

    public void onInputControlSetChanged() {
    }

    /**
     * The two int parameters can be swapped without a compile error, so their order in an override
     * must follow the caller.
     */
    public void onInputPositionChanged(int first, int second) {
    }

    public void onItemInfoChanged() {
    }

    public void onListItemChanged() {
    }

    public void onListStatusChanged(boolean value) {
    }

    public void onListUpdated() {
    }

    public void onMainInputFlagsChanged() {
    }

    /**
     * The parameter is a byte, and an override that declares it as int compiles as an unrelated
     * overload.
     */
    public void onMcaccMemoryChanged(byte value) {
    }

    public void onMenuStateChanged() {
    }

    public void onPowerStateChanged() {
    }

    public void onStandbyStateChanged() {
    }

    public void onStoredSettingChanged(int value) {
    }

    public void onSubModeChanged() {
    }

    public void onSystemModeChanged(byte value) {
    }

    public void onTargetFunctionChanged() {
    }

    public void onTunerBandChanged() {
    }

    public void onZone2InputFlagsChanged() {
    }

    public void onZone3InputFlagsChanged() {
    }

    public void onZone4InputFlagsChanged() {
    }

    // Setting replies the screens wait for (routed by activity/CommandCallback).

    public void onHdmiOutAssignUpdated() {
    }

    /**
     * Main and sub HDMI output updates have their own hooks, separate from onHdmiOutAssignUpdated
     * above, so a screen showing both outputs overrides each one.
     */
    public void onMainHdmiOutUpdated() {
    }

    public void onSubHdmiOutUpdated() {
    }

    public void onHdmiControlUpdated() {
    }

    public void onHdmiCecUpdated() {
    }

    public void onHdmiArcUpdated() {
    }

    public void onHdmiPqlsUpdated() {
    }

    public void onNetworkStandbyUpdated() {
    }

    public void onOperationModeUpdated() {
    }

    public void onPlayZoneUpdated() {
    }

    public void onVideoValidityUpdated() {
    }

    /**
     * One override receives every call whatever the item, so it must branch on that value if items
     * need different handling.
     */
    public void onVideoParameterUpdated(int item) {
    }

    public void onFingerEqUpdated() {
    }

    // Hooks the screens' listeners override.

    public void execute() {
    }

    /**
     * This class sets no order between the Before and After hooks; any pairing or sequence comes
     * only from the code that calls them.
     */
    public void notifyAfterBackground() {
    }

    public void notifyAfterDataLoad() {
    }

    public void notifyAfterExit() {
    }

    public void notifyAfterResume() {
    }

    public void notifyAfterSleep() {
    }

    public void notifyAfterStop() {
    }

    public void notifyBeforeBackground() {
    }

    public void notifyBeforeExit() {
    }

    public void notifyBeforeResume() {
    }

    /**
     * Only the Before hook of the sleep pair carries an int, and notifySleepChanged(boolean) is a
     * third, independent hook.
     */
    public void notifyBeforeSleep(int value) {
    }

    public void notifyBeforeStop() {
    }

    public void notifyBindHandlers() {
    }

    public void notifyBindViews() {
    }

    public void notifyCommandFinished() {
    }

    /**
     * notifyCommandResult(int) and notifyCommandFinished() are separate methods, so a listener
     * needing both the outcome and the completion overrides both.
     */
    public void notifyCommandResult(int value) {
    }

    public void notifyConnected() {
    }

    public void notifyDialogDismissed() {
    }

    public void notifyDisconnected() {
    }

    public void notifyDismissPopup() {
    }

    public void notifyEnterCheck() {
    }

    public void notifyEnterDemo() {
    }

    public void notifyEnterList() {
    }

    public void notifyEnterMain() {
    }

    public void notifyEnterPlayer() {
    }

    public void notifyEnterPortal() {
    }

    public void notifyEnterRecord() {
    }

    public void notifyEnterSelect() {
    }

    public void notifyEnterSetup() {
    }

    public void notifyEnterStart() {
    }

    public void notifyEnterSync() {
    }

    public void notifyEnterUpdate() {
    }

    public void notifyEnterZone() {
    }

    public void notifyErrorCode(int value) {
    }

    public void notifyExitCheck() {
    }

    public void notifyExitDemo() {
    }

    public void notifyExitList() {
    }

    public void notifyExitMain() {
    }

    public void notifyExitPlayer() {
    }

    public void notifyExitPortal() {
    }

    public void notifyExitRecord() {
    }

    public void notifyExitScreen() {
    }

    public void notifyExitSelect() {
    }

    public void notifyExitStart() {
    }

    public void notifyExitSync() {
    }

    public void notifyExitUpdate() {
    }

    public void notifyExitZone() {
    }

    public void notifyFocusChanged() {
    }

    public void notifyHideLoading() {
    }

    public void notifyInitViews() {
    }

    /**
     * Two int parameters with nothing to tell them apart by type, so an override must keep the
     * caller's order.
     */
    public void notifyItemSelected(int first, int second) {
    }

    public void notifyKeyHandled() {
    }

    public void notifyLayoutRequested() {
    }

    public void notifyLoadData() {
    }

    public void notifyLoadLayout() {
    }

    public void notifyPauseState() {
    }

    public void notifyPostLayout() {
    }

    public void notifyPreLayout() {
    }

    public void notifyPreparePopup() {
    }

    public void notifyProgress(int value) {
    }

    public void notifyRefreshUi() {
    }

    public void notifyRefreshView() {
    }

    public void notifyReleaseLayout() {
    }

    public void notifyRestoreInstance() {
    }

    public void notifyRestoreState() {
    }

    public void notifyResumeState() {
    }

    public void notifySaveData() {
    }

    public void notifySaveInstance() {
    }

    public void notifySelectionChanged(int value) {
    }

    public void notifyShowLoading() {
    }

    public void notifySignalChanged(int value) {
    }

    public void notifySleepChanged(boolean value) {
    }

    public void notifyStartService() {
    }

    public void notifyStopService() {
    }

    public void notifyUnbindHandlers() {
    }

    public void notifyViewsReady() {
    }

    public void notifyVisibleChanged() {
    }

    public void notifyZoneChanged() {
    }

    public void onAudioProhibitReceived() {
    }

    public void onBalanceSettingChanged() {
    }

    public void onBassChanged() {
    }

    public void onBassSettingChanged() {
    }

    public void onCrossoverChanged() {
    }

    public void onDataUpdated() {
    }

    public void onDeReceived() {
    }

    public void onDelayChanged() {
    }

    /**
     * This is the second of the three hooks sharing the (byte, String, int, int) shape; the caller
     * picks the method by name, never by arguments.
     */
    public void onDetailResponse(byte first, String second, int third, int fourth) {
    }

    public void onEqChanged() {
    }

    public void onStandingWaveChanged() {
    }

    public void onFadeSettingChanged() {
    }

    public void onFilterChanged() {
    }

    public void onGainChanged() {
    }

    /**
     * A byte parameter again, unlike the int-taking input hooks above, so an override must declare
     * byte to be called.
     */
    public void onInputChanged(byte value) {
    }

    public void onLevelChanged() {
    }

    public void onMidChanged() {
    }

    /**
     * Each of the four modes has a State and a Value hook, eight methods in all, and none forwards
     * to another.
     */
    public void onModeFourState() {
    }

    public void onModeFourValue() {
    }

    public void onModeOneState() {
    }

    public void onModeOneValue() {
    }

    public void onModeThreeState() {
    }

    public void onModeThreeValue() {
    }

    public void onModeTwoState() {
    }

    public void onModeTwoValue() {
    }

    public void onOutputTrimChanged() {
    }

    public void onPhaseChanged() {
    }

    public void onPhaseControlReceived() {
    }

    public void onResponse(byte value) {
    }

    /**
     * This is the third hook with the (byte, String, int, int) parameter list, independent of
     * onDistanceChanged and onDetailResponse.
     */
    public void onSettingChanged(byte first, String second, int third, int fourth) {
    }

    public void onSlopeChanged() {
    }

    public void onSpeakerChanged() {
    }

    /**
     * This overloads the no-argument onSpeakerChanged, and Java picks between them by the
     * arguments at the call, so overriding one does not catch calls to the other.
     */
    public void onSpeakerChanged(int value) {
    }

    public void onStatusCode(int value) {
    }

    public void onToneSettingChanged() {
    }

    public void onTrebleSettingChanged() {
    }

    public void onTrimChanged() {
    }

    public void onTypeAReceived() {
    }

    public void onTypeBReceived() {
    }

    public void onWorkingValueReceived() {
    }

    /**
     * The default does not call refreshInputLabel, refreshVideoStatus or any other hook, so an
     * override that wants them refreshed must call them itself.
     */
    public void refreshAllStatus() {
    }

    public void refreshInputLabel() {
    }

    public void refreshVideoStatus() {
    }

    /**
     * The update hooks from here to the end are empty like the rest, so a screen that reacts to
     * audio, DSP, equalizer, input name, phase, sound mode or video flag changes must override the
     * matching hook.
     */
    public void updateAudioScaler() {
    }

    public void updateDspMode() {
    }

    public void updateEqualizer() {
    }

    public void updateInputName() {
    }

    public void updatePhaseControl() {
    }

    public void updateRetriever() {
    }

    public void updateSoundMode() {
    }

    public void updateVideoFlags() {
    }
}
