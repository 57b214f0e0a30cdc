/*
 * Shows the portal with tab effects and refreshes its tabs after a round of status queries to the
 * receiver. queueCommands fills the queue with the queries the model supports, and
 * sendFirstCommand sends only the head. Each reply callback passes its query to cmdDone, which
 * removes it and sends the next head. When the queue empties, queueReady becomes true and the tabs
 * are redrawn once. Until then, the callbacks skip their own tab refresh. onResume runs
 * onForeground, which starts a round only while the app is active and the shared ready flag is
 * clear.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.portal;

import android.os.Bundle;
import android.view.KeyEvent;

import java.util.ArrayList;

import jp.selvedex.avsoft.android.icontrolav.activity.ScreenType;
import jp.selvedex.avsoft.android.icontrolav.activity.StackRootActivity;
import jp.selvedex.avsoft.android.icontrolav.activity.TransitionBarActivity;
import jp.selvedex.avsoft.android.icontrolav.common.AppLog;
import jp.selvedex.avsoft.android.icontrolav.common.Common;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav2013.R;

public class Fy14PortalActivity extends TransitionBarActivity {
    /**
     * Effects on the main and sub tab rows. They are attached in onCreate, started in onResume and
     * stopped by getSlideDistanceReset.
     */
    private final TabScaleEffect effect1 = new MainTabScaleEffect(this, new float[]{0.76f, 1.66f, 0.76f});
    private final TabScaleEffect effect2 = new SubTabScaleEffect(this, new float[]{0.2f, 0.69f, 1.42f, 0.69f, 0.2f});
    /**
     * Pending status queries in send order. Only the head is sent and awaited at any time.
     */
    private final ArrayList queue = new ArrayList();
    /**
     * True once every queued query has been answered. Until then, the reply callbacks skip
     * updateTabs.
     */
    private boolean queueReady = false;

    private void cmdDone(eCommandGet cmd) {
        // Replies that arrive while the queue is empty change nothing.
        if (this.queue.size() != 0) {
            // Whether the reply answers the head decides if the next query is sent. A reply for a
            // later entry only removes that entry.
            boolean head = cmd == this.queue.get(0);
            // The loop runs backward so that removal keeps lower indexes valid. Every copy of cmd
            // is removed.
            for (int i = this.queue.size() - 1; i >= 0; i--) {
                if (cmd == this.queue.get(i)) {
                    this.queue.remove(i);
                }
            }
            if (this.queue.size() != 0) {
                if (head) {
                    sendFirstCommand();
                }
            } else {
                // On the last reply, the round is marked done and the tabs are refreshed once.
                // Example: with queue [GET_POWER_MAIN, GET_POWER_ZONE2], the main reply removes
                // the head and sends the zone-2 query, and the zone-2 reply empties the queue and
                // lands here.
                this.queueReady = true;
                updateTabs();
            }
        }
    }

    static void scrollToScreen(Fy14PortalView view, ScreenType screen) {
        // Scrolls so that the item of the given screen type sits at slot count / 2 + 1 - i.
        // Example: 5 slots and a match at i = 1 give 2 + 1 - 1 = 2. With several matches the last
        // one wins, and with none nothing scrolls.
        int count = view.getItemList().size();
        for (int i = 0; i < count; i++) {
            if (screen == ((PortalScreenItem) view.getItemList().get(i)).getScreenType()) {
                view.scrollTo((float) (view.getSlotCount() / 2 + 1 - i));
            }
        }
    }

    private void getSlideDistanceReset() {
        // Stops both tab effects and drops the zone pop-over listeners. Called on pause and when a
        // snapshot is ready.
        this.effect1.stop();
        this.effect2.stop();
        super.clearZonePopOverListeners();
    }

    private void queueCommands() {
        // A new round discards any queries still unanswered.
        this.queue.clear();
        if (this.appMemory.avrRemote.avrModel.hdmiOutAssignSupported) {
            this.queue.add(eCommandGet.GET_HDMI_OUT_ASSIGN);
        }
        if (this.appMemory.avrRemote.avrModel.standbyThroughSupported) {
            this.queue.add(eCommandGet.GET_STANDBY_THROUGH);
        }
        // Main power is queried in every round, while the other queries depend on model support.
        // The order of these adds is the send order.
        this.queue.add(eCommandGet.GET_POWER_MAIN);
        if (this.appMemory.avrRemote.avrModel.zone2Supported) {
            this.queue.add(eCommandGet.GET_POWER_ZONE2);
        }
        if (this.appMemory.avrRemote.avrModel.zone3Supported) {
            this.queue.add(eCommandGet.GET_POWER_ZONE3);
        }
        if (this.appMemory.avrRemote.avrModel.zone4Supported) {
            this.queue.add(eCommandGet.GET_POWER_ZONE4);
        }
        // queueReady is cleared before sending, so replies in this round don't refresh the tabs
        // one by one.
        this.queueReady = false;
        sendFirstCommand();
    }

    private void sendFirstCommand() {
        // Sends only the head; later entries wait for cmdDone. An empty queue sends nothing.
        if (this.queue.size() > 0) {
            switch ((eCommandGet) this.queue.get(0)) {
                case GET_HDMI_OUT_ASSIGN:
                    this.connectionManager.getHdmiOutAssign();
                    return;
                case GET_STANDBY_THROUGH:
                    this.connectionManager.getStandbyThrough();
                    return;
                case GET_POWER_MAIN:
                    this.connectionManager.getPower();
                    return;
                case GET_POWER_ZONE2:
                    this.connectionManager.getZone2Power();
                    return;
                case GET_POWER_ZONE3:
                    this.connectionManager.getZone3Power();
                    return;
                case GET_POWER_ZONE4:
                    this.connectionManager.getZone4Power();
                    return;
                default:
                    AppLog.error("PORTAL", "Illegal Command");
                    return;
            }
        }
    }

    @Override
    protected final void onPowerChanged() {
        // Mode 0 is paired with the main power reply. The tabs refresh here only outside a query
        // round, and then the reply is removed from the queue.
        if (this.appMemory.appSettings.mode == 0 && this.queueReady) {
            updateTabs();
        }
        cmdDone(eCommandGet.GET_POWER_MAIN);
    }

    @Override
    protected final void onSnapshotReady() {
        getSlideDistanceReset();
    }

    @Override
    protected final void onTabStateChanged() {
        this.effect1.refresh();
        this.effect2.refresh();
    }

    @Override
    protected final void onZone2PowerChanged() {
        // Counts as the zone-2 reply. appMemory.appSettings.mode 1 stands for zone 2.
        if (1 == this.appMemory.appSettings.mode && this.queueReady) {
            updateTabs();
        }
        cmdDone(eCommandGet.GET_POWER_ZONE2);
    }

    @Override
    protected final void onZone3PowerChanged() {
        // Counts as the zone-3 reply, for appMemory.appSettings.mode 2.
        if (2 == this.appMemory.appSettings.mode && this.queueReady) {
            updateTabs();
        }
        cmdDone(eCommandGet.GET_POWER_ZONE3);
    }

    @Override
    protected final void onZone4PowerChanged() {
        // Counts as the zone-4 reply, for appMemory.appSettings.mode 3.
        if (3 == this.appMemory.appSettings.mode && this.queueReady) {
            updateTabs();
        }
        cmdDone(eCommandGet.GET_POWER_ZONE4);
    }

    @Override
    protected final void onSleepOff() {
        super.onSleepOff();
        // A round starts only while the app is active and ready is clear. ready is then cleared,
        // so a set flag suppresses exactly one round.
        if (Common.eAppStatus.APL_STATUS_ACTIVE == MemoryManager.getInstance().appStatus) {
            if (!MemoryManager.getInstance().ready) {
                queueCommands();
            }
            MemoryManager.getInstance().ready = false;
        }
    }

    @Override
    protected final void onForeground() {
        super.updateZoneButtonState();
        // The tabs are redrawn at once from the stored state, before any new replies arrive.
        updateTabs();
        if (Common.eAppStatus.APL_STATUS_ACTIVE == MemoryManager.getInstance().appStatus) {
            if (!MemoryManager.getInstance().ready) {
                queueCommands();
            }
            MemoryManager.getInstance().ready = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContainerLayout(R.layout.layout_portal_fy14);
        this.effect1.attach(TransitionBarActivity.getMainTabs());
        this.effect2.attach(TransitionBarActivity.getSubTabs());
        // The activity starts with no pending queries.
        this.queue.clear();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK. It flags a pending save, returns to the stack root and
        // consumes the event.
        if (keyCode == 4) {
            MemoryManager.getInstance().pendingSave = true;
            navigateAndFinish(StackRootActivity.class);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        getSlideDistanceReset();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The tabs are reset and the effects restarted on every resume. onForeground may then
        // start a new query round.
        resetTabs();
        this.effect1.start();
        this.effect2.start();
        MemoryManager.getInstance().selectedIndex = 3;
        onForeground();
    }

    @Override
    protected final void onStandbyThroughUpdated() {
        // The standby-through reply affects the tabs for mode 0 only, and only outside a query
        // round.
        if (this.appMemory.appSettings.mode == 0 && this.queueReady) {
            updateTabs();
        }
        cmdDone(eCommandGet.GET_STANDBY_THROUGH);
    }

    @Override
    protected final void onHdmiOutAssignUpdated() {
        // Beyond what the superclass does, this reply only advances the queue.
        super.onHdmiOutAssignUpdated();
        cmdDone(eCommandGet.GET_HDMI_OUT_ASSIGN);
    }
}
