/*
 * Runs the input-selection screen for the device zone chosen by appSettings.mode (0 to 3). It
 * lists that zone's inputs, switches the input, and sets HDMI output routing through radio groups
 * inside a popover. On each foreground or sleep-off, resetCommandQueue fills pendingCommands with
 * status requests. dispatchNextCommand sends the request at the head, and each reply callback
 * completes its entry through removeCommand, which sends the next one. When the six initial
 * requests are gone, initialQueryDone is set and the list is rebuilt. View fields exist only
 * between onTransitionResumed and onTransitionPaused, and the view-update helpers check viewActive
 * before touching them.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;

import jp.selvedex.avsoft.android.icontrolav.activity.TransitionBarActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.bdp.BdpCursorKeyActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.bdp.BdpPlayKeyActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.portal.PortalActivity;
import jp.selvedex.avsoft.android.icontrolav.common.AppLog;
import jp.selvedex.avsoft.android.icontrolav.common.Common;
import jp.selvedex.avsoft.android.icontrolav.custom.PopOverView;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav.memory.XML.ExternalProperties;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.inputselector.InputSource;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.inputcontrol.InputControl;
import jp.selvedex.avsoft.android.icontrolav2013.R;

/**
 * appMemory, connectionManager, dialogManager and communication are not declared here, so they are
 * inherited fields. The on... hooks are reply and lifecycle callbacks that the parent class
 * invokes.
 */
public class InputSelectActivity extends TransitionBarActivity {
    /*
     * View
     */
    private TextView inputNameText;
    private View inputListLayout;
    ListView inputList;

    private View pushConAreaLayout;
    private View pushConButtonLayout;
    View pushConButton;
    View hdmiOutLayout;
    View hdmiOutButton;

    private View mainHdmiOutLayout;
    private View mainHdmiOut4CellLayout;
    RadioGroup mainHdmiOut4CellGroup;
    private View mainHdmiOut2CellLayout;
    RadioGroup mainHdmiOut2CellGroup;

    private View subHdmiOutLayout;
    private View subHdmiOut3CellLayout;
    RadioGroup subHdmiOut3CellGroup;
    private View subHdmiOut2CellLayout;
    RadioGroup subHdmiOut2CellGroup;

    PopOverView hdmiOutPopOver;
    View hdmiOutPopOverContent;
    View progressIndicator;

    /*
     * Adapter
     */
    private InputSelectAdapter inputAdapter;

    /*
     * Variable
     */
    private final boolean startupFlag = true;
    /**
     * Delay in milliseconds before inputSwitchTimeoutRunnable runs after selectInputAt sends an
     * input switch. A reply that reports the requested input cancels it first.
     */
    private final int pollTimeoutMs = 5000;
    /**
     * Delay in milliseconds for the HDMI-out timeout runnables that setMainHdmiOut and
     * setSubHdmiOut post after sending a new routing value.
     */
    private final int switchDelayMs = 1200;
    private final int typeZeroIndex = 0;
    private final int typeOneIndex = 1;
    private final int typeTwoIndex = 2;
    private final int typeThreeIndex = 3;
    private final int typeFourIndex = 4;
    private final int typeFiveIndex = 5;
    /**
     * Shown in the input name text on resume, and whenever the current input code is -1 or has no
     * matching source in the model.
     */
    private final String emptyInputLabel = "---";
    /**
     * Queue of outstanding status requests. Index 0 is the request in flight. It is created in
     * onTransitionCreated and set to null in onDestroy, so every queue method assumes it was
     * created first.
     */
    private ArrayList<eCommandGet> pendingCommands = null;
    /**
     * Mode seen on the previous onForeground. A change there refreshes the target zone text.
     * onTransitionCreated overwrites this start value with the current mode.
     */
    private int lastInputType = 4;
    /**
     * List type from getInputListType that currentItems was fetched for. updateInputList compares
     * against it to decide whether to re-fetch.
     */
    private int currentListType = 0;
    /**
     * The model's own list object for currentListType, not a copy. It is null when the list type
     * is 5.
     */
    ArrayList<InputSource> currentItems = null;
    /**
     * Created in onTransitionCreated. All delayed tasks of this screen are posted to it.
     */
    Handler handler = null;
    /**
     * Set once the queue has emptied, either in removeCommand or when onPowerChanged drops the
     * HDMI-out requests. resetCommandQueue clears it.
     */
    private boolean allCommandsDone = false;
    /**
     * Becomes true in removeCommand once none of the six initial request types remain queued.
     * Until then, list refreshes and scrolling are held back. resetCommandQueue clears it.
     */
    private boolean initialQueryDone = false;
    /**
     * Position in hdmiAssignable of the input whose assignment is being queried.
     * dispatchNextCommand and onItemSelected advance through it.
     */
    private int assignIndex = 0;
    /**
     * True from the end of onTransitionResumed until onTransitionPaused. The paused hook nulls the
     * view fields, so the update helpers return early while this is false.
     */
    boolean viewActive = false;
    /**
     * Input code seen by the previous onInputChanged. A difference while pendingSwitch is set
     * counts as an input change.
     */
    private int lastCheckedInput = -1;
    /**
     * When true, the list shows one extra last row: getListItemCount adds it, and
     * isPendingItemPosition and scrollToCurrentInput locate it. It is recomputed from
     * isAdditionalInputActive.
     */
    boolean pendingSwitch = false;
    /**
     * Input code that selectInputAt asked the device to switch to, or -1 when no switch is
     * awaiting confirmation.
     */
    int pendingInput = -1;

    /**
     * Posted by scheduleUpdate, onPreparePopup and onSleepChanged. Each poster removes it first,
     * so at most one copy is queued.
     */
    private final Runnable updateRunnable = new ScrollToInputTask(this);
    /**
     * Posted by selectInputAt with pollTimeoutMs. It is removed when onInputChanged sees the
     * requested input, or on pause.
     */
    private final Runnable inputSwitchTimeoutRunnable = new InputSwitchTimeoutTask(this);

    /**
     * Restarted by each setMainHdmiOut, cancelled by onMainHdmiOutUpdated and onTransitionPaused.
     */
    final Runnable mainHdmiTimeoutRunnable = new MainHdmiOutQueryTask(this);
    final Runnable subHdmiTimeoutRunnable = new SubHdmiOutQueryTask(this);

    /**
     * Ids of the up to four buttons inside each included radio group. Button i gets label i from
     * whichever label array is being applied.
     */
    private final int[] radioIds = {
        R.id.radioitem_0,
        R.id.radioitem_1,
        R.id.radioitem_2,
        R.id.radioitem_3
    };

    private final int mainHdmi4Index0 = 0;
    private final int mainHdmi4Index1 = 1;
    private final int mainHdmi4Index2 = 2;
    private final int mainHdmi4Index3 = 3;
    private final int mainHdmi4Index4 = 4;
    private final int mainHdmi4Code0 = 0;
    private final int mainHdmi4Code1 = 1;
    private final int mainHdmi4Code2 = 2;
    private final int mainHdmi4Code3 = 3;
    private final int mainHdmi4Code4 = 4;
    /**
     * Button order that setMainHdmiOut and updateMainHdmiChecks index into. The array length also
     * decides how many button ids are collected.
     */
    private final String[] mainHdmi4Labels = {
        "1+2 ON",
        "1 ON",
        "2 ON",
        "OFF"
    };
    /**
     * Real view ids of the four-cell main buttons, filled in onTransitionResumed and nulled on
     * pause. updateMainHdmiChecks skips the group while this is null.
     */
    int[] mainHdmi4RadioIds = null;

    private final int mainHdmi2Code0 = 0;
    private final int mainHdmi2Code1 = 1;
    private final int mainHdmi2Code2 = 2;
    private final String[] mainHdmi2Labels = {
        "ON",
        "OFF"
    };
    int[] mainHdmi2RadioIds = null;

    private final int mainHdmi2Index0 = 0;
    private final int mainHdmi2Index1 = 1;
    private final int mainHdmi2Index2 = 2;
    private final int mainHdmi2Index3 = 3;
    private final int subHdmi3Index0 = 0;
    private final int subHdmi3Index1 = 1;
    private final int subHdmi3Index2 = 2;
    private final int subHdmi3Index3 = 3;
    /**
     * Labels for the three-cell sub group. Button 2 is the one updateSubHdmiChecks checks for any
     * state other than 4 or 8.
     */
    private final String[] subHdmi3Labels = {
        "3 ON",
        "4 ON",
        "OFF"
    };
    int[] subHdmi3RadioIds = null;

    private final int subHdmi3Code0 = 0;
    private final int subHdmi3Code1 = 1;
    private final int subHdmi3Code2 = 2;
    private final String[] subHdmi2Labels = {
        "ON",
        "OFF"
    };
    private final int subHdmi2Code0 = 0;
    private final int subHdmi2Code1 = 1;

    /**
     * Replaces subHdmi2Labels for the two-cell sub group when the mode is 3, so that group then
     * offers outputs 3 and 4 instead of ON and OFF.
     */
    private final String[] subHdmi2PlayZoneLabels = {
        "3 ON",
        "4 ON"
    };
    /**
     * Allocated with length 3 in onTransitionResumed, though at most two labels fill it. Only
     * indexes 0 and 1 receive button ids.
     */
    int[] subHdmi2RadioIds = null;

    /**
     * Listeners receive this activity. They are attached in onTransitionResumed and detached in
     * onTransitionPaused. The radio-group listeners are also detached around each programmatic
     * check so that syncing from the device does not invoke them.
     */
    private View.OnClickListener clickListener = new InputSelectButtonListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new InputSourceClickListener(this);
    private RadioGroup.OnCheckedChangeListener mainHdmiCheckListener = new MainHdmiOutRadioListener(this);

    private RadioGroup.OnCheckedChangeListener subHdmiCheckListener = new SubHdmiOutRadioListener(this);

    /**
     * Builds a market VIEW intent for the package named by the SpotifyPackageName property. The
     * result is null when no installed activity can handle it.
     */
    public static Intent getSpotifyMarketIntent(Context context) {
        ExternalProperties properties = MemoryManager.getInstance().avrBasicInfo.info.props;
        String packageName = properties.getProperty("SpotifyPackageName");
        Intent intent = resolveIntentToActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));

        return intent;
    }

    /**
     * Asks the package manager for the best matching activity and pins the copy to that exact
     * package and class, making it explicit. If nothing resolves it returns null, and callers
     * treat null as not launchable.
     */
    private static Intent resolveIntentToActivity(Context context, Intent intent) {
        Intent returnIntent = new Intent(intent);
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);

        if (resolveInfo == null) {
            returnIntent = null;
        } else {
            returnIntent.setClassName(resolveInfo.activityInfo.applicationInfo.packageName, resolveInfo.activityInfo.name);
        }

        return returnIntent;
    }

    /**
     * Completes a request. It drops every copy of command, then sends the next head only if
     * command was the head; a non-head removal leaves the in-flight request alone. Example: queue
     * [GET_POWER_MAIN, GET_INPUT, GET_INPUT_SCREEN]. Removing GET_POWER_MAIN sends GET_INPUT.
     * Removing GET_INPUT then ends the initial phase, rebuilds the list and sends
     * GET_INPUT_SCREEN. An empty or null queue is ignored.
     */
    private void removeCommand(eCommandGet command) {
        if (pendingCommands != null && pendingCommands.size() != 0) {
            // Checked before removal, because afterwards index 0 already holds the next command.
            boolean dispatchNext = command == pendingCommands.get(0);

            // Walks backwards so that removing an entry does not shift an unvisited index and skip
            // a duplicate.
            for (int i = pendingCommands.size() - 1; i >= 0; i--) {
                if (command == pendingCommands.get(i)) {
                    pendingCommands.remove(i);
                }
            }

            if (!initialQueryDone) {
                // GET_INPUT_SCREEN and the HDMI-out requests are not in this set, so the initial
                // phase can end while they are still queued.
                boolean allDone = !pendingCommands.contains(eCommandGet.GET_INPUT_ASSIGN) &&
                    !pendingCommands.contains(eCommandGet.GET_TARGET_INFO) &&
                    !pendingCommands.contains(eCommandGet.GET_STANDBY_THROUGH) &&
                    !pendingCommands.contains(eCommandGet.GET_POWER_MAIN) &&
                    !pendingCommands.contains(eCommandGet.GET_POWER) &&
                    !pendingCommands.contains(eCommandGet.GET_INPUT);

                if (allDone) {
                    initialQueryDone = true;
                    updateInputList();
                    scheduleUpdate();
                }
            }

            if (pendingCommands.size() != 0) {
                if (dispatchNext) {
                    dispatchNextCommand();
                }
            } else {
                allCommandsDone = true;
                // This flag makes onForeground recompute pendingSwitch and refresh the list and
                // HDMI radio checks.
                appMemory.changedFlags[7] = true;
            }
        }
    }

    /**
     * 現在の入力がリスト上に見えるようにスクロールする
     */
    void scrollToCurrentInput() {
        // Source-list mode targets index currentItems.size(), the row just after the inputs. A
        // pending switch targets the last row. Otherwise it targets the row whose code equals the
        // current input. If no row matches, position stays -1 and nothing scrolls.
        if (viewActive) {
            int inputCode = getCurrentInputCode();
            int position = -1;

            if (isSourceListMode()) {
                position = currentItems.size();
            } else if (!pendingSwitch) {
                for (int i = 0; i < currentItems.size(); i++) {
                    if (currentItems.get(i).code == inputCode) {
                        position = i;

                        break;
                    }
                }
            } else {
                position = getListItemCount() - 1;
            }

            if (position >= 0) {
                inputList.smoothScrollToPosition(position);
            }
        }
    }

    /**
     * The intent exists only when the SpotifyAction property is non-empty. Package and data URI
     * are added only when their properties are non-empty. The result is null when no activity
     * resolves, and onClick reads null as not installed.
     */
    public static Intent getSpotifyIntent(Context context) {
        ExternalProperties properties = MemoryManager.getInstance().avrBasicInfo.info.props;
        String packageName = properties.getProperty("SpotifyPackageName");
        String uri = properties.getProperty("SpotifyUri");
        String action = properties.getProperty("SpotifyAction");
        Intent intent = null;

        if (action != null && action.length() != 0) {
            intent = new Intent(action);

            if (packageName != null && packageName.length() > 0) {
                intent.setPackage(packageName);
            }

            if (uri != null && uri.length() > 0) {
                intent.setData(Uri.parse(uri));
            }

            intent = resolveIntentToActivity(context, intent);
        }

        return intent;
    }

    /**
     * True when the remote key mode is 3 and the current input supports direct input. In that mode
     * the input text shows a source name and scrolling targets the row after the inputs.
     */
    final boolean isSourceListMode() {
        return appMemory.avrRemote.status.inputControl.getRemoteKeyMode() == 3
            && appMemory.avrRemote.avrModel.supportsDirectInput(getCurrentInputCode());
    }

    /**
     * Modes 0 to 3 map to list types 0 to 3. Mode 0 switches to type 4 when networkPower is set,
     * the additional flag is 0, and a through input code other than 0 or -1 is set. Any other mode
     * gives 5, for which getInputListForType returns null.
     */
    private int getInputListType() {
        // Stays 5 for modes outside 0 to 3, and getInputListForType turns 5 into a null list.
        int listType = 5;

        switch (appMemory.appSettings.mode) {
        case 0:
            listType = 0;

            if (appMemory.avrRemote.avrModel.networkPower
                && 0 == appMemory.avrRemote.status.power
                && 0 != appMemory.avrRemote.status.standbyThroughInput
                && -1 != appMemory.avrRemote.status.standbyThroughInput
            ) {
                listType = 4;
            }

            break;
        case 1:
            listType = 1;

            break;
        case 2:
            listType = 2;

            break;
        case 3:
            listType = 3;

            break;
        default:
            return listType;
        }

        return listType;
    }

    /**
     * Reads the byte input code for the active zone. Unknown modes keep -1, which callers treat as
     * no input. The value is widened to int, so -1 still compares equal to -1.
     */
    final int getCurrentInputCode() {
        byte inputCode = -1;

        switch (appMemory.appSettings.mode) {
        case 0:
            inputCode = appMemory.avrRemote.status.function;

            break;
        case 1:
            inputCode = appMemory.avrRemote.status.zone2Input;

            break;
        case 2:
            inputCode = appMemory.avrRemote.status.zone3Input;

            break;
        case 3:
            inputCode = appMemory.avrRemote.status.zone4Input;

            break;
        default:
            return inputCode;
        }

        return inputCode;
    }

    /**
     * Re-fetches currentItems only when the list type has changed, and returns whether it did. A
     * list whose type is unchanged keeps its current reference.
     */
    private boolean updateInputList() {
        boolean changed = false;

        if (currentListType != getInputListType()) {
            changed = true;

            currentListType = getInputListType();
            currentItems = getInputListForType(currentListType);
        }

        return changed;
    }

    /**
     * True only when input control is enabled, the current input has it, the mode's additional
     * flag is 1, and the remote key mode is 1 or 2.
     */
    private boolean isAdditionalInputActive() {
        boolean additionalEnabled = false;

        if (appMemory.avrRemote.avrModel.inputControlEnabled
            && appMemory.avrRemote.avrModel.supportsDirectInput(getCurrentInputCode())
        ) {
            byte additionalFlag = -1;

            switch (appMemory.appSettings.mode) {
            case 0:
                additionalFlag = appMemory.avrRemote.status.power;

                break;
            case 1:
                additionalFlag = appMemory.avrRemote.status.zone2Power;

                break;
            case 2:
                additionalFlag = appMemory.avrRemote.status.zone3Power;

                break;
            case 3:
                additionalFlag = appMemory.avrRemote.status.zone4Power;

                break;
            default:
                break;
            }

            // Both key modes give the same result, so any other key mode, including 3, leaves this
            // false.
            if (additionalFlag == 1) {
                int keyMode = appMemory.avrRemote.status.inputControl.getRemoteKeyMode();

                if (keyMode == 2) {
                    additionalEnabled = true;
                } else if (keyMode == 1) {
                    additionalEnabled = true;
                }
            }
        }

        return additionalEnabled;
    }

    /**
     * True when Common.defaultLayout is positive and the model's currentMode is 2 or 3. With it,
     * input code 33 gets an immediate screen request and a key mode reset on create.
     */
    private boolean isPlayZoneFeatureActive() {
        boolean active = false;

        if (0 < Common.defaultLayout) {
            if (2 == appMemory.avrRemote.avrModel.currentMode
                || 3 == appMemory.avrRemote.avrModel.currentMode
            ) {
                active = true;
            }
        }

        return active;
    }

    /**
     * bdpControlType 1 opens the cursor-key screen (phase 5); any other value opens the play-key
     * screen (phase 4).
     */
    private void openBdpKeyScreen() {
        if (1 == appMemory.appSettings.bdpControlType) {
            openScreen(5);
        } else {
            openScreen(4);
        }
    }

    /**
     * Does nothing while Common.appStatus is positive. The intent names an explicit component in
     * this app's package and carries the caller's class name and a flag value as extras. Only when
     * that component resolves are the push-con states set on connectionManager and communication,
     * and the activity started between setPendingTransition(0) and applyTransitionAndReset.
     * Otherwise it only writes a log line.
     */
    final void startPushConApp() {
        if (0 < Common.appStatus) {
            return;
        }

        String className = super.getComponentName().getClassName();
        Intent intent = new Intent("jp.selvedex.avsoft.android.pushcon.VIEW_PU");
        intent.setComponent(new ComponentName(super.getPackageName(), "jp.selvedex.avsoft.android.pushcon.PushConActivity"));

        intent.putExtra("EXTRA_RETURNCOMPOENENT", className);
        intent.putExtra("EXTRA_INTENTFLAG", 603979776);

        if (super
            .getPackageManager()
            .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null
        ) {
            AppLog.info("+PU+", "Can't Start +PU+ Activity");
        } else {
            connectionManager.setPushConMode(true);
            communication.setPushConState(1);

            super.setPendingTransition(0);
            this.startActivity(intent);
            applyTransitionAndReset();
        }
    }

    /**
     * Stores the current input as the selected input and clears changedFlags[8] before leaving
     * with transition 3, so the next screen sees the input that is actually active.
     */
    private void returnToInputControl() {
        appMemory.appSettings.selectedInput = getCurrentInputCode();
        appMemory.changedFlags[8] = false;

        setPendingTransition(3);
        navigateAndFinish(InputControlActivity.class);
    }

    private void updateInputText() {
        if (viewActive) {
            int inputCode = getCurrentInputCode();
            String label = emptyInputLabel;

            if (-1 != inputCode) {
                // In source-list mode or additional-input mode, the label comes from
                // InputControl.sourceNames indexed by the remote key mode instead of from the
                // input's own name.
                if (isSourceListMode() || isAdditionalInputActive()) {
                    label = InputControl.sourceNames[appMemory.avrRemote.status.inputControl.getRemoteKeyMode()];
                } else {
                    InputSource source = appMemory.avrRemote.avrModel.findInput(inputCode);

                    if (source != null) {
                        label = source.name;
                    }
                }
            }

            inputNameText.setText(label);
        }
    }

    private void refreshAdapter() {
        if (viewActive) {
            inputAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the HDMI OUT control only when the model supports assignment, has at least one output,
     * and status.power is 1. On top of that, mode 0 always qualifies, mode 3 needs hdmiOutAssign 1
     * and more than three outputs, and other modes never qualify. Hiding the control also hides
     * the popover so it cannot stay open.
     */
    private void updateHdmiOutVisibility() {
        int visibility = View.VISIBLE;

        if (viewActive) {
            if (appMemory.avrRemote.avrModel.hdmiOutAssignSupported
                && appMemory.avrRemote.avrModel.hdmiOut > 0
                && 1 == appMemory.avrRemote.status.power
            ) {
                switch (appMemory.appSettings.mode) {
                case 0:
                    break;
                case 3:
                    // The empty branch keeps the control visible.
                    if (1 == appMemory.avrRemote.status.hdmiOutAssign
                        && appMemory.avrRemote.avrModel.hdmiOut > 3
                    ) {
                    } else {
                        visibility = View.INVISIBLE;
                    }

                    break;
                default:
                    visibility = View.INVISIBLE;

                    break;
                }
            } else {
                visibility = View.INVISIBLE;
            }

            if (View.INVISIBLE == visibility) {
                hdmiOutPopOver.setVisibility(View.INVISIBLE);
            }

            hdmiOutLayout.setVisibility(visibility);
        }
    }

    /**
     * Picks which radio groups the popover shows. Mode 0 with four outputs and assign 0 gives two
     * main cells (four-cell group, "HDMI OUT 1/2") and 4-2=2 sub cells (three-cell group, "HDMI
     * OUT 3/4"). With assign 1 the sub count becomes 0 and the sub section is hidden. Mode 0 with
     * two outputs and assign 1 gives one main cell (two-cell group). Mode 3 shows only the
     * two-cell sub group, and only with assign 1 and at least four outputs. Other modes hide both
     * sections.
     */
    private void updateHdmiOutLabels() {
        if (viewActive) {
            TextView mainText = (TextView) mainHdmiOutLayout.findViewById(R.id.TextMainHdmiOut);
            TextView subText = (TextView) subHdmiOutLayout.findViewById(R.id.TextSubHdmiOut);
            int mainVisibility = View.GONE;
            int subVisibility = View.GONE;

            switch (appMemory.appSettings.mode) {
            case 0:
                int mainCellCount;

                // Models with more than two outputs are capped at two main cells. With two or
                // fewer outputs, assign 1 takes one of them away.
                if (appMemory.avrRemote.avrModel.hdmiOut <= 2) {
                    mainCellCount = appMemory.avrRemote.avrModel.hdmiOut;

                    if (1 == appMemory.avrRemote.status.hdmiOutAssign) {
                        mainCellCount -= 1;
                    }
                } else {
                    mainCellCount = 2;
                }

                if (mainCellCount >= 2) {
                    mainHdmiOut4CellLayout.setVisibility(View.VISIBLE);
                    mainHdmiOut2CellLayout.setVisibility(View.GONE);
                    mainText.setText("HDMI OUT 1/2");
                    mainVisibility = View.VISIBLE;
                } else if (mainCellCount == 1) {
                    mainHdmiOut4CellLayout.setVisibility(View.GONE);
                    mainHdmiOut2CellLayout.setVisibility(View.VISIBLE);
                    mainText.setText("HDMI OUT");
                    mainVisibility = View.VISIBLE;
                }

                int subCellCount = appMemory.avrRemote.avrModel.hdmiOut - 2;

                if (1 == appMemory.avrRemote.status.hdmiOutAssign) {
                    subCellCount -= 2;
                }

                if (subCellCount >= 2) {
                    subHdmiOut3CellLayout.setVisibility(View.VISIBLE);
                    subHdmiOut2CellLayout.setVisibility(View.GONE);
                    subText.setText("HDMI OUT 3/4");
                    subVisibility = View.VISIBLE;
                } else if (subCellCount == 1) {
                    subHdmiOut3CellLayout.setVisibility(View.GONE);
                    subHdmiOut2CellLayout.setVisibility(View.VISIBLE);
                    subText.setText("HDMI OUT 3");
                    subVisibility = View.VISIBLE;
                }

                break;
            case 3:
                int cellCount = 0;

                if (1 == appMemory.avrRemote.status.hdmiOutAssign) {
                    cellCount = appMemory.avrRemote.avrModel.hdmiOut - 2;
                }

                subHdmiOut3CellLayout.setVisibility(View.GONE);

                if (cellCount >= 2) {
                    subHdmiOut2CellLayout.setVisibility(View.VISIBLE);
                    subText.setText("HDMI OUT 3/4");
                    subVisibility = View.VISIBLE;
                }

                break;
            default:
                break;
            }

            mainHdmiOutLayout.setVisibility(mainVisibility);
            subHdmiOutLayout.setVisibility(subVisibility);
        }
    }

    /**
     * Syncs the main radio buttons to the low two bits of the device state. In the four-cell
     * group, 3 checks button 0, 1 checks button 1, 2 checks button 2, and 0 keeps the default
     * button 3 ("OFF"). In the two-cell group, bit 0 checks ON and otherwise OFF. Example: state 5
     * gives 5&3=1, so "1 ON" and two-cell ON.
     */
    private void updateMainHdmiChecks() {
        if (viewActive) {
            int inputLevel = 3 & appMemory.avrRemote.status.mainHdmiOutState;

            if (mainHdmi4RadioIds != null) {
                int checkId = mainHdmi4RadioIds[mainHdmi4Index3];

                switch (inputLevel) {
                case mainHdmi4Code0:
                    break;
                case mainHdmi4Code1:
                    checkId = mainHdmi4RadioIds[mainHdmi4Index1];

                    break;
                case mainHdmi4Code2:
                    checkId = mainHdmi4RadioIds[mainHdmi4Index2];

                    break;
                case mainHdmi4Code3:
                    checkId = mainHdmi4RadioIds[mainHdmi4Index0];

                    break;
                default:
                    break;
                }

                mainHdmiOut4CellGroup.setOnCheckedChangeListener(null);
                mainHdmiOut4CellGroup.check(checkId);
                mainHdmiOut4CellGroup.setOnCheckedChangeListener(mainHdmiCheckListener);
            }

            if (mainHdmi2RadioIds != null) {
                int checkId = mainHdmi2RadioIds[mainHdmi2Index1];

                if ((inputLevel & 1) != 0) {
                    checkId = mainHdmi2RadioIds[mainHdmi2Index0];
                }

                mainHdmiOut2CellGroup.setOnCheckedChangeListener(null);
                mainHdmiOut2CellGroup.check(checkId);
                mainHdmiOut2CellGroup.setOnCheckedChangeListener(mainHdmiCheckListener);
            }
        }
    }

    /**
     * Syncs the sub radio buttons to bits 2 and 3 of the device state. In the three-cell group, 4
     * checks button 0, 8 checks button 1, and 0 or 12 checks button 2 ("OFF"). In the two-cell
     * group, mode 3 checks button 0 or 1 for 4 or 8 and clears the group for 0 or 12; other modes
     * check button 0 when bit 2 is set, else button 1. Example: state 12 in mode 0 checks button
     * 0.
     */
    private void updateSubHdmiChecks() {
        if (viewActive) {
            int inputLevel = 12 & appMemory.avrRemote.status.subHdmiOutState;

            if (subHdmi3RadioIds != null) {
                int checkId = subHdmi3RadioIds[subHdmi3Index2];

                switch (inputLevel) {
                case 4:
                    checkId = subHdmi3RadioIds[subHdmi3Index0];

                    break;
                case 8:
                    checkId = subHdmi3RadioIds[subHdmi3Index1];

                    break;
                default:
                    break;
                }

                subHdmiOut3CellGroup.setOnCheckedChangeListener(null);
                subHdmiOut3CellGroup.check(checkId);
                subHdmiOut3CellGroup.setOnCheckedChangeListener(subHdmiCheckListener);
            }

            if (subHdmi2RadioIds != null) {
                int checkId = 0;
                boolean resetCheck = false;

                switch (appMemory.appSettings.mode) {
                case 3:
                    switch (inputLevel) {
                    case 4:
                        // The subHdmi2Code constants serve here as indexes into the button id
                        // array.
                        checkId = subHdmi2RadioIds[subHdmi2Code0];
                        resetCheck = true;

                        break;
                    case 8:
                        checkId = subHdmi2RadioIds[subHdmi2Code1];
                        resetCheck = true;

                        break;
                    default:
                        break;
                    }
                    break;
                default:
                    checkId = subHdmi2RadioIds[subHdmi2Code1];

                    if ((inputLevel & 4) != 0) {
                        checkId = subHdmi2RadioIds[subHdmi2Code0];
                    }

                    resetCheck = true;
                    break;
                }

                subHdmiOut2CellGroup.setOnCheckedChangeListener(null);

                if (resetCheck) {
                    subHdmiOut2CellGroup.check(checkId);
                } else{
                    subHdmiOut2CellGroup.clearCheck();
                }

                subHdmiOut2CellGroup.setOnCheckedChangeListener(subHdmiCheckListener);
            }
        }
    }

    private void refreshViews() {
        if (viewActive) {
            refreshAdapter();
            updateInputText();
        }
    }

    /**
     * Refreshes the adapter and text. The scroll task is posted only once GET_INPUT_SCREEN is no
     * longer queued, so it does not run before the input screen reply arrives.
     */
    private void scheduleUpdate() {
        if (viewActive) {
            refreshViews();

            if (!pendingCommands.contains(eCommandGet.GET_INPUT_SCREEN)) {
                handler.removeCallbacks(updateRunnable);
                handler.post(updateRunnable);
            }
        }
    }

    /**
     * Restarts the status queries from scratch. Example, mode 1 with assignable inputs:
     * [GET_INPUT_ASSIGN, GET_POWER_MAIN, GET_POWER, GET_INPUT, GET_INPUT_SCREEN]. Mode 0 instead
     * adds GET_TARGET_INFO and possibly GET_STANDBY_THROUGH and skips GET_POWER. The play-zone
     * request is sent directly without being queued, and then the head is dispatched.
     */
    private void resetCommandQueue() {
        pendingCommands.clear();
        assignIndex = 0;

        if (appMemory.avrRemote.avrModel.hdmiAssignable.size() > 0) {
            pendingCommands.add(eCommandGet.GET_INPUT_ASSIGN);
        }

        if (appMemory.appSettings.mode == 0) {
            pendingCommands.add(eCommandGet.GET_TARGET_INFO);

            if (appMemory.avrRemote.avrModel.standbyThroughSupported) {
                pendingCommands.add(eCommandGet.GET_STANDBY_THROUGH);
            }
        }

        pendingCommands.add(eCommandGet.GET_POWER_MAIN);

        if (appMemory.appSettings.mode != 0) {
            pendingCommands.add(eCommandGet.GET_POWER);
        }

        pendingCommands.add(eCommandGet.GET_INPUT);
        pendingCommands.add(eCommandGet.GET_INPUT_SCREEN);
        allCommandsDone = false;
        initialQueryDone = false;

        if (hasPlayZones()) {
            dispatchPlayZoneCommand();
        }

        dispatchNextCommand();
    }

    /**
     * Sends the request for the head command without removing it. The matching reply callback
     * removes it through removeCommand. GET_INPUT_ASSIGN with assignIndex past the end completes
     * itself at once, and that removal dispatches the following command. An empty queue sends
     * nothing.
     */
    private void dispatchNextCommand() {
        int commandIndex;

        if (pendingCommands.size() > 0) {
            eCommandGet command = pendingCommands.get(0);

            switch (command) {
            case GET_TARGET_INFO:
                connectionManager.getTargetFunction();

                break;
            case GET_INPUT_ASSIGN:
                if (assignIndex < appMemory.avrRemote.avrModel.hdmiAssignable.size()) {
                    // The list holds boxed values, so each one is cast to Integer and unboxed to
                    // an int input code.
                    commandIndex = (Integer) appMemory.avrRemote.avrModel.hdmiAssignable.get(assignIndex);
                    connectionManager.getInputFunctionAssign(commandIndex);
                } else {
                    removeCommand(eCommandGet.GET_INPUT_ASSIGN);
                }

                break;
            case GET_POWER_MAIN:
                connectionManager.getPower();

                break;
            case GET_STANDBY_THROUGH:
                connectionManager.getStandbyThrough();

                break;
            case GET_POWER:
                switch (appMemory.appSettings.mode) {
                case 0:
                    connectionManager.getPower();

                    break;
                case 1:
                    connectionManager.getZone2Power();

                    break;
                case 2:
                    connectionManager.getZone3Power();

                    break;
                case 3:
                    connectionManager.getZone4Power();

                    break;
                default:
                    break;
                }

                break;
            case GET_INPUT:
                switch (appMemory.appSettings.mode) {
                case 0:
                    connectionManager.getInput();

                    break;
                case 1:
                    connectionManager.getZone2Input();

                    break;
                case 2:
                    connectionManager.getZone3Input();

                    break;
                case 3:
                    connectionManager.getZone4Input();

                    break;
                default:
                    break;
                }

                break;
            case GET_INPUT_SCREEN:
                dispatchInputScreenCommand();

                break;
            case GET_PLAY_ZONE:
                dispatchPlayZoneCommand();

                break;
            case GET_MAIN_HDMI_OUT:
                connectionManager.getMainHdmiOut();

                break;
            case GET_SUB_HDMI_OUT:
                connectionManager.getSubHdmiOut();

                break;
            default:
                AppLog.error("INPUT", "Illegal Command");

                break;
            }
        }
    }

    /**
     * Requests the input-control screen for the category of the current input. When
     * Common.defaultSelection is positive, the model's currentMode is 3 and the category is 0,
     * screen 1 is requested first as well.
     */
    private void dispatchInputScreenCommand() {
        int category = InputControl.toCategory(getCurrentInputCode());

        if (0 < Common.defaultSelection) {
            if (3 == appMemory.avrRemote.avrModel.currentMode
                && category == 0
            ) {
                connectionManager.getInputControlScreen(1);
            }
        }

        connectionManager.getInputControlScreen(category);
    }

    private void dispatchPlayZoneCommand() {
        connectionManager.getExternalPlayZone();
    }

    /**
     * Handles the input reply for the current mode. pendingOk means the device now reports the
     * input the user picked in selectInputAt.
     */
    private void onInputChanged() {
        int inputCode = getCurrentInputCode();
        boolean pendingOk = pendingInput != -1 && pendingInput == inputCode;
        boolean needUpdate = false;
        boolean inputChanged = false;

        // The input is registered with inputControl only when it has input control and the list is
        // not type 4. Otherwise the registration is cleared and any pending-switch row is dropped.
        if (appMemory.avrRemote.avrModel.inputControlEnabled
            && appMemory.avrRemote.avrModel.supportsDirectInput(inputCode)
            && currentListType != 4
        ) {
            needUpdate = true;

            appMemory.avrRemote.status.inputControl.setInputSource(inputCode, getApplicationContext());
        } else {
            appMemory.avrRemote.status.inputControl.setInputSource(-1, null);
            pendingSwitch = false;
        }

        // With the play-zone feature active and input 33, the screen request goes out here
        // immediately. Clearing needUpdate then keeps GET_INPUT_SCREEN out of the queue.
        if (isPlayZoneFeatureActive()) {
            if (inputCode == 33) {
                dispatchInputScreenCommand();

                needUpdate = false;
            }
        }

        // A reply that confirms the pending selection skips the screen request, because that path
        // leaves the screen. Otherwise GET_INPUT_SCREEN is appended if absent, and a new code
        // while pendingSwitch is set drops the extra row.
        if (needUpdate && !pendingOk) {
            if (lastCheckedInput != inputCode
                && pendingSwitch
            ) {
                inputChanged = true;
                pendingSwitch = false;
            }

            if (!pendingCommands.contains(eCommandGet.GET_INPUT_SCREEN)) {
                pendingCommands.add(eCommandGet.GET_INPUT_SCREEN);
            }
        } else {
            if (pendingCommands.contains(eCommandGet.GET_INPUT_SCREEN)) {
                pendingCommands.remove(eCommandGet.GET_INPUT_SCREEN);
            }
        }

        // After the initial phase every reply refreshes and scrolls. Before it, only a dropped
        // pending-switch row forces a refresh.
        if (initialQueryDone) {
            scheduleUpdate();
        } else if (inputChanged) {
            refreshViews();
        }

        // Completes GET_INPUT when it is queued. When it is not, the queue is only advanced.
        if (pendingCommands.contains(eCommandGet.GET_INPUT)) {
            removeCommand(eCommandGet.GET_INPUT);
        } else {
            dispatchNextCommand();
        }

        // The device now reports the requested input, so the timeout and progress indicator are
        // cleared. Input 25 opens a BDP key screen, and every other input returns to input
        // control.
        if (pendingOk) {
            handler.removeCallbacks(inputSwitchTimeoutRunnable);

            progressIndicator.setVisibility(View.INVISIBLE);

            pendingInput = -1;

            if (inputCode == 25) {
                openBdpKeyScreen();
            } else {
                returnToInputControl();
            }
        }

        lastCheckedInput = inputCode;
    }

    /**
     * True when the model supports play zones and at least one enabled zone counts. Index 3 is not
     * counted when assignment is supported and hdmiOutAssign is 0. Example: playZones {false,
     * false, false, true} with assign 0 counts 0 and returns false.
     */
    final boolean hasPlayZones() {
        boolean playZoneEnabled = false;

        if (appMemory.avrRemote.avrModel.playZoneSupported) {
            boolean showsConflict = appMemory.avrRemote.avrModel.hdmiOutAssignSupported
                && 0 == appMemory.avrRemote.status.hdmiOutAssign;
            int availableCount = 0;

            for (int i = 0; i < appMemory.avrRemote.avrModel.playZones.length; i++) {
                if (!appMemory.avrRemote.avrModel.playZones[i]
                    || 3 == i && showsConflict
                ) {
                    continue;
                }

                availableCount++;
            }

            if (availableCount > 0) {
                playZoneEnabled = true;
            }
        }

        return playZoneEnabled;
    }

    /**
     * Rows are the inputs, plus one when the address is blocked, plus one for a pending switch.
     * Example: six inputs, blocked, pending gives 8 rows; the blocked row is index 6 and the
     * pending row index 7. A null list counts as zero inputs.
     */
    final int getListItemCount() {
        int itemCount = 0;

        if (currentItems != null) {
            itemCount += currentItems.size();
        }

        if (appMemory.isAddressBlocked()) {
            itemCount++;
        }

        if (pendingSwitch) {
            itemCount++;
        }

        return itemCount;
    }

    void clearPendingInput() {
        pendingInput = -1;
    }

    void refreshMainHdmiOut() {
        connectionManager.getMainHdmiOut();
    }

    /**
     * Main HDMI OUTの切替要求 (ラジオボタン位置 → 出力値)
     */
    void setMainHdmiOut(int index) {
        // Button 0 sends 3, button 1 sends 1, button 2 sends 2, and anything else (the OFF button)
        // sends 0. The timeout is restarted so only the latest request is waited on;
        // onMainHdmiOutUpdated cancels it when the reply arrives.
        int value = 0;

        switch (index) {
        case 0:
            value = 3;

            break;
        case 1:
            value = 1;

            break;
        case 2:
            value = 2;

            break;
        default:
            break;
        }

        connectionManager.setMainHdmiOut(value);
        handler.removeCallbacks(mainHdmiTimeoutRunnable);
        handler.postDelayed(mainHdmiTimeoutRunnable, switchDelayMs);
    }

    void refreshSubHdmiOut() {
        connectionManager.getSubHdmiOut();
    }

    /**
     * Sub HDMI OUTの切替要求 (ラジオボタン位置 → 出力値)
     */
    void setSubHdmiOut(int index) {
        // Button 0 sends 4, button 1 sends 8, and any other button sends 0. These are the same
        // bits updateSubHdmiChecks reads. onSubHdmiOutUpdated cancels the timeout.
        int value = 0;

        switch (index) {
        case 0:
            value = 4;

            break;
        case 1:
            value = 8;

            break;
        default:
            break;
        }

        connectionManager.setSubHdmiOut(value);
        handler.removeCallbacks(subHdmiTimeoutRunnable);
        handler.postDelayed(subHdmiTimeoutRunnable, switchDelayMs);
    }

    /**
     * A mismatch means play zones exist and the device's play zone is neither 4 nor the current
     * mode. In that case dialog 0 asks first, and onClick handles its answer. A second dialog is
     * not opened while one is showing.
     */
    void onPushConButtonClicked() {
        boolean zoneMismatch = hasPlayZones()
            && appMemory.avrRemote.status.playZone != 4
            && appMemory.avrRemote.status.playZone != appMemory.appSettings.mode;

        if (zoneMismatch) {
            if (dialogManager.getDialog() == null || !dialogManager.getDialog().isShowing()) {
                dialogManager.showTwoButtonDialog(
                    0,
                    getString(R.string.play_zone_not_match_alert_title),
                    getString(R.string.play_zone_not_match_alert_message),
                    getString(R.string.no),
                    getString(R.string.yes)
                );
            }
        } else {
            startPushConApp();
        }
    }

    /**
     * On the first call the content view still sits in the dummy container. It is moved into the
     * popover there and found already moved on later calls. The popover is anchored at the
     * horizontal centre of the HDMI OUT control; a left of 100 and width 60 gives x 130, between
     * its top and bottom edges.
     */
    void showHdmiOutPopOver() {
        // 初回はダミーレイアウトからPopOverへ中身を移す
        ViewGroup dummyContent = (ViewGroup) findViewById(R.id.LayoutDummyHdmiOutPopOverContent);

        if (dummyContent.indexOfChild(hdmiOutPopOverContent) >= 0) {
            dummyContent.removeAllViews();
            hdmiOutPopOver.setContent(hdmiOutPopOverContent);
        }

        int centerX = hdmiOutLayout.getLeft() + hdmiOutLayout.getWidth() / 2;
        int top = hdmiOutLayout.getTop();
        int bottom = hdmiOutLayout.getHeight() + top;

        hdmiOutPopOver.showAt(centerX, top, bottom);
        hdmiOutPopOver.setVisibility(View.VISIBLE);
    }

    /**
     * Dialog id 1 with three buttons. Its choices are handled in onClick under case 1.
     */
    void showSpotifyAlert() {
        if (dialogManager.getDialog() == null || !dialogManager.getDialog().isShowing()) {
            dialogManager.showThreeButtonDialog(
                1,
                "Spotify",
                getString(R.string.spotify_msg_areawarning),
                getString(R.string.spotify_btn_transit_to_spotifyapp),
                getString(R.string.spotify_btn_usage),
                getString(R.string.spotify_btn_cancel)
            );
        }
    }

    /**
     * Every phase sets transition 3. Phase 3 finishes this screen via navigateAndFinish to the
     * portal, phases 4 and 5 use navigateTo, and other values only set the transition.
     */
    private void openScreen(int phase) {
        setPendingTransition(3);

        switch (phase) {
        case 3:
            navigateAndFinish(PortalActivity.class);

            break;
        case 4:
            navigateTo(BdpPlayKeyActivity.class);

            break;
        case 5:
            navigateTo(BdpCursorKeyActivity.class);

            break;
        default:
            break;
        }
    }

    /**
     * Routes the switch request to the zone given by the mode. Modes outside 0 to 3 send nothing.
     */
    final void sendInputCommand(int inputCode) {
        switch (appMemory.appSettings.mode) {
        case 0:
            connectionManager.setInput(inputCode);

            break;
        case 1:
            connectionManager.setZone2Input(inputCode);

            break;
        case 2:
            connectionManager.setZone3Input(inputCode);

            break;
        case 3:
            connectionManager.setZone4Input(inputCode);

            break;
        default:
            break;
        }
    }

    /**
     * The blocked-address row sits right after the inputs: index currentItems.size(), or 0 when
     * there is no list. Without a blocked address no position matches.
     */
    final boolean isAddItemPosition(int position) {
        boolean isItem = false;

        if (appMemory.isAddressBlocked()) {
            if (currentItems == null) {
                if (position == 0) {
                    isItem = true;
                }
            } else if (position == currentItems.size()) {
                isItem = true;
            }
        }

        return isItem;
    }

    final boolean isPendingItemPosition(int position) {
        return pendingSwitch && position == (getListItemCount() - 1);
    }

    /**
     * Returns the model's list objects themselves, so changes to them show up in currentItems.
     * Type 5 and unknown types give null.
     */
    private ArrayList<InputSource> getInputListForType(int type) {
        ArrayList<InputSource> items = null;

        switch (type) {
        case 0:
            items = appMemory.avrRemote.avrModel.mainZoneList;

            break;
        case 1:
            items = appMemory.avrRemote.avrModel.zone2List;

            break;
        case 2:
            items = appMemory.avrRemote.avrModel.zone3List;

            break;
        case 3:
            items = appMemory.avrRemote.avrModel.zone4List;

            break;
        case 4:
            items = appMemory.avrRemote.avrModel.selectableInputs;

            break;
        default:
            return items;
        }

        return items;
    }

    /**
     * Power reply. In mode 0 after the initial phase, power 0 with list type 0 leaves for the
     * portal and returns before the queue is advanced. Power 1 appends HDMI-out queries when the
     * model and mode allow them. Any other power value drops those queries and marks the queue
     * done if it emptied. Finally it completes GET_POWER_MAIN or just advances the queue.
     */
    @Override
    protected final void onPowerChanged() {
        updateHdmiOutVisibility();

        boolean inputChanged = updateInputList();

        if (appMemory.appSettings.mode == 0) {
            super.updateTabs();

            if (initialQueryDone) {
                if (inputChanged) {
                    refreshAdapter();
                }

                if (0 == appMemory.avrRemote.status.power) {
                    if (currentListType == 0) {
                        openScreen(3);

                        return;
                    }
                }
            }
        }

        if (1 == appMemory.avrRemote.status.power) {
            boolean connectMain = appMemory.avrRemote.avrModel.hdmiOutAssignSupported
                && appMemory.appSettings.mode == 0
                && appMemory.avrRemote.avrModel.hdmiOut > 0;

            if (connectMain) {
                pendingCommands.add(eCommandGet.GET_MAIN_HDMI_OUT);
            }

            boolean connectSub = false;

            if (appMemory.avrRemote.avrModel.hdmiOutAssignSupported) {
                switch (appMemory.appSettings.mode) {
                case 0:
                    // The sub query in mode 0 needs more than two outputs and assign 0, which
                    // matches when updateHdmiOutLabels shows sub cells.
                    if (appMemory.avrRemote.avrModel.hdmiOut > 2
                        && 0 == appMemory.avrRemote.status.hdmiOutAssign
                    ) {
                        connectSub = true;
                    }

                    break;
                case 3:
                    if (appMemory.avrRemote.avrModel.hdmiOut > 3
                        && 1 == appMemory.avrRemote.status.hdmiOutAssign
                    ) {
                        connectSub = true;
                    }

                    break;
                default:
                    break;
                }
            }

            if (connectSub) {
                pendingCommands.add(eCommandGet.GET_SUB_HDMI_OUT);
            }
        } else {
            pendingCommands.remove(eCommandGet.GET_MAIN_HDMI_OUT);
            pendingCommands.remove(eCommandGet.GET_SUB_HDMI_OUT);

            if (pendingCommands.size() == 0) {
                allCommandsDone = true;
            }
        }

        if (pendingCommands.contains(eCommandGet.GET_POWER_MAIN)) {
            removeCommand(eCommandGet.GET_POWER_MAIN);
        } else {
            dispatchNextCommand();
        }
    }

    @Override
    protected final void onFunctionChanged() {
        if (appMemory.appSettings.mode == 0) {
            onInputChanged();
        }
    }

    /**
     * Recomputes pendingSwitch before refreshing so the row count matches. The scroll is posted
     * only after the initial phase.
     */
    @Override
    protected final void onPreparePopup() {
        pendingSwitch = isAdditionalInputActive();

        refreshViews();

        if (initialQueryDone) {
            handler.removeCallbacks(updateRunnable);
            handler.post(updateRunnable);
        }
    }

    /**
     * The handler and queue are created here, before any callback can use them. The list type,
     * items and lastCheckedInput are taken from the current state so the first reply can be
     * compared with them.
     */
    @Override
    protected final void onTransitionCreated() {
        setContainerLayout(R.layout.layout_input_select);

        handler = new Handler();
        pendingCommands = new ArrayList<eCommandGet>();
        currentListType = getInputListType();
        currentItems = getInputListForType(currentListType);
        lastCheckedInput = getCurrentInputCode();
        pendingSwitch = false;

        if (isPlayZoneFeatureActive()) {
            // The remote key mode is reset here when input 33 is already active under the
            // play-zone feature.
            if (lastCheckedInput == 33) {
                appMemory.avrRemote.status.inputControl.resetRemoteKeyMode();
            }
        }

        // リストの設定
        inputList = (ListView) findViewById(R.id.ListInputSelect);
        inputList.setItemsCanFocus(true);
        inputList.setVerticalFadingEdgeEnabled(false);

        // Adapterの設定
        inputAdapter = new InputSelectAdapter(this);
        inputList.setAdapter(inputAdapter);
        // Matching the current mode stops onForeground from updating the zone text on the first
        // pass.
        lastInputType = appMemory.appSettings.mode;
    }

    @Override
    protected final void onTransitionResumed() {
        // Index 7 is written to MemoryManager.selectedIndex on each resume.
        MemoryManager.getInstance().selectedIndex = 7;

        int screenWidth = this.getWindowManager().getDefaultDisplay().getWidth();

        // テキスト紐づけ
        inputNameText = (TextView) findViewById(R.id.TextInputSelect);
        inputNameText.setText(emptyInputLabel);

        // リストレイアウトの設定
        inputListLayout = findViewById(R.id.LayoutInputSelectList);
        inputListLayout.setVisibility(View.VISIBLE);

        // ボタンの設定
        pushConButton = findViewById(R.id.ButtonPushCon);
        pushConButtonLayout = findViewById(R.id.LayoutPushConButton);
        pushConAreaLayout = findViewById(R.id.LayoutPushConArea);
        pushConAreaLayout.setVisibility(View.VISIBLE);
        hdmiOutButton = findViewById(R.id.ButtonHdmiOut);

        // HdmiOutの設定
        hdmiOutLayout = findViewById(R.id.LayoutHdmiOut);
        hdmiOutLayout.setVisibility(View.INVISIBLE);
        hdmiOutPopOverContent = findViewById(R.id.LayoutHdmiOutPopOverContent);
        hdmiOutPopOver = (PopOverView) findViewById(R.id.PopOver);
        progressIndicator = findViewById(R.id.LayoutProgressIndicator);
        progressIndicator.setVisibility(View.INVISIBLE);

        // Main4のRadioButton設定
        mainHdmiOutLayout = hdmiOutPopOverContent.findViewById(R.id.LayoutMainHdmiOut);
        mainHdmi4RadioIds = new int[mainHdmi4Labels.length];
        mainHdmiOut4CellLayout = mainHdmiOutLayout.findViewById(R.id.IncludeMainHdmiOut4CellRadioGroup);
        mainHdmiOut4CellGroup = (RadioGroup) mainHdmiOut4CellLayout.findViewById(R.id.radiogroup);

        // A missing button keeps id 0 in the array, which check would treat as no button.
        for (int i = 0; i < mainHdmi4Labels.length; i++) {
            RadioButton rb = (RadioButton) mainHdmiOut4CellGroup.findViewById(radioIds[i]);

            if (rb != null) {
                rb.setText(mainHdmi4Labels[i]);
                mainHdmi4RadioIds[i] = rb.getId();
            }
        }

        applyDefaultRadioColors(mainHdmiOut4CellGroup, radioIds);
        mainHdmiOut4CellLayout.setVisibility(View.INVISIBLE);

        // Main2のRadioButton設定
        mainHdmi2RadioIds = new int[mainHdmi2Labels.length];
        mainHdmiOut2CellLayout = mainHdmiOutLayout.findViewById(R.id.IncludeMainHdmiOut2CellRadioGroup);
        mainHdmiOut2CellGroup = (RadioGroup) mainHdmiOut2CellLayout.findViewById(R.id.radiogroup);

        for (int i = 0; i < mainHdmi2Labels.length; i++) {
            RadioButton rb = (RadioButton) mainHdmiOut2CellGroup.findViewById(radioIds[i]);

            if (rb != null) {
                rb.setText(mainHdmi2Labels[i]);
                mainHdmi2RadioIds[i] = rb.getId();
            }
        }

        applyDefaultRadioColors(mainHdmiOut2CellGroup, radioIds);
        mainHdmiOut2CellLayout.setVisibility(View.INVISIBLE);

        // Sub3のRadioButton設定
        subHdmiOutLayout = hdmiOutPopOverContent.findViewById(R.id.LayoutSubHdmiOut);
        subHdmi3RadioIds = new int[subHdmi3Labels.length];
        subHdmiOut3CellLayout = subHdmiOutLayout.findViewById(R.id.IncludeSubHdmiOut3CellRadioGroup);
        subHdmiOut3CellGroup = (RadioGroup) subHdmiOut3CellLayout.findViewById(R.id.radiogroup);

        for (int i = 0; i < subHdmi3Labels.length; i++) {
            RadioButton rb = (RadioButton) subHdmiOut3CellGroup.findViewById(radioIds[i]);

            if (rb != null) {
                rb.setText(subHdmi3Labels[i]);
                subHdmi3RadioIds[i] = rb.getId();
            }
        }

        applyDefaultRadioColors(subHdmiOut3CellGroup, radioIds);
        subHdmiOut3CellLayout.setVisibility(View.INVISIBLE);

        // Sub2のRadioButton設定
        String[] convertedLabels = subHdmi2Labels;

        if (3 == appMemory.appSettings.mode) {
            convertedLabels = subHdmi2PlayZoneLabels;
        }

        // Length 3 while the label arrays have two entries, so index 2 is never filled.
        subHdmi2RadioIds = new int[3];
        subHdmiOut2CellLayout = subHdmiOutLayout.findViewById(R.id.IncludeSubHdmiOut2CellRadioGroup);
        subHdmiOut2CellGroup = (RadioGroup) subHdmiOut2CellLayout.findViewById(R.id.radiogroup);

        for (int i = 0; i < convertedLabels.length; i++) {
            RadioButton rb = (RadioButton) subHdmiOut2CellGroup.findViewById(radioIds[i]);

            if (rb != null) {
                rb.setText(convertedLabels[i]);
                subHdmi2RadioIds[i] = rb.getId();
            }
        }

        applyDefaultRadioColors(subHdmiOut2CellGroup, radioIds);
        subHdmiOut2CellLayout.setVisibility(View.INVISIBLE);

        // PopOverの幅設定
        ViewGroup.LayoutParams hdmiOutLayoutParams = hdmiOutPopOverContent.getLayoutParams();
        // The popover content takes 260/320 of the screen width. Example: width 1080 gives
        // 280800/320 = 877 after integer division.
        hdmiOutLayoutParams.width = (screenWidth * 260) / 320;

        hdmiOutPopOverContent.setLayoutParams(hdmiOutLayoutParams);

        // 各種リスナ登録
        inputList.setOnItemClickListener(itemClickListener);
        pushConButton.setOnClickListener(clickListener);
        hdmiOutButton.setOnClickListener(clickListener);
        mainHdmiOut4CellGroup.setOnCheckedChangeListener(mainHdmiCheckListener);
        mainHdmiOut2CellGroup.setOnCheckedChangeListener(mainHdmiCheckListener);
        subHdmiOut3CellGroup.setOnCheckedChangeListener(subHdmiCheckListener);
        subHdmiOut2CellGroup.setOnCheckedChangeListener(subHdmiCheckListener);

        // Set only after every view field and listener is in place, so the onForeground call below
        // can update views.
        viewActive = true;

        MemoryManager.getInstance().avrRemote.status.inputControl.setEnabled(true);

        onForeground();
    }

    /**
     * Hides the popover, cancels all delayed tasks and detaches listeners. viewActive is cleared
     * before the view fields are nulled so the guarded helpers stop using them. The command queue
     * is kept, so replies that arrive later still advance it.
     */
    @Override
    protected final void onTransitionPaused() {
        hdmiOutPopOver.setVisibility(View.INVISIBLE);
        handler.removeCallbacks(mainHdmiTimeoutRunnable);
        handler.removeCallbacks(subHdmiTimeoutRunnable);

        MemoryManager.getInstance().avrRemote.status.inputControl.setEnabled(false);

        handler.removeCallbacks(updateRunnable);
        handler.removeCallbacks(inputSwitchTimeoutRunnable);
        handler.removeCallbacks(mainHdmiTimeoutRunnable);
        handler.removeCallbacks(subHdmiTimeoutRunnable);

        viewActive = false;

        // 各種リスナ解除
        inputList.setOnItemClickListener(null);
        pushConButton.setOnClickListener(null);
        hdmiOutButton.setOnClickListener(null);
        mainHdmiOut4CellGroup.setOnCheckedChangeListener(null);
        mainHdmiOut2CellGroup.setOnCheckedChangeListener(null);
        subHdmiOut3CellGroup.setOnCheckedChangeListener(null);
        subHdmiOut2CellGroup.setOnCheckedChangeListener(null);

        inputNameText = null;
        inputListLayout = null;
        pushConButton = null;
        pushConButtonLayout = null;
        pushConAreaLayout = null;
        hdmiOutButton = null;
        hdmiOutLayout = null;
        hdmiOutPopOverContent = null;
        hdmiOutPopOver = null;
        mainHdmi4RadioIds = null;
        mainHdmi2RadioIds = null;
        mainHdmiOut2CellGroup = null;
        mainHdmiOut4CellGroup = null;
        mainHdmiOutLayout = null;
        subHdmi3RadioIds = null;
        subHdmi2RadioIds = null;
        subHdmiOut3CellGroup = null;
        subHdmiOut2CellGroup = null;
        subHdmiOutLayout = null;
        progressIndicator = null;
    }

    /**
     * Zone 2 power reply, used only in mode 1. Power 0 leaves for the portal; otherwise GET_POWER
     * is completed. The zone 3 and 4 handlers below follow the same pattern for modes 2 and 3.
     */
    @Override
    protected final void onZone2PowerChanged() {
        if (1 == appMemory.appSettings.mode) {
            if (appMemory.avrRemote.status.zone2Power == 0) {
                openScreen(3);
            } else {
                removeCommand(eCommandGet.GET_POWER);
            }
        }
    }

    @Override
    protected final void onZone2InputChanged() {
        if (1 == appMemory.appSettings.mode) {
            onInputChanged();
        }
    }

    @Override
    protected final void onZone3PowerChanged() {
        if (2 == appMemory.appSettings.mode) {
            if (appMemory.avrRemote.status.zone3Power == 0) {
                openScreen(3);
            } else {
                removeCommand(eCommandGet.GET_POWER);
            }
        }
    }

    @Override
    protected final void onZone3InputChanged() {
        if (2 == appMemory.appSettings.mode) {
            onInputChanged();
        }
    }

    @Override
    protected final void onZone4PowerChanged() {
        if (3 == appMemory.appSettings.mode) {
            if (0 == appMemory.avrRemote.status.zone4Power) {
                openScreen(3);
            } else {
                removeCommand(eCommandGet.GET_POWER);
            }
        }
    }

    @Override
    protected final void onZone4InputChanged() {
        if (3 == appMemory.appSettings.mode) {
            onInputChanged();
        }
    }

    /**
     * Input assignment reply. Only status 1 is handled. When the code matches the entry at
     * assignIndex, the next entry is requested directly without going back through the queue;
     * after the last one, GET_INPUT_ASSIGN is completed.
     */
    @Override
    protected final void onItemSelected(int inputCode, int status) {
        if (status != 1) {
            return;
        }

        if (initialQueryDone) {
            refreshAdapter();
        }

        if (inputCode == ((Integer) appMemory.avrRemote.avrModel.hdmiAssignable.get(assignIndex)).intValue()) {
            assignIndex++;

            if (assignIndex < appMemory.avrRemote.avrModel.hdmiAssignable.size()) {
                int assignCode = (Integer) appMemory.avrRemote.avrModel.hdmiAssignable.get(assignIndex);
                connectionManager.getInputFunctionAssign(assignCode);
            } else {
                removeCommand(eCommandGet.GET_INPUT_ASSIGN);
            }
        }
    }

    /**
     * Drops the pending-switch row once additional input is no longer active, and refreshes when
     * that happened or a screen reply was expected. It then completes GET_INPUT_SCREEN if it is
     * queued.
     */
    @Override
    protected final void onSleepChanged(boolean sleepOff) {
        boolean inputChanged = false;

        if (!isAdditionalInputActive() && pendingSwitch) {
            inputChanged = true;
            pendingSwitch = false;
        }

        if (inputChanged || pendingCommands.contains(eCommandGet.GET_INPUT_SCREEN)) {
            if (initialQueryDone) {
                refreshViews();

                handler.removeCallbacks(updateRunnable);
                handler.post(updateRunnable);
            } else if (inputChanged) {
                refreshViews();
            }
        }

        if (pendingCommands.contains(eCommandGet.GET_INPUT_SCREEN)) {
            removeCommand(eCommandGet.GET_INPUT_SCREEN);
        }
    }

    /**
     * Restarts the queries only while the app is active and the view is shown.
     */
    @Override
    protected final void onSleepOff() {
        super.onSleepOff();

        if (Common.eAppStatus.APL_STATUS_ACTIVE == appMemory.appStatus
            && viewActive
        ) {
            resetCommandQueue();
        }
    }

    @Override
    protected final void onSignalChanged(int flag) {
        if (initialQueryDone) {
            updateInputText();
            refreshAdapter();
        }
    }

    /**
     * Runs at the end of each resume and on other foreground events. The push-con button is hidden
     * when Common.appStatus is not 0, or, for a model without play zones, when the mode is not 0,
     * or, for one with play zones, when that mode's zone is disabled. changedFlags[7] triggers a
     * recompute of pendingSwitch and the radio checks, and then the queue restarts.
     */
    @Override
    protected final void onForeground() {
        if (appMemory.appSettings.mode != lastInputType) {
            lastInputType = appMemory.appSettings.mode;

            super.updateTargetZoneText();
        }

        boolean pushConHidden = Common.appStatus != 0
            || (!appMemory.avrRemote.avrModel.playZoneSupported ? appMemory.appSettings.mode != 0
                : !appMemory.avrRemote.avrModel.playZones[appMemory.appSettings.mode]);

        if (pushConHidden) {
            pushConButtonLayout.setVisibility(View.GONE);
        } else {
            pushConButtonLayout.setVisibility(View.VISIBLE);
        }

        updateHdmiOutVisibility();
        updateHdmiOutLabels();

        boolean inputChanged = appMemory.changedFlags[7];

        if (inputChanged) {
            pendingSwitch = isAdditionalInputActive();

            refreshViews();

            updateMainHdmiChecks();
            updateSubHdmiChecks();
        }

        if (Common.eAppStatus.APL_STATUS_ACTIVE == appMemory.appStatus
            && viewActive
        ) {
            resetCommandQueue();
        }
    }

    /**
     * リストアイテム選択時
     */
    public final void selectInputAt(int position) {
        if (isAddItemPosition(position)) {
            returnToInputControl();
        } else if (isPendingItemPosition(position)) {
            returnToInputControl();
        } else {
            if (position >= currentItems.size()) {
                return;
            }

            InputSource source = currentItems.get(position);
            int inputCode = source.code;

            if (inputCode != getCurrentInputCode()) {
                progressIndicator.setVisibility(View.VISIBLE);
                pendingInput = inputCode;

                handler.removeCallbacks(inputSwitchTimeoutRunnable);
                handler.postDelayed(inputSwitchTimeoutRunnable, pollTimeoutMs);

                sendInputCommand(inputCode);
            } else if (25 == inputCode) {
                openBdpKeyScreen();
            } else {
                if (pendingSwitch) {
                    if (appMemory.avrRemote.avrModel.supportsDirectInput(inputCode)) {
                        if (inputCode == 17) {
                            connectionManager.sendAvrIpodUsbKey(18);
                        } else {
                            connectionManager.sendAvrHmgKey(31);
                        }
                    }
                }

                returnToInputControl();
            }
        }
    }

    /**
     * In mode 0 after the initial phase, the list is rebuilt if its type changed. GET_TARGET_INFO
     * is then completed.
     */
    @Override
    protected final void onDialogDismissed() {
        if (appMemory.appSettings.mode == 0) {
            if (initialQueryDone) {
                boolean inputChanged = updateInputList();

                if (inputChanged) {
                    refreshAdapter();
                }
            }
        }

        removeCommand(eCommandGet.GET_TARGET_INFO);
    }

    /**
     * Clicks go to the parent when no dialog is showing or its id is negative. The right-button
     * test runs before dismiss so it still compares against the open dialog's button.
     */
    @Override
    public void onClick(View view) {
        if (dialogManager.getDialog() == null || !dialogManager.getDialog().isShowing()) {
            super.onClick(view);

            return;
        }

        int dialogType = dialogManager.getDialogId();

        if (dialogType < 0) {
            super.onClick(view);

            return;
        }

        boolean isButtonFive = view == dialogManager.getRightButton();

        dialogManager.dismiss();

        // Type 0: the right button ("Yes") sends the current zone as the play zone before starting the
        // app. Any other button starts the app without sending it.
        switch (dialogType) {
        case 0:
            if (isButtonFive) {
                int pushConMode = appMemory.appSettings.mode;
                connectionManager.setExternalPlayZone(pushConMode);
            }

            startPushConApp();

            break;
        // Top button launches the app when its intent resolves, otherwise it opens dialog 2.
        // Middle button opens the manual page built from a resource string if any activity
        // resolves it. Bottom button only dismisses.
        case 1:
            if (view == dialogManager.getTopButton()) {
                boolean spotifyInstalled = getSpotifyIntent(this) != null;

                if (spotifyInstalled) {
                    startActivity(getSpotifyIntent(this));
                } else if (dialogManager.getDialog() == null
                    || !dialogManager.getDialog().isShowing()
                ) {
                    dialogManager.showTwoButtonDialog(
                        2,
                        getString(R.string.spotify_dl_alert_title),
                        getString(R.string.spotify_dl_alert_message),
                        getString(R.string.yes),
                        getString(R.string.no)
                    );
                }
            } else if (view == dialogManager.getMiddleButton()) {
                String uri = "http://support.example" + super.getResources().getString(R.string.spotify_manual_uri);
                Intent intent = resolveIntentToActivity(this, new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));

                if (intent != null) {
                    startActivity(intent);
                }
            } else if (view == dialogManager.getBottomButton()) {
                dialogManager.dismiss();
            }

            break;
        case 2:
            // Left button opens the market page when it resolves; right button dismisses.
            if (view == dialogManager.getLeftButton()) {
                Intent marketIntent = getSpotifyMarketIntent(this);

                if (marketIntent != null) {
                    startActivity(marketIntent);
                }
            } else if (view == dialogManager.getRightButton()) {
                dialogManager.dismiss();
            }

            break;
        default:
            break;
        }
    }

    /**
     * The queue is cleared and released. Any later call into the queue methods needs
     * onTransitionCreated to run again.
     */
    @Override
    public void onDestroy() {
        inputList = null;
        handler = null;

        if (pendingCommands != null) {
            pendingCommands.clear();
        }

        pendingCommands = null;
        super.onDestroy();
    }

    /**
     * Standby-through reply: the same mode 0 checks as onPowerChanged run, then GET_STANDBY_THROUGH
     * is completed.
     */
    @Override 
    protected final void onStandbyThroughUpdated() {
        if (appMemory.appSettings.mode == 0) {
            super.updateTabs();

            if (initialQueryDone) {
                boolean inputChanged = updateInputList();

                if (inputChanged) {
                    refreshAdapter();
                }

                if (0 == appMemory.avrRemote.status.power) {
                    if (currentListType == 0) {
                        openScreen(3);
                    }
                }
            }
        }

        removeCommand(eCommandGet.GET_STANDBY_THROUGH);
    }

    /**
     * Recomputes which HDMI radio groups are shown before the parent handles the assignment
     * change.
     */
    @Override 
    protected final void onHdmiOutAssignUpdated() {
        updateHdmiOutLabels();
        super.onHdmiOutAssignUpdated();
    }

    /**
     * The reply cancels the timeout from setMainHdmiOut, syncs the buttons to the reported state
     * and completes GET_MAIN_HDMI_OUT. onSubHdmiOutUpdated does the same for the sub outputs.
     */
    @Override 
    protected final void onMainHdmiOutUpdated() {
        handler.removeCallbacks(mainHdmiTimeoutRunnable);
        updateMainHdmiChecks();

        removeCommand(eCommandGet.GET_MAIN_HDMI_OUT);
    }

    @Override 
    protected final void onSubHdmiOutUpdated() {
        handler.removeCallbacks(subHdmiTimeoutRunnable);
        updateSubHdmiChecks();

        removeCommand(eCommandGet.GET_SUB_HDMI_OUT);
    }

    /**
     * Status request kinds held in pendingCommands. dispatchNextCommand maps each kind to the
     * request it sends, and resetCommandQueue and onPowerChanged decide which kinds are queued and
     * in what order.
     */
    enum eCommandGet {
        GET_TARGET_INFO,
        GET_INPUT_ASSIGN,
        GET_POWER_MAIN,
        GET_STANDBY_THROUGH,
        GET_POWER,
        GET_INPUT,
        GET_INPUT_SCREEN,
        GET_PLAY_ZONE,
        GET_MAIN_HDMI_OUT,
        GET_SUB_HDMI_OUT;
    }

}
