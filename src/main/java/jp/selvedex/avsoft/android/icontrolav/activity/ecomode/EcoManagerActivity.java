/*
 * Drives the eco settings screen for the connected device: two listening-mode groups, three eco
 * levels, and a slider per zone for auto power down. Each time the screen comes to the foreground,
 * queueQueries fills pendingCommands with status queries and sends only the head. Each reply
 * callback acknowledges its query through RespCommandGetEco, which sends the next one. User
 * actions send set commands through connectionManager and post 1200 ms timeout Runnables on the
 * shared handler, and the matching reply callback removes them. Eco setting replies set bits in
 * receivedMask, and once all six have arrived the level indicator is recomputed from
 * appMemory.ecoLevels.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.ecomode;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import java.lang.reflect.Array;
import java.util.ArrayList;

import jp.selvedex.avsoft.android.icontrolav.activity.BaseActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.portal.PortalActivity;
import jp.selvedex.avsoft.android.icontrolav.common.AppLog;
import jp.selvedex.avsoft.android.icontrolav.common.Common;
import jp.selvedex.avsoft.android.icontrolav.communication.Communication;
import jp.selvedex.avsoft.android.icontrolav.custom.SliderView;
import jp.selvedex.avsoft.android.icontrolav.custom.SliderViewListener;
import jp.selvedex.avsoft.android.icontrolav.download.CheckVersionUp;
import jp.selvedex.avsoft.android.icontrolav.memory.EcoLevelInfo;
import jp.selvedex.avsoft.android.icontrolav2013.R;

public class EcoManagerActivity
extends BaseActivity {
    private final int delayMillis = 1200;
    private final int animationDuration = 400;
    private final String ecoModeKey = "ECO Mode";
    private final int levelMaximum = 0;
    private final int levelMiddle = 1;
    private final int levelMinimum = 2;
    private final int stateOff = 0;
    private final int stateOn = 1;
    /**
     * Listening-mode codes sent by selectEcoMode, indexed by group: index 0 goes with
     * layoutGroups[0] and index 1 with layoutGroups[1].
     */
    final int[] valueCodes = new int[]{212, 213};
    /**
     * Listening-mode codes as they appear in status.listeningMode for the same two groups;
     * syncGroupSelection matches against these, and demo mode writes them, rather than valueCodes.
     */
    final int[] valueCodesAlt = new int[]{530, 531};
    // Bit flags of the eco settings answered so far; 63 means all six arrived
    int receivedMask;
    private final int networkStandbyBit = 1;
    private final int hdmiSetupBit = 2;
    private final int hdmiCecBit = 4;
    private final int hdmiArcBit = 8;
    private final int pqlsBit = 16;
    private final int standbyThroughBit = 32;
    private final int flagAll = 63;
    /**
     * The two listening-mode groups; their order gives the index used with valueCodes and
     * valueCodesAlt.
     */
    private final int[] layoutIds = new int[]{R.id.LayoutEcoMode1, R.id.LayoutEcoMode2};
    /**
     * Image and text children inside each listening-mode group, whose pressed and selected states
     * follow the group.
     */
    final int[] levelImageTextIds = new int[]{R.id.ImageEcoMode, R.id.TextEcoMode};
    /**
     * Level cells in index order 0, 1, 2, matching levelNames and the indexes of
     * appMemory.ecoLevels used by applyEcoLevel and currentEcoLevel.
     */
    private final int[] levelCellIds = new int[]{R.id.LayoutEcoLevelMaximum, R.id.LayoutEcoLevelMiddle, R.id.LayoutEcoLevelMinimum};
    private final String[] levelNames = new String[]{"Maximum", "Middle", "Minimum"};
    /**
     * Zone rows in the order Main, Zone2, Zone3, Zone4; a position here is the zone number passed
     * to getAutoPowerDown, levelControllers and onCommandResult.
     */
    private final int[] zoneLayoutIds = new int[]{R.id.LayoutAutoPowerDownMainZone, R.id.LayoutAutoPowerDownZone2, R.id.LayoutAutoPowerDownZone3, R.id.LayoutAutoPowerDownZone4};
    /**
     * Six label slots per slider; a zone with fewer entries in sliderLevelValues leaves its extra
     * slots blank and hidden.
     */
    private final int[] sliderValueIds = new int[]{R.id.TextSliderValue0, R.id.TextSliderValue1, R.id.TextSliderValue2, R.id.TextSliderValue3, R.id.TextSliderValue4, R.id.TextSliderValue5};
    // Auto power down values per zone: 0 is OFF, last digit 0 means minutes, 1 means hours (value / 10)
    final int[][] sliderLevelValues = new int[][]{
                new int[]{
                    0, 150, 300, 600},
                    new int[]{
                        0, 300, 11, 31, 61, 91
                    },
                    new int[]{
                        0, 300, 11, 31, 61, 91
                    },
                    new int[]{
                        0, 300, 11, 31, 61, 91
                    }
                };
    View buttonBack;
    View buttonHelp;
    View viewDisableScreen;
    View layoutHelp;
    View buttonMovie;
    /**
     * Filled in initViews with one entry per layoutIds entry; updateGroupSelection compares a view
     * against these by identity.
     */
    ViewGroup[] layoutGroups;
    private View layoutContent;
    private View[] layoutLevelCells;
    private View[] buttonLevelCells;
    private View[] imageLevelSelected;
    private View[] buttonLevelDetail;
    private View[] layoutZones;
    private TextView[] textZones;
    SliderView[] sliders;
    /**
     * Indexed [zone][slider position]; the label at the slider's current position is the one
     * marked selected.
     */
    private TextView[][] sliderValueTexts;
    /**
     * One PendingCommand per zone; its sender Runnable is the timeout for that zone's auto power
     * down set command.
     */
    PendingCommand[] levelControllers;
    private CheckVersionUp versionChecker;
    /**
     * Owns every timeout posted by this screen; it is created in onCreate and must exist before
     * any post or remove call.
     */
    Handler handler = null;
    /**
     * Status queries still waiting for a reply. Only the head has been sent, and entries are
     * removed only by RespCommandGetEco.
     */
    private ArrayList<eCommandGet> pendingCommands = null;
    /**
     * Set to true once every queued query has been answered, and reset by queueQueries.
     */
    private boolean commandsDone = false;
    /**
     * listeningModeTimeoutTask is posted by selectEcoMode and cancelled in onListeningModeChanged. The next six
     * are posted by applyEcoLevel, and each is cancelled by the reply handler that sets its bit in
     * receivedMask.
     */
    public final Runnable listeningModeTimeoutTask = new EcoManagerListeningModeRunnable(this);
    public final Runnable networkStandbyTimeoutTask = new EcoManagerNetworkStandbyRunnable(this);
    public final Runnable hdmiSetupTimeoutTask = new EcoManagerHdmiSetupRunnable(this);
    public final Runnable hdmiCecTimeoutTask = new EcoManagerPowerRunnable(this);
    public final Runnable hdmiArcTimeoutTask = new EcoManagerHdmiArcRunnable(this);
    public final Runnable pqlsTimeoutTask = new EcoManagerPqlsRunnable(this);
    public final Runnable standbyThroughTimeoutTask = new EcoManagerStandbyThroughRunnable(this);
    private View.OnClickListener clickListener = new EcoManagerViewClickListener(this);
    private View.OnTouchListener touchListener = new EcoManagerTouchListener(this);
    View.OnClickListener helpClickListener = new EcoManagerCellClickListener(this);
    private View.OnClickListener levelClickListener = new EcoManagerLevelClickListener(this);
    private View.OnClickListener levelDetailClickListener = new EcoManagerLevelSelectListener(this);
    private SliderViewListener sliderChangeListener = new EcoManagerSliderListener(this);

    /**
     * Acknowledges one query reply. The queue advances only when the reply matches the head,
     * because only the head was actually sent. A reply for a queued query that was not sent yet
     * just drops it from the queue. For example, with [GET_POWER, GET_LISTENING_MODE], a
     * GET_LISTENING_MODE reply leaves [GET_POWER] and sends nothing. A reply for a query that is
     * not queued changes nothing.
     */
    private void RespCommandGetEco(eCommandGet command) {
        int i;
        // Returns early when no queue exists yet or it is empty, so replies after the query round
        // ends are ignored.
        if (this.pendingCommands == null) {
            return;
        }
        if (this.pendingCommands.size() == 0) {
            return;
        }
        boolean sendNext = false;
        if (command == this.pendingCommands.get(0)) {
            sendNext = true;
        }
        // Walks backward so remove(i) does not shift entries that are still to be checked; every
        // copy of the command is removed.
        for (i = this.pendingCommands.size() - 1; i >= 0; --i) {
            if (command != this.pendingCommands.get(i)) continue;
            this.pendingCommands.remove(i);
        }
        // Once the queue is empty there is nothing left to send, so the method only marks the
        // round complete.
        if (this.pendingCommands.size() == 0) {
            this.commandsDone = true;
            return;
        }
        if (sendNext) {
            this.sendNextCommand();
        }
    }

    /**
     * Sends the listening mode for group index 0 or 1, after posting listeningModeTimeoutTask,
     * which onListeningModeChanged removes when the reply arrives. For an index of 2 or more, only
     * the timeout is posted.
     */
    final void selectEcoMode(int index) {
        this.handler.postDelayed(this.listeningModeTimeoutTask, 1200L);
        if (index < 2) {
            this.connectionManager.setListeningMode(this.valueCodes[index]);
            // In demo mode the status is written directly with the matching valueCodesAlt code,
            // and the reply path is called by hand. That path removes the timeout and reselects
            // the group at once.
            if (this.appMemory.demoMode) {
                this.appMemory.avrRemote.status.listeningMode = this.valueCodesAlt[index];
                this.onListeningModeChanged();
            }
        }
    }

    /**
     * The zone indexes levelControllers, so it must be 0 to 3. The value is the encoded form from
     * sliderLevelValues. The zone's sender timeout is posted before the set command and removed in
     * onCommandResult when that zone's result arrives.
     */
    final void sendAutoPowerDown(int zone, int value) {
        this.handler.postDelayed(this.levelControllers[zone].sender, 1200L);
        this.connectionManager.setAutoPowerDown(value, zone);
    }

    /**
     * Presses or releases the image and text children of one group; children that are missing from
     * the group are skipped.
     */
    final void setGroupPressed(ViewGroup group, boolean pressed) {
        for (int i = 0; i < this.levelImageTextIds.length; ++i) {
            View child = group.findViewById(this.levelImageTextIds[i]);
            if (child != null) {
                child.setPressed(pressed);
            }
        }
    }

    /**
     * Highlights the label at slider position value for the zone that owns slider v. Here value is
     * a position index, not an encoded minute or hour value.
     */
    void SelActionSliderValue(SliderView v, int value) {
        int zoneId;
        int i = 0;
        while (true) {
            if (i >= this.sliders.length) {
                // 4 stands for "slider not found", since valid zones are 0 to 3; in that case no
                // labels change.
                zoneId = 4;
                break;
            }
            if (v == this.sliders[i]) {
                zoneId = i;
                break;
            }
            ++i;
        }
        if (4 == zoneId) {
            return;
        }
        TextView[] texts = this.sliderValueTexts[zoneId];
        for (int i2 = 0; i2 < texts.length; ++i2) {
            boolean isSelected = false;
            // Only the label whose index equals value is selected; all others are cleared, so a
            // value outside the label range clears every label.
            if (value == i2) {
                isSelected = true;
            }
            texts[i2].setSelected(isSelected);
        }
    }

    /**
     * Looks up every view and prepares it for the default state: content shown, help panel and
     * blocking overlay hidden, movie button gone until updateEcoMovieVisibility decides. Each
     * level cell's button, selection image and detail button are tagged with the cell index, so
     * shared listeners can tell cells apart.
     */
    private void initViews() {
        this.buttonBack = this.findViewById(R.id.ButtonBack);
        this.buttonHelp = this.findViewById(R.id.ButtonHelp);
        this.layoutContent = this.findViewById(R.id.LayoutEcoManagerContent);
        this.layoutContent.setVisibility(View.VISIBLE);
        this.viewDisableScreen = this.findViewById(R.id.ViewDisableScreen);
        this.viewDisableScreen.setVisibility(View.INVISIBLE);
        this.layoutHelp = this.findViewById(R.id.LayoutEcoManagerHelp);
        this.layoutHelp.setVisibility(View.INVISIBLE);
        this.buttonMovie = this.findViewById(R.id.ButtonEcoMovie);
        this.buttonMovie.setVisibility(View.GONE);
        this.layoutGroups = new ViewGroup[this.layoutIds.length];
        int i = 0;
        while (i < this.layoutIds.length) {
            this.layoutGroups[i] = (ViewGroup)this.findViewById(this.layoutIds[i]);
            ++i;
        }
        this.layoutLevelCells = new View[this.levelCellIds.length];
        this.buttonLevelCells = new View[this.levelCellIds.length];
        this.imageLevelSelected = new View[this.levelCellIds.length];
        this.buttonLevelDetail = new View[this.levelCellIds.length];
        i = 0;
        while (i < this.layoutLevelCells.length) {
            // Entries are cleared first, so a missing cell layout leaves all four arrays null at
            // that index; later loops check for null before use.
            this.layoutLevelCells[i] = null;
            this.buttonLevelCells[i] = null;
            this.imageLevelSelected[i] = null;
            this.buttonLevelDetail[i] = null;
            this.layoutLevelCells[i] = this.findViewById(this.levelCellIds[i]);
            if (this.layoutLevelCells[i] != null) {
                this.buttonLevelCells[i] = this.layoutLevelCells[i].findViewById(R.id.ButtonEcoLevelCell);
                if (this.buttonLevelCells[i] != null) {
                    this.buttonLevelCells[i].setTag(i);
                }
                TextView cellText = (TextView)this.layoutLevelCells[i].findViewById(R.id.TextEcoLevelButtonCell);
                if (cellText != null) {
                    cellText.setText(this.levelNames[i]);
                }
                this.imageLevelSelected[i] = this.layoutLevelCells[i].findViewById(R.id.ImageEcoLevelButtonCellSelected);
                if (this.imageLevelSelected[i] != null) {
                    this.imageLevelSelected[i].setTag(i);
                }
                this.buttonLevelDetail[i] = this.layoutLevelCells[i].findViewById(R.id.ButtonEcoLevelDetail);
                if (this.buttonLevelDetail[i] != null) {
                    this.buttonLevelDetail[i].setTag(i);
                }
            }
            ++i;
        }
        this.layoutZones = new View[this.zoneLayoutIds.length];
        this.textZones = new TextView[this.zoneLayoutIds.length];
        this.sliders = new SliderView[this.zoneLayoutIds.length];
        // Builds a zones-by-six array of TextView slots, which are filled just below.
        this.sliderValueTexts = (TextView[][])Array.newInstance(TextView.class, this.zoneLayoutIds.length, this.sliderValueIds.length);
        i = 0;
        while (i < this.zoneLayoutIds.length) {
            int j;
            this.layoutZones[i] = this.findViewById(this.zoneLayoutIds[i]);
            this.textZones[i] = (TextView)this.layoutZones[i].findViewById(R.id.TextZone);
            this.sliders[i] = (SliderView)this.layoutZones[i].findViewById(R.id.Slider);
            for (int j2 = 0; j2 < this.sliderValueIds.length; ++j2) {
                this.sliderValueTexts[i][j2] = (TextView)this.layoutZones[i].findViewById(this.sliderValueIds[j2]);
                this.sliderValueTexts[i][j2].setSelected(false);
            }
            j = 0;
            while (j < this.sliderLevelValues[i].length) {
                TextView t = this.sliderValueTexts[i][j];
                int v = this.sliderLevelValues[i][j];
                String minute = this.getString(R.string.eco_manager_auto_power_down_min);
                String hour = this.getString(R.string.eco_manager_auto_power_down_hour);
                // Formats one encoded value as a label. For example, 150 gives "15" plus the
                // minute string, 61 gives "6" plus the hour string, and 0 gives "OFF". A last
                // digit other than 0 or 1 gives only the number.
                String str = v == 0 ? "OFF" : v / 10 + (v % 10 == 1 ? hour : (v % 10 == 0 ? minute : ""));
                t.setText(str);
                ++j;
            }
            // Hide the labels and markers of unused slider positions
            while (j < this.sliderValueIds.length) {
                this.sliderValueTexts[i][j].setText("");
                // Builds resource names such as "AdjusterSliderValue4" for the unused positions. A
                // name that resolves to no view in this zone is skipped.
                int id = this.getResources().getIdentifier(String.format("AdjusterSliderValue%01d", j), "id", this.getPackageName());
                View aView = this.layoutZones[i].findViewById(id);
                if (aView != null) {
                    aView.setVisibility(View.GONE);
                }
                id = this.getResources().getIdentifier(String.format("LayoutSliderValue%01d", j), "id", this.getPackageName());
                View lView = this.layoutZones[i].findViewById(id);
                if (lView != null) {
                    lView.setVisibility(View.GONE);
                }
                ++j;
            }
            // The slider range covers only the defined positions: 0 to 3 for Main and 0 to 5 for
            // the other zones. Position 0, OFF, starts out selected.
            this.sliders[i].setRange(0, this.sliderLevelValues[i].length - 1);
            this.sliderValueTexts[i][0].setSelected(true);
            ++i;
        }
        Drawable d = this.buttonHelp.getBackground();
        // Background level 0 means the help panel is hidden, which is the state toggleHelp expects
        // first.
        d.setLevel(0);
    }

    /**
     * Attaches the shared listeners. Each level button and detail button carries its cell index as
     * a tag from initViews, so one listener serves all cells.
     */
    private void bindListeners() {
        this.buttonBack.setOnClickListener(this.clickListener);
        this.buttonHelp.setOnClickListener(this.clickListener);
        this.buttonMovie.setOnClickListener(this.clickListener);
        int i = 0;
        while (i < this.layoutGroups.length) {
            this.layoutGroups[i].setOnTouchListener(this.touchListener);
            ++i;
        }
        i = 0;
        while (i < this.layoutLevelCells.length) {
            if (this.buttonLevelCells[i] != null) {
                this.buttonLevelCells[i].setOnClickListener(this.levelClickListener);
            }
            if (this.buttonLevelDetail[i] != null) {
                this.buttonLevelDetail[i].setOnClickListener(this.levelDetailClickListener);
            }
            ++i;
        }
        i = 0;
        while (i < this.sliders.length) {
            this.sliders[i].setListener(this.sliderChangeListener);
            ++i;
        }
    }

    /**
     * Leaves for PortalActivity through the base class navigation, with transition 3.
     */
    final void openPortal() {
        this.setPendingTransition(3);
        this.navigateToFresh(PortalActivity.class, true);
    }

    /**
     * Selects the group that is v and deselects the others, also clearing any pressed state on
     * their image and text children. Passing null, or a view that is not a group, deselects every
     * group.
     */
    void updateGroupSelection(View v) {
        int i = 0;
        while (i < this.layoutGroups.length) {
            boolean isSelected = false;
            if (v == this.layoutGroups[i]) {
                isSelected = true;
            }
            this.layoutGroups[i].setSelected(isSelected);
            int j = 0;
            while (j < this.levelImageTextIds.length) {
                View child = this.layoutGroups[i].findViewById(this.levelImageTextIds[j]);
                if (child != null) {
                    child.setPressed(false);
                    child.setSelected(isSelected);
                }
                ++j;
            }
            ++i;
        }
    }

    /**
     * Maps the current listening mode to a group. For example, a status equal to valueCodesAlt[1]
     * selects layoutGroups[1]. Any other value leaves idx at 2, which stands for "no group", and
     * clears the selection.
     */
    private void syncGroupSelection() {
        int idx = 2;
        int v = this.appMemory.avrRemote.status.listeningMode;
        if (this.valueCodesAlt[0] == v) {
            idx = 0;
        } else if (this.valueCodesAlt[1] == v) {
            idx = 1;
        }
        if (2 != idx) {
            this.updateGroupSelection(this.layoutGroups[idx]);
        } else {
            this.updateGroupSelection(null);
        }
    }

    /**
     * Sets zone labels and shows only the zones the model supports. Zone 4 is relabelled HDZONE
     * when zone4Function is set. The zone 4 row is also hidden when the model supports HDMI out
     * assign and the current assignment is 0. Main is always shown.
     */
    private void updateZoneVisibility() {
        boolean doHdmi = false;
        String[] zoneNames = new String[]{"Main", "Zone2", "Zone3", "Zone4"};
        if (this.appMemory.avrRemote.avrModel.zone4Function) {
            zoneNames[3] = "HDZONE";
        }
        int i = 0;
        while (i < this.textZones.length) {
            this.textZones[i].setText(zoneNames[i]);
            ++i;
        }
        if (this.appMemory.avrRemote.avrModel.hdmiOutAssignSupported && this.appMemory.avrRemote.status.hdmiOutAssign == 0) {
            doHdmi = true;
        }
        boolean[] visible = new boolean[this.layoutZones.length];
        visible[0] = true;
        visible[1] = this.appMemory.avrRemote.avrModel.zone2Supported;
        visible[2] = this.appMemory.avrRemote.avrModel.zone3Supported;
        visible[3] = this.appMemory.avrRemote.avrModel.zone4Supported && !doHdmi;
        i = 0;
        while (i < this.layoutZones.length) {
            if (visible[i]) {
                this.layoutZones[i].setVisibility(View.VISIBLE);
            } else {
                this.layoutZones[i].setVisibility(View.GONE);
            }
            if (i >= visible.length) {
                this.layoutZones[i].setVisibility(View.GONE);
            }
            ++i;
        }
    }

    /**
     * Shows the movie button only when a URL exists for the "ECO Mode" key in the app's language,
     * and the base class can build a video intent from it.
     */
    final void updateEcoMovieVisibility() {
        String stringValue = this.appMemory.youtubeInfo.info.findUrl("ECO Mode", this.getString(R.string.language));
        boolean visible = false;
        if (stringValue != null && super.buildVideoIntent(stringValue) != null) {
            visible = true;
        }
        if (visible) {
            this.buttonMovie.setVisibility(View.VISIBLE);
        } else {
            this.buttonMovie.setVisibility(View.GONE);
        }
    }

    /**
     * Starts a new query round. Any queries left from an earlier round are discarded first. Zone
     * and HDMI out assign queries are added only for supported features, so each reply handler can
     * acknowledge whatever subset was queued. Only the first query is sent here; the rest follow
     * one by one through RespCommandGetEco.
     */
    private void queueQueries() {
        this.pendingCommands.clear();
        this.pendingCommands.add(eCommandGet.GET_POWER);
        this.pendingCommands.add(eCommandGet.GET_LISTENING_MODE);
        if (this.appMemory.avrRemote.avrModel.hdmiOutAssignSupported) {
            this.pendingCommands.add(eCommandGet.GET_HDMI_OUT_ASSIGN);
        }
        this.pendingCommands.add(eCommandGet.GET_AUTO_POWER_DOWN_MAIN);
        if (this.appMemory.avrRemote.avrModel.zone2Supported) {
            this.pendingCommands.add(eCommandGet.GET_AUTO_POWER_DOWN_ZONE2);
        }
        if (this.appMemory.avrRemote.avrModel.zone3Supported) {
            this.pendingCommands.add(eCommandGet.GET_AUTO_POWER_DOWN_ZONE3);
        }
        if (this.appMemory.avrRemote.avrModel.zone4Supported) {
            this.pendingCommands.add(eCommandGet.GET_AUTO_POWER_DOWN_ZONE4);
        }
        this.pendingCommands.add(eCommandGet.GET_NET_STANDBY);
        this.pendingCommands.add(eCommandGet.GET_HDMI_SETUP_CONTROL);
        this.pendingCommands.add(eCommandGet.GET_HDMI_CEC_CONTROL);
        this.pendingCommands.add(eCommandGet.GET_HDMI_ARC);
        this.pendingCommands.add(eCommandGet.GET_HDMI_PQLS_MODE);
        this.pendingCommands.add(eCommandGet.GET_STANDBY_THROUGH);
        this.commandsDone = false;
        this.sendNextCommand();
    }

    /**
     * Sends the head query without removing it; it stays queued until its reply arrives. The zone
     * number passed to getAutoPowerDown (0 to 3) is the commandId that onCommandResult later
     * receives. An empty queue sends nothing.
     */
    private void sendNextCommand() {
        if (this.pendingCommands.size() > 0) {
            eCommandGet command = this.pendingCommands.get(0);
            switch (command) {
                case GET_POWER: {
                    this.connectionManager.getPower();
                    break;
                }
                case GET_LISTENING_MODE: {
                    this.connectionManager.getListeningMode();
                    break;
                }
                case GET_HDMI_OUT_ASSIGN: {
                    this.connectionManager.getHdmiOutAssign();
                    break;
                }
                case GET_AUTO_POWER_DOWN_MAIN: {
                    this.connectionManager.getAutoPowerDown(0);
                    break;
                }
                case GET_AUTO_POWER_DOWN_ZONE2: {
                    this.connectionManager.getAutoPowerDown(1);
                    break;
                }
                case GET_AUTO_POWER_DOWN_ZONE3: {
                    this.connectionManager.getAutoPowerDown(2);
                    break;
                }
                case GET_AUTO_POWER_DOWN_ZONE4: {
                    this.connectionManager.getAutoPowerDown(3);
                    break;
                }
                case GET_NET_STANDBY: {
                    this.connectionManager.getNetworkStandby();
                    break;
                }
                case GET_HDMI_SETUP_CONTROL: {
                    this.connectionManager.getHdmiControl();
                    break;
                }
                case GET_HDMI_CEC_CONTROL: {
                    this.connectionManager.getHdmiCecControl();
                    break;
                }
                case GET_HDMI_ARC: {
                    this.connectionManager.getHdmiArc();
                    break;
                }
                case GET_HDMI_PQLS_MODE: {
                    this.connectionManager.getHdmiPqlsMode();
                    break;
                }
                case GET_STANDBY_THROUGH: {
                    this.connectionManager.getStandbyThrough();
                    break;
                }
                default: {
                    AppLog.error("ECO", "Illegal Command");
                }
            }
        }
    }

    // Returns the eco level whose settings match the receiver, or 3 if none does
    final int currentEcoLevel() {
        int level = 3;
        int i = 0;
        // Only ecoLevels[0] to [2] are checked, so the array must hold at least three entries. All
        // six status fields must equal the stored settings, and the first level that matches wins.
        while (i < 3) {
            EcoLevelInfo ecoInfo = this.appMemory.ecoLevels[i];
            if (this.appMemory.avrRemote.status.networkStandby == ecoInfo.userSettingNetworkStandby && this.appMemory.avrRemote.status.hdmiSetupControl == ecoInfo.userSettingHdmiSetup && this.appMemory.avrRemote.status.hdmiCecControl == ecoInfo.userSettingHdmiCecControl && this.appMemory.avrRemote.status.hdmiArc == ecoInfo.userSettingHdmiARC && this.appMemory.avrRemote.status.hdmiPqlsMode == ecoInfo.userSettingHdmiPqlsMode && this.appMemory.avrRemote.status.standbyThrough == ecoInfo.userSettingStandbyThrough) {
                return i;
            }
            ++i;
        }
        return level;
    }

    /**
     * Sends all six settings of the chosen level. A level past the end of ecoLevels does nothing.
     * One timeout per setting is posted. Clearing receivedMask makes the indicator wait until all
     * six replies have arrived before it is recomputed.
     */
    final void applyEcoLevel(int level) {
        if (level < this.appMemory.ecoLevels.length) {
            EcoLevelInfo ecoInfo = this.appMemory.ecoLevels[level];
            this.handler.postDelayed(this.networkStandbyTimeoutTask, 1200L);
            this.handler.postDelayed(this.hdmiSetupTimeoutTask, 1200L);
            this.handler.postDelayed(this.hdmiCecTimeoutTask, 1200L);
            this.handler.postDelayed(this.hdmiArcTimeoutTask, 1200L);
            this.handler.postDelayed(this.pqlsTimeoutTask, 1200L);
            this.handler.postDelayed(this.standbyThroughTimeoutTask, 1200L);
            this.receivedMask = 0;
            this.connectionManager.setNetworkStandby(ecoInfo.userSettingNetworkStandby);
            this.connectionManager.setHdmiControl(ecoInfo.userSettingHdmiSetup);
            this.connectionManager.setHdmiCecControl(ecoInfo.userSettingHdmiCecControl);
            this.connectionManager.setHdmiArc(ecoInfo.userSettingHdmiARC);
            this.connectionManager.setHdmiPqlsMode(ecoInfo.userSettingHdmiPqlsMode);
            this.connectionManager.setStandbyThrough(ecoInfo.userSettingStandbyThrough);
        }
    }

    // The help button's background level tracks whether the help panel is shown
    final void toggleHelp() {
        // Level 0 slides the panel down from one panel height above into place. Level 1 slides it
        // back up, and fillAfter holds it in the raised position. The button is disabled in both
        // cases while the animation runs.
        int level = this.buttonHelp.getBackground().getLevel();
        switch (level) {
            case 0: {
                this.buttonHelp.setEnabled(false);
                this.layoutHelp.setVisibility(View.VISIBLE);
                this.viewDisableScreen.setVisibility(View.VISIBLE);
                TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, -(float)this.layoutHelp.getHeight(), 0.0f);
                animation.setDuration(400L);
                animation.setInterpolator(new LinearInterpolator());
                animation.setFillBefore(true);
                animation.setAnimationListener(new EcoManagerFadeOutListener(this));
                this.layoutHelp.setAnimation(animation);
                this.layoutHelp.invalidate();
                break;
            }
            case 1: {
                this.buttonHelp.setEnabled(false);
                TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -(float)this.layoutHelp.getHeight());
                animation.setDuration(400L);
                animation.setInterpolator(new LinearInterpolator());
                animation.setFillAfter(true);
                animation.setAnimationListener(new EcoManagerAnimationEndListener(this));
                this.layoutHelp.setAnimation(animation);
                this.layoutHelp.invalidate();
                break;
            }
            default: {
                break;
            }
        }
        ++level;
        // Flips the stored level between 0 and 1 for the next press. For example, 0 becomes 1 and
        // 1 becomes 0; an unexpected level 2 runs no animation and becomes 1.
        this.buttonHelp.getBackground().setLevel(level & 1);
    }

    /**
     * Stores the tapped level index in shared appMemory before moving to EcoLevelDetailActivity
     * with transition 4.
     */
    final void openLevelDetail(int level) {
        this.setPendingTransition(4);
        this.appMemory.selectedEcoLevel = level;
        this.navigateTo(EcoLevelDetailActivity.class);
    }

    final void playEcoMovie() {
        // Repeats the URL lookup made in updateEcoMovieVisibility and starts the video only when
        // an intent could be built.
        Intent intent = super.buildVideoIntent(this.appMemory.youtubeInfo.info.findUrl("ECO Mode", this.getString(R.string.language)));
        if (intent != null) {
            this.startActivity(intent);
        }
    }

    /**
     * Shows the selection image only on cell id and hides the rest. Passing 3, which
     * currentEcoLevel returns when nothing matches, hides all three.
     */
    final void showLevelIndicator(int id) {
        int i = 0;
        while (i < this.imageLevelSelected.length) {
            if (i == id) {
                this.imageLevelSelected[i].setVisibility(View.VISIBLE);
            } else {
                this.imageLevelSelected[i].setVisibility(View.INVISIBLE);
            }
            ++i;
        }
    }

    /**
     * Network standby reply, bit 1; cancels networkStandbyTimeoutTask posted by applyEcoLevel. The initial
     * queries reach these handlers too, so the mask also fills then. Once all six bits are set,
     * every later reply recomputes the indicator until applyEcoLevel clears the mask.
     */
    @Override
    protected final void onNetworkStandbyUpdated() {
        this.handler.removeCallbacks(this.networkStandbyTimeoutTask);
        this.receivedMask |= this.networkStandbyBit;
        if (63 == this.receivedMask) {
            this.showLevelIndicator(this.currentEcoLevel());
        }
        this.RespCommandGetEco(eCommandGet.GET_NET_STANDBY);
    }

    @Override
    protected final void onPowerChanged() {
        // Power 0 while GET_POWER is still queued means the query round found the device off, so
        // it is switched on and GET_POWER stays at the head. Power 0 reported after that query was
        // answered leaves the screen for the portal. A non-zero power acknowledges GET_POWER.
        if (this.appMemory.avrRemote.status.power == 0) {
            if (!this.pendingCommands.contains(eCommandGet.GET_POWER)) {
                this.openPortal();
            } else {
                this.connectionManager.setPower(1);
            }
        } else {
            this.RespCommandGetEco(eCommandGet.GET_POWER);
        }
    }

    @Override
    protected final void onListeningModeChanged() {
        // Removes the timeout posted by selectEcoMode before the groups are refreshed from the new
        // status.
        this.handler.removeCallbacks(this.listeningModeTimeoutTask);
        this.syncGroupSelection();
        this.RespCommandGetEco(eCommandGet.GET_LISTENING_MODE);
    }

    @Override
    protected final void onHandleDisconnected() {
        Communication.getInstance().reconnect(false, true, null);
    }

    @Override
    protected final void onAudioStatusChanged() {
        // Asks again for the listening mode when audio status changes, unless a listening mode
        // query is already waiting in the queue.
        if (!this.pendingCommands.contains(eCommandGet.GET_LISTENING_MODE)) {
            this.connectionManager.getListeningMode();
        }
    }

    @Override
    protected final void onSleepOff() {
        super.onSleepOff();
        // Queries are sent only while the app status is active.
        if (Common.eAppStatus.APL_STATUS_ACTIVE == this.appMemory.appStatus) {
            this.queueQueries();
        }
    }

    @Override
    protected final void onCommandResult(int commandId) {
        int v;
        // Result ids 0 to 3 are the four zones. Each removes that zone's set timeout, then moves
        // the slider to the position whose encoded value equals the reported one. For example,
        // Zone2 reporting 31 finds position 3 in {0, 300, 11, 31, 61, 91}. A value not in the
        // table leaves the slider where it was.
        if (commandId < 4) {
            this.handler.removeCallbacks(this.levelControllers[commandId].sender);
            boolean action = false;
            switch (commandId) {
                case 0: {
                    v = this.appMemory.avrRemote.status.autoPowerDownMain;
                    action = true;
                    break;
                }
                case 1: {
                    v = this.appMemory.avrRemote.status.autoPowerDownZone2;
                    action = true;
                    break;
                }
                case 2: {
                    v = this.appMemory.avrRemote.status.autoPowerDownZone3;
                    action = true;
                    break;
                }
                case 3: {
                    v = this.appMemory.avrRemote.status.autoPowerDownZone4;
                    action = true;
                    break;
                }
                default: {
                    v = 0;
                }
            }
            if (action) {
                int value = -1;
                int i = 0;
                while (i < this.sliderLevelValues[commandId].length) {
                    if (v == this.sliderLevelValues[commandId][i]) {
                        value = i;
                        break;
                    }
                    ++i;
                }
                if (value != -1) {
                    SliderView slider = this.sliders[commandId];
                    this.SelActionSliderValue(slider, value);
                    slider.setValue(value);
                }
            }
        }
        // Turns the zone id into its query so the reply also counts as an answer in the query
        // queue; other ids acknowledge nothing.
        eCommandGet sub = null;
        switch (commandId) {
            case 0: {
                sub = eCommandGet.GET_AUTO_POWER_DOWN_MAIN;
                break;
            }
            case 1: {
                sub = eCommandGet.GET_AUTO_POWER_DOWN_ZONE2;
                break;
            }
            case 2: {
                sub = eCommandGet.GET_AUTO_POWER_DOWN_ZONE3;
                break;
            }
            case 3: {
                sub = eCommandGet.GET_AUTO_POWER_DOWN_ZONE4;
            }
        }
        if (sub != null) {
            this.RespCommandGetEco(sub);
        }
    }

    @Override
    protected final void onForeground() {
        this.updateZoneVisibility();
        this.syncGroupSelection();
        this.showLevelIndicator(this.currentEcoLevel());
        if (Common.eAppStatus.APL_STATUS_ACTIVE == this.appMemory.appStatus) {
            this.queueQueries();
        }
    }

    @Override
    public void onCreate(Bundle st) {
        super.onCreate(st);
        this.setContentView(R.layout.layout_eco_manager);
        this.versionChecker = CheckVersionUp.getInstance();
        // The handler, query queue and per-zone controllers are created before initViews and
        // bindListeners, because the listeners attached there may post timeouts on them.
        this.handler = new Handler();
        this.pendingCommands = new ArrayList<>();
        this.commandsDone = false;
        this.receivedMask = 0;
        this.levelControllers = new PendingCommand[4];
        int i = 0;
        while (i < this.levelControllers.length) {
            this.levelControllers[i] = new PendingCommand(this, i);
            ++i;
        }
        this.initViews();
        this.bindListeners();
    }

    @Override
    public void onDestroy() {
        // Detaches every listener before the references are released.
        this.buttonBack.setOnClickListener(null);
        this.buttonHelp.setOnClickListener(null);
        this.buttonMovie.setOnClickListener(null);
        int i = 0;
        while (i < this.layoutGroups.length) {
            this.layoutGroups[i].setOnTouchListener(null);
            ++i;
        }
        i = 0;
        while (i < this.layoutLevelCells.length) {
            if (this.buttonLevelCells[i] != null) {
                this.buttonLevelCells[i].setOnClickListener(null);
            }
            if (this.buttonLevelDetail[i] != null) {
                this.buttonLevelDetail[i].setOnClickListener(null);
            }
            ++i;
        }
        i = 0;
        while (i < this.sliders.length) {
            this.sliders[i].setListener(null);
            ++i;
        }
        this.buttonBack = null;
        this.buttonHelp = null;
        this.viewDisableScreen = null;
        this.layoutHelp = null;
        this.buttonMovie = null;
        i = 0;
        while (i < this.layoutGroups.length) {
            this.layoutGroups[i] = null;
            ++i;
        }
        this.layoutGroups = null;
        i = 0;
        while (i < this.layoutLevelCells.length) {
            this.imageLevelSelected[i] = null;
            this.buttonLevelDetail[i] = null;
            this.buttonLevelCells[i] = null;
            this.layoutLevelCells[i] = null;
            ++i;
        }
        i = 0;
        while (i < this.layoutZones.length) {
            this.layoutZones[i] = null;
            ++i;
        }
        this.layoutZones = null;
        i = 0;
        while (i < this.sliders.length) {
            this.sliders[i] = null;
            ++i;
        }
        this.sliders = null;
        i = 0;
        while (i < this.sliderValueTexts.length) {
            int j = 0;
            while (j < this.sliderValueTexts[i].length) {
                this.sliderValueTexts[i][j] = null;
                ++j;
            }
            this.sliderValueTexts[i] = null;
            ++i;
        }
        this.sliderValueTexts = null;
        this.levelControllers = null;
        // The handler is released last; onPause has already removed every posted timeout.
        this.handler = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaches from the shared CheckVersionUp instance and removes every pending timeout, so
        // none runs while the screen is paused.
        this.versionChecker.setListener(null);
        this.handler.removeCallbacks(this.listeningModeTimeoutTask);
        int i = 0;
        while (i < this.levelControllers.length) {
            this.handler.removeCallbacks(this.levelControllers[i].sender);
            ++i;
        }
        this.handler.removeCallbacks(this.networkStandbyTimeoutTask);
        this.handler.removeCallbacks(this.hdmiSetupTimeoutTask);
        this.handler.removeCallbacks(this.hdmiCecTimeoutTask);
        this.handler.removeCallbacks(this.hdmiArcTimeoutTask);
        this.handler.removeCallbacks(this.pqlsTimeoutTask);
        this.handler.removeCallbacks(this.standbyThroughTimeoutTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Marks this screen in shared memory, shows or hides the movie button, and starts a
        // YouTube check with a listener for this screen. It then runs the same refresh and query
        // round as onForeground.
        this.appMemory.selectedIndex = 20;
        this.updateEcoMovieVisibility();
        this.versionChecker.setListener(new EcoManagerDownloadListener(this));
        this.versionChecker.startYouTubeCheck();
        this.onForeground();
    }

    @Override
    protected final void onStandbyThroughUpdated() {
        this.handler.removeCallbacks(this.standbyThroughTimeoutTask);
        this.receivedMask |= this.standbyThroughBit;
        if (63 == this.receivedMask) {
            this.showLevelIndicator(this.currentEcoLevel());
        }
        this.RespCommandGetEco(eCommandGet.GET_STANDBY_THROUGH);
    }

    @Override
    protected final void onHdmiOutAssignUpdated() {
        // The zone 4 row depends on the HDMI out assignment, so zone visibility is recomputed
        // before the query is acknowledged.
        this.updateZoneVisibility();
        this.RespCommandGetEco(eCommandGet.GET_HDMI_OUT_ASSIGN);
    }

    @Override
    protected final void onHdmiControlUpdated() {
        this.handler.removeCallbacks(this.hdmiSetupTimeoutTask);
        this.receivedMask |= this.hdmiSetupBit;
        if (63 == this.receivedMask) {
            this.showLevelIndicator(this.currentEcoLevel());
        }
        this.RespCommandGetEco(eCommandGet.GET_HDMI_SETUP_CONTROL);
    }

    @Override
    protected final void onHdmiCecUpdated() {
        this.handler.removeCallbacks(this.hdmiCecTimeoutTask);
        this.receivedMask |= this.hdmiCecBit;
        if (63 == this.receivedMask) {
            this.showLevelIndicator(this.currentEcoLevel());
        }
        this.RespCommandGetEco(eCommandGet.GET_HDMI_CEC_CONTROL);
    }

    @Override
    protected final void onHdmiArcUpdated() {
        this.handler.removeCallbacks(this.hdmiArcTimeoutTask);
        this.receivedMask |= this.hdmiArcBit;
        if (63 == this.receivedMask) {
            this.showLevelIndicator(this.currentEcoLevel());
        }
        this.RespCommandGetEco(eCommandGet.GET_HDMI_ARC);
    }

    @Override
    protected final void onHdmiPqlsUpdated() {
        this.handler.removeCallbacks(this.pqlsTimeoutTask);
        this.receivedMask |= this.pqlsBit;
        if (63 == this.receivedMask) {
            this.showLevelIndicator(this.currentEcoLevel());
        }
        this.RespCommandGetEco(eCommandGet.GET_HDMI_PQLS_MODE);
    }

}
