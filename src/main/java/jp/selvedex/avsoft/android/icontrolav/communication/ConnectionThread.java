/*
 * Runs the connection sequence for device categories 0 and 1 on its own HandlerThread. Public
 * methods post tasks to communication.handler, and the static helpers and private steps update the
 * shared Communication object and the per-category DeviceMemory entries. connect, startSearch or
 * startConnect records the pending categories as bits in connectFlags and then handles one
 * category at a time: resolve the device to use, optionally run a network search, ask
 * communication.connector to connect, and call advance once that category is settled. Results come
 * back through handleConnectResult, onDriverStatus and onDescriptionReceived, which set status
 * flags, errorCode and retry state. The busy flag set by cancel makes the main steps end the
 * sequence early through advance(null).
 */
package jp.selvedex.avsoft.android.icontrolav.communication;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.ArrayList;

import jp.selvedex.avsoft.android.controlpoint.ControlPoint;
import jp.selvedex.avsoft.android.controlpoint.DiscoveredDevice;
import jp.selvedex.avsoft.android.icontrolav.common.AppLog;
import jp.selvedex.avsoft.android.icontrolav.common.Common;
import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceInfo;
import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceMemory;

/**
 * targets and handler stay null until onLooperPrepared runs on the new thread, and finish sets
 * them back to null, so code that reaches findTarget or posts to handler depends on the thread
 * having started.
 */
final class ConnectionThread extends HandlerThread {
    final Communication communication;
    /**
     * Bound to the main looper in onLooperPrepared; StartTask, StopTask and CompleteTask are
     * posted here, so they run on the main thread.
     */
    Handler handler = null;
    StartStopListener pendingCallback = null;
    /**
     * Holds the two ImageSlot objects made in onLooperPrepared, one per category index; findTarget
     * looks a slot up by its index.
     */
    ArrayList targets = null;
    /**
     * Caches the device list from one ControlPoint search so both categories of a sequence share
     * it; connect and startSearch drop it at the start, and advance drops it when the sequence
     * ends.
     */
    ArrayList discovered = null;
    /**
     * Bit 1 marks category 0 and bit 2 marks category 1 as still pending; for example,
     * connect(255) with both entries ready and not failed gives 3, and advance clears each bit as
     * its category finishes.
     */
    int connectFlags = 0;
    /**
     * Replaced by every sequence start and by reconnectAll, and cleared by clearCallback and
     * finish.
     */
    SimpleCallback connectCallback = null;
    /**
     * When true, processSearchResults starts the connect step as soon as the search leaves
     * statusFlag1 at YES; it is reset to false after one use.
     */
    private boolean connectOnYes;
    /**
     * Allows one extra search after a failed or impossible connect; it is cleared before that
     * search runs, so a second failure does not search again.
     */
    private boolean retryOnFail;
    /**
     * When true in auto mode, connectSequence adds the selected device to entry.devices if no
     * device with the same MAC is already listed.
     */
    private boolean addAutoTarget;
    /**
     * When true, processSearchResults selects the only device found if the entry has no selected
     * device yet.
     */
    private boolean searchedAlready;
    /**
     * Set once search results have been processed; onConnectResult then reports an unknown failure
     * as code 10 instead of 9.
     */
    private boolean searchActive;
    /**
     * Passed to connector.connect by connectSequence for the normal connect step.
     */
    StatusListener connectListener = new CommEventForwarder(this);
    /**
     * Passed to connector.connect in the demo paths and in connectNextCategory.
     */
    StatusListener searchListener = new ForwardListener(this);

    public ConnectionThread(Communication communication, String name) {
        super(name);
        this.communication = communication;
    }

    /**
     * Target 1 reads category 0 with the "AVR:" prefix and target 2 reads category 1 with "BDP:".
     * Any other target, or a missing entry, gives an empty string; an entry that is not ready
     * gives the prefix plus "----". Otherwise okText is chosen only when getTargetStatus returns
     * 0, so every non-zero status shows errorText.
     */
    static String buildStatusLabel(ConnectionThread thread, int target, String okText, String errorText) {
        String prefix = "";
        DeviceMemory entry = null;
        switch (target) {
            case 1:
                prefix = "AVR:";
                entry = thread.communication.memoryStore.getCategory(0);
                break;
            case 2:
                prefix = "BDP:";
                entry = thread.communication.memoryStore.getCategory(1);
                break;
            default:
                break;
        }

        if (entry == null) {
            return "";
        }
        if (!entry.ready) {
            return prefix + "----";
        }
        return thread.getTargetStatus(target) == 0 ? prefix + okText : prefix + errorText;
    }

    /**
     * Handles the connector's result for one category. Result 0 marks flags 2 to 5 as YES and
     * moves on. Any other result disconnects, removes the connector entry, records an error code
     * and then either retries with a search, waits for the description check, or moves on.
     */
    private void onConnectResult(int category, int result) {
        DeviceMemory entry = this.communication.memoryStore.getCategory(category);
        // While busy is set, or when the entry is missing, the else branch only cleans up and
        // calls advance(null), which ends the whole sequence rather than moving to the next
        // category.
        if (entry != null && !this.communication.busy) {
            // The connect request is no longer in flight, so onDescriptionReceived stops treating
            // a later mismatch as an error inside the sequence.
            entry.sentFlag = false;
            if (result == 0) {
                entry.statusFlag2 = Common.eFlgStatus.YES;
                entry.statusFlag3 = Common.eFlgStatus.YES;
                entry.statusFlag4 = Common.eFlgStatus.YES;
                entry.statusFlag5 = Common.eFlgStatus.YES;
                this.communication.memoryStore.resetManualAddress(category);
                // The description is sent only for the category named in
                // appSettings.pushconTarget, and only when both the device address and the
                // description path are known; the string is the IP address followed by the path.
                if (this.communication.memoryStore.appSettings.pushconTarget == category && entry.selectedDevice != null
                        && entry.descriptionPath != null) {
                    this.sendDescription(entry.selectedDevice.ipAddress + entry.descriptionPath);
                }

                this.advance(entry);
            } else {
                // The entry is disconnected and its connector entry removed before the error is
                // recorded, so a retry search or the next category starts from a clean connector
                // state.
                this.disconnect(entry);
                this.communication.connector.removeEntry(category);
                boolean retry;
                // Each result maps to a code for setConnectStatus. Result 2 gives 16, 3 gives 17,
                // 4 gives 15, 5 gives 13 and 6 gives 18; anything else gives 9 or 10. For example,
                // result 3 on category 1 sets statusFlag4 to NO and errorCode to 217. Only result
                // 5 turns off the retry.
                switch (result) {
                    case 2:
                        entry.statusFlag3 = Common.eFlgStatus.NO;
                        this.setConnectStatus(category, 16);
                        retry = true;
                        break;
                    case 3:
                        entry.statusFlag4 = Common.eFlgStatus.NO;
                        this.setConnectStatus(category, 17);
                        retry = true;
                        break;
                    case 4:
                        entry.statusFlag5 = Common.eFlgStatus.NO;
                        this.setConnectStatus(category, 15);
                        retry = true;
                        break;
                    case 5:
                        entry.statusFlag5 = Common.eFlgStatus.NO;
                        this.setConnectStatus(category, 13);
                        retry = false;
                        break;
                    case 6:
                        this.setConnectStatus(category, 18);
                        retry = true;
                        break;
                    default:
                        // searchActive tells a failure after a search (10) apart from a failure on
                        // a connect that had no search (9).
                        if (!this.searchActive) {
                            this.setConnectStatus(category, 9);
                        } else {
                            this.setConnectStatus(category, 10);
                        }
                        retry = true;
                        break;
                }

                // The retry happens only when the sequence allows it and the result allows it.
                // retryOnFail is cleared first, so the retried search cannot lead to another
                // retry.
                if (this.retryOnFail && retry) {
                    this.retryOnFail = false;
                    this.search(entry);
                } else {
                    // For a manual address whose description download was started, a result of 2
                    // or 3 sets errorFlag. The final decision is then left to
                    // onDescriptionReceived, and advance is not called here.
                    if (Common.eSettingIpAddress.IP_ADDRESS_MANUAL == entry.connectType && entry.receivedFlag
                            && (2 == result || 3 == result)) {
                        entry.errorFlag = true;
                        AppLog.info("Communication", "Connect Judge By Description");
                    }

                    // Without that deferral the category counts as finished, and advance moves to
                    // the next pending category or ends the sequence.
                    if (!entry.errorFlag) {
                        AppLog.error("Communication", "Connect Result Error");
                        this.advance(entry);
                    }
                }
            }
        } else {
            if (entry != null) {
                entry.sentFlag = false;
                this.disconnect(entry);
                this.communication.connector.removeEntry(category);
            }

            this.advance((DeviceMemory) null);
        }

    }

    /**
     * Starts the description download for a category through its ImageSlot, with a ResponseHandler
     * that carries the entry. A missing slot or entry does nothing. receivedFlag records that a
     * download was started, which the manual-address check in onConnectResult depends on.
     */
    private void connectTarget(int category, boolean force) {
        ImageSlot slot = this.findTarget(category);
        if (slot != null) {
            DeviceMemory entry = this.communication.memoryStore.getCategory(category);
            if (entry != null) {
                ResponseHandler listener = new ResponseHandler(this, entry);
                entry.receivedFlag = true;
                slot.startDownload(force, listener);
            }
        }

    }

    /**
     * Sends the description string to a service in the app's own package through an explicit
     * Intent. It does nothing when the context is gone or Common.appStatus is not 0. The service
     * is started only if the PackageManager resolves it; otherwise the call is just logged.
     * Callers pass null at the start of each sequence and on reconnect.
     */
    private void sendDescription(String description) {
        if (this.communication.context != null && 0 == Common.appStatus) {
            AppLog.debug("+PU+", "DMR Description : " + description);
            Intent intent = new Intent("jp.selvedex.avsoft.android.pushcon.CHANGE_TERGET_DEVICE");
            intent.setComponent(new ComponentName(this.communication.context.getPackageName(),
                    "jp.selvedex.avsoft.android.pushcon.PushConService"));
            intent.putExtra("EXTRA_DESCRIPTION", description);
            if (this.communication.context.getPackageManager().resolveService(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                this.communication.context.startService(intent);
            } else {
                AppLog.debug("+PU+", "Not Exist +PU+ Service");
            }
        }

    }

    /**
     * Sends a null description through sendDescription, under the same context and appStatus
     * conditions.
     */
    static void clearDescription(ConnectionThread thread) {
        thread.sendDescription((String) null);
    }

    /**
     * This runs only once per entry and sequence, because onDescriptionReceived sets the entry's
     * timeoutFlag (cleared by resetFlags when a sequence starts).
     */
    static void requestDescription(ConnectionThread thread, int category) {
        // force is true here, while onDriverStatus starts the same download with force false after
        // a successful driver report.
        DeviceMemory entry = thread.communication.memoryStore.getCategory(category);
        if (entry != null && !entry.timeoutFlag) {
            thread.connectTarget(category, true);
        }
    }

    /**
     * Static entry point that forwards a connector result to onConnectResult.
     */
    static void handleConnectResult(ConnectionThread thread, int category, int result) {
        thread.onConnectResult(category, result);
    }

    /**
     * The description may be null when none was received. That case only marks timeoutFlag
     * and runs the mismatch handling.
     */
    static void onDescriptionReceived(ConnectionThread thread, int category, DeviceInfo description) {
        // Passed to ConnectFailHandler; it is false when the description confirms a device that
        // needs no new notification.
        boolean notifyAfter = true;
        DeviceMemory entry = thread.communication.memoryStore.getCategory(category);
        if (entry != null) {
            ImageSlot slot = thread.findTarget(category);
            if (slot != null) {
                // Marks the description step as done for this entry, which stops
                // requestDescription from starting another forced download.
                entry.timeoutFlag = true;
                // errorFlag is set by onConnectResult when a manual connect failed with result 2
                // or 3 and the verdict was left to the description. It is read once here and
                // cleared, so it affects only this call.
                boolean judgedByDescription = entry.errorFlag;
                entry.errorFlag = false;
                // true when the description points to another device than the selected one
                boolean changed;
                if (description != null) {
                    AppLog.debug("Communication", "Description Get");
                    changed = entry.selectedDevice != null
                            && (!entry.selectedDevice.ipAddress.equalsIgnoreCase(description.ipAddress)
                            || !entry.selectedDevice.macAddress.equalsIgnoreCase(description.macAddress));
                } else {
                    AppLog.info("Communication", "Description Not Get");
                    changed = false;
                }

                // isModelRegistered is also called with a null description, and its answer still
                // decides the mismatch branches below.
                boolean matched = thread.communication.memoryStore.isModelRegistered(category, description);
                if (description != null && !matched) {
                    AppLog.info("Communication", "Description info is not match target ID.");
                }

                // While a connect is in flight (sentFlag), a description that does not match the
                // category fails the connect with result 2, which records code 16 and may start a
                // retry search.
                if (entry.sentFlag && !matched) {
                    AppLog.info("Communication", "Different Category Error (In Sequence)");
                    thread.communication.connector.removeEntry(category);
                    thread.onConnectResult(category, 2);
                } else {
                    // For a verdict left to the description, a mismatch becomes a result-2
                    // failure. A match that points at the same device counts as finished and
                    // advances. Only a match that points at a different device goes on to update
                    // the entry.
                    if (judgedByDescription) {
                        if (!matched) {
                            AppLog.info("Communication", "Different Category Error (After Sequence)");
                            thread.onConnectResult(category, 2);
                            return;
                        }
                        if (!changed) {
                            AppLog.error("Communication", "Connect Result Error");
                            thread.advance(entry);
                            return;
                        }
                    }

                    if (description != null && matched) {
                        // notifyAfter works out as follows. Changed with a connect in flight
                        // removes the connector entry and keeps it true. Changed with no connect
                        // in flight stays true only for a verdict left to the description.
                        // Unchanged is always false.
                        if (changed) {
                            if (entry.sentFlag) {
                                thread.communication.connector.removeEntry(category);
                            } else if (!judgedByDescription) {
                                notifyAfter = false;
                            }
                        } else {
                            notifyAfter = false;
                        }

                        ReadyCallback listener = new ConnectFailHandler(thread, notifyAfter, entry);
                        // The slot's own memory store is consulted by the slot's index. With no
                        // entry there, the listener runs at once on this thread instead of
                        // applying the description.
                        DeviceMemory slotEntry = slot.owner.memoryStore.getCategory(slot.index);
                        if (slotEntry == null) {
                            int slotCategory = slot.index;
                            listener.onReady();
                        } else {
                            // new Handler() binds to the calling thread's looper, so this must run
                            // on a thread with a looper. ApplyEntryTask itself runs on the main
                            // looper and gets this handler as its way back.
                            Handler callerHandler = new Handler();
                            new Handler(Looper.getMainLooper()).post(
                                    new ApplyEntryTask(slot, slotEntry, description, listener, callerHandler));
                        }
                    }
                }
            }
        }
    }

    /**
     * busy is cleared first so an earlier cancel does not stop this. Every entry is disconnected
     * before memoryStore.initDemoData; with connect, all categories (mask 255) start again.
     */
    static void reconnectAll(ConnectionThread thread, boolean resetState, boolean connect, SimpleCallback callback) {
        thread.connectCallback = callback;
        thread.communication.busy = false;
        for (int index = 0; index < thread.communication.memoryStore.categories.size(); index++) {
            DeviceMemory entry = (DeviceMemory) thread.communication.memoryStore.categories.get(index);
            // Every category is disconnected regardless of the flags; resetState also removes each
            // connector entry, before the memory store is rebuilt.
            thread.disconnect(entry);
            if (resetState) {
                thread.communication.connector.removeEntry(entry.categoryNumber);
            }
        }

        thread.communication.memoryStore.initDemoData(resetState);
        if (connect) {
            thread.connect(255, callback);
        } else {
            // Without a new connect, no sequence will call notifyChanged later, so it is called
            // here after the description is cleared.
            thread.sendDescription((String) null);
            thread.notifyChanged();
        }
    }

    /**
     * Sets up the per-sequence flags for connect (STATUS_START_CONNECT). A manual address turns
     * off retry, auto-connect, auto-add and single-device selection. Every other connect type
     * turns all four on. It then goes straight to connectSequence without a search.
     */
    private void resetFlags(DeviceMemory entry) {
        switch (entry.connectType) {
            case IP_ADDRESS_MANUAL:
                this.retryOnFail = false;
                this.connectOnYes = false;
                this.addAutoTarget = false;
                this.searchedAlready = false;
                break;
            default:
                this.retryOnFail = true;
                this.connectOnYes = true;
                this.addAutoTarget = true;
                this.searchedAlready = true;
        }

        this.searchActive = false;
        this.connectSequence(entry);
    }

    /**
     * Encodes the category and step as one number: prefix 1 for category 0 and 2 for category 1,
     * times 100, plus the code. For example, category 0 with code 16 gives 116, and category 1
     * with code 0 (Wi-Fi error) gives 200. Other categories leave errorCode unchanged.
     */
    private void setConnectStatus(int category, int code) {
        int prefix = 0;
        switch (category) {
            case 0:
                prefix = 1;
                break;
            case 1:
                prefix = 2;
        }

        if (prefix > 0) {
            this.communication.errorCode = prefix * 100 + code;
        }

    }

    /**
     * Asks the service to finish under the same conditions as sendDescription, then drops all
     * state, stops the ControlPoint, quits this looper and clears Communication.instance. After
     * this, the async methods do nothing because communication.handler is null.
     */
    static void finish(ConnectionThread thread) {
        if (thread.communication.context != null && Common.appStatus == 0) {
            AppLog.debug("+PU+", "Finish Service");
            Intent intent = new Intent("jp.selvedex.avsoft.android.pushcon.FINISH_SERVICE");
            intent.setComponent(new ComponentName(thread.communication.context.getPackageName(),
                    "jp.selvedex.avsoft.android.pushcon.PushConService"));
            if (thread.communication.context.getPackageManager().resolveService(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                thread.communication.context.startService(intent);
            } else {
                AppLog.debug("+PU+", "Not Exist +PU+ Service");
            }
        }

        thread.connectCallback = null;
        // Each slot's download is cancelled before the list is cleared and set to null.
        for (int index = 0; index < thread.targets.size(); index++) {
            ((ImageSlot) thread.targets.get(index)).cancelDownload();
        }
        thread.targets.clear();
        thread.targets = null;
        thread.discovered = null;
        thread.pendingCallback = null;
        thread.handler = null;
        thread.communication.handler = null;
        thread.communication.context = null;
        if (thread.communication.deviceInfo != null) {
            thread.communication.deviceInfo.stop();
            thread.communication.deviceInfo = null;
        }
        thread.communication.worker = null;
        // The looper is quit after the worker and handlers are cleared, so tasks already queued
        // behind this one do not run.
        thread.getLooper().quit();
        thread.communication.connector = null;
        Communication.instance = null;
        AppController.getInstance().onCommunicationClosed();
    }

    static void skipCategory(ConnectionThread thread, int category) {
        thread.connectNextCategory(category);
    }

    /**
     * Records a driver connect or disconnect report for one category in statusFlag2. On success it
     * also starts the unforced description download. On failure it records code 11, for example
     * 111 for category 0.
     */
    static void onDriverStatus(ConnectionThread thread, int category, int result) {
        DeviceMemory entry = thread.communication.memoryStore.getCategory(category);
        if (entry != null) {
            Common.eFlgStatus previous = entry.statusFlag2;
            if (result == 0) {
                entry.statusFlag2 = Common.eFlgStatus.YES;
                thread.connectTarget(category, false);
            } else {
                AppLog.error("Communication", "Notify disconnection from Driver(Category:" + category + ")");
                thread.setConnectStatus(category, 11);
                entry.statusFlag2 = Common.eFlgStatus.NO;
            }

            // StartTask is posted only when statusFlag2 actually changed, and StopTask whenever it
            // is NO. A change from YES to NO therefore posts both, StartTask first. Nothing is
            // posted after shutdown has set notificationsSuspended.
            if (entry.statusFlag2 != previous && !thread.communication.notificationsSuspended && thread.handler != null) {
                thread.handler.post(new StartTask(thread));
            }

            if (entry.statusFlag2 == Common.eFlgStatus.NO && !thread.communication.notificationsSuspended
                    && thread.handler != null) {
                thread.handler.post(new StopTask(thread));
            }
        }
    }

    /**
     * Starts a sequence in STATUS_SEARCH mode, where each pending category is searched on the
     * network before any connect. Clearing discovered forces a fresh ControlPoint search instead
     * of reusing older results.
     */
    static void startSearch(ConnectionThread thread, int mask, SimpleCallback callback) {
        thread.connectCallback = callback;
        thread.communication.status = Communication.eStatusConnect.STATUS_SEARCH;
        thread.communication.errorCode = 0;
        thread.communication.busy = false;
        thread.connectFlags = 0;
        thread.sendDescription((String) null);
        if (thread.discovered != null) {
            thread.discovered.clear();
            thread.discovered = null;
        }

        int size = thread.communication.memoryStore.categories.size();
        for (int index = 0; index < size; index++) {
            DeviceMemory entry = (DeviceMemory) thread.communication.memoryStore.categories.get(index);
            int bit;
            switch (entry.categoryNumber) {
                case 0:
                    bit = 1;
                    break;
                case 1:
                    bit = 2;
                    break;
                default:
                    bit = 0;
                    break;
            }

            // A category takes part only if its bit is in mask and its entry is ready and not
            // failed. Its connector entry is removed first so the sequence begins without a
            // connection.
            if ((mask & bit) != 0 && entry.ready && !entry.failed) {
                thread.communication.connector.removeEntry(entry.categoryNumber);
                thread.connectFlags |= bit;
                // Outside demo mode every status flag goes to UNKNOWN and resolveDescription picks
                // the device. In demo mode the flags are left as they are.
                if (!thread.communication.memoryStore.demoMode) {
                    entry.statusFlag1 = Common.eFlgStatus.UNKNOWN;
                    entry.statusFlag2 = Common.eFlgStatus.UNKNOWN;
                    entry.statusFlag3 = Common.eFlgStatus.UNKNOWN;
                    entry.statusFlag4 = Common.eFlgStatus.UNKNOWN;
                    entry.statusFlag5 = Common.eFlgStatus.UNKNOWN;
                    entry.resetFlags();
                    thread.resolveDescription(entry);
                } else {
                    thread.connectFlags |= bit;
                }
            }
        }

        if (thread.communication.memoryStore.demoMode) {
            // The demo path waits up to 2 seconds (20 steps of 100 ms) unless cancelled. It then
            // connects the first selected device through searchListener, or skips to the next
            // category that has one.
            for (int wait = 0; wait < 20 && !thread.communication.busy; wait++) {
                try {
                    Thread.sleep(100L);
                } catch (Exception e) {
                }
            }

            DeviceMemory first = thread.selectEntry(thread.connectFlags);
            if (first != null) {
                if (first.selectedDevice != null) {
                    thread.communication.connector.connect(first.categoryNumber, first.selectedDevice, thread.searchListener);
                    return;
                }

                thread.connectNextCategory(first.categoryNumber);
                return;
            }

            thread.advance((DeviceMemory) null);
            return;
        }

        // Without Wi-Fi, errorCode becomes 1 with no category prefix, and advance(null) ends the
        // sequence at once.
        if (!Common.getInstance().isWifiConnected()) {
            AppLog.error("Communication", "Wifi Error!!");
            thread.communication.errorCode = 1;
            thread.advance((DeviceMemory) null);
        } else {
            DeviceMemory first = thread.selectEntry(thread.connectFlags);
            if (first != null) {
                thread.connectAfterSearch(first);
            } else {
                thread.advance((DeviceMemory) null);
            }
        }
    }

    /**
     * Prepares the flags for STATUS_SEARCH and runs the search. Retry and single-device selection
     * are always off. Auto mode connects only when the search confirms the device (connectOnYes),
     * while manual mode just searches and moves on.
     */
    private void connectAfterSearch(DeviceMemory entry) {
        this.retryOnFail = false;
        this.searchedAlready = false;
        switch (entry.connectType) {
            case IP_ADDRESS_MANUAL:
                this.connectOnYes = false;
                this.addAutoTarget = false;
                break;
            case IP_ADDRESS_AUTO:
            default:
                this.connectOnYes = true;
                this.addAutoTarget = true;
        }

        this.searchActive = false;
        this.search(entry);
    }

    /**
     * Returns category 0 when bit 1 is set and that entry exists, otherwise category 1 when bit 2
     * is set. For example, mask 3 gives category 0, mask 2 gives category 1, and mask 0 gives
     * null.
     */
    private DeviceMemory selectEntry(int mask) {
        DeviceMemory entry = null;
        if ((mask & 1) != 0) {
            entry = this.communication.memoryStore.getCategory(0);
        }

        DeviceMemory result = entry;
        if (entry == null) {
            if ((mask & 2) != 0) {
                result = this.communication.memoryStore.getCategory(1);
            }
        }

        return result;
    }

    /**
     * Uses the same bits as connectFlags: bit 1 disconnects category 0 and bit 2 disconnects
     * category 1.
     */
    static void disconnectTargets(ConnectionThread thread, int mask) {
        if ((mask & 1) != 0) {
            thread.disconnect(thread.communication.memoryStore.getCategory(0));
        }
        if ((mask & 2) != 0) {
            thread.disconnect(thread.communication.memoryStore.getCategory(1));
        }
    }

    /**
     * Starts a sequence in STATUS_CONNECT mode, which connects to the already selected device
     * without searching or resolving it again. discovered is not cleared here.
     */
    static void startConnect(ConnectionThread thread, int mask, SimpleCallback callback) {
        thread.connectCallback = callback;
        thread.communication.status = Communication.eStatusConnect.STATUS_CONNECT;
        thread.communication.errorCode = 0;
        thread.communication.busy = false;
        thread.connectFlags = 0;
        thread.sendDescription((String) null);
        int size = thread.communication.memoryStore.categories.size();
        for (int index = 0; index < size; index++) {
            DeviceMemory entry = (DeviceMemory) thread.communication.memoryStore.categories.get(index);
            int bit;
            switch (entry.categoryNumber) {
                case 0:
                    bit = 1;
                    break;
                case 1:
                    bit = 2;
                    break;
                default:
                    bit = 0;
                    break;
            }

            if ((mask & bit) != 0 && entry.ready && !entry.failed) {
                thread.communication.connector.removeEntry(entry.categoryNumber);
                thread.connectFlags |= bit;
                if (!thread.communication.memoryStore.demoMode) {
                    // statusFlag1 is set to YES rather than UNKNOWN, because this mode treats the
                    // selected target as known without a search.
                    entry.statusFlag1 = Common.eFlgStatus.YES;
                    entry.statusFlag2 = Common.eFlgStatus.UNKNOWN;
                    entry.statusFlag3 = Common.eFlgStatus.UNKNOWN;
                    entry.statusFlag4 = Common.eFlgStatus.UNKNOWN;
                    entry.statusFlag5 = Common.eFlgStatus.UNKNOWN;
                    entry.resetFlags();
                } else {
                    // Demo entries are marked as driver-connected right away. The demo wait below
                    // is 0.5 seconds (5 steps of 100 ms), shorter than in startSearch.
                    thread.connectFlags = bit | thread.connectFlags;
                    entry.statusFlag2 = Common.eFlgStatus.YES;
                }
            }
        }

        if (thread.communication.memoryStore.demoMode) {
            for (int wait = 0; wait < 5 && !thread.communication.busy; wait++) {
                try {
                    Thread.sleep(100L);
                } catch (Exception e) {
                }
            }

            DeviceMemory first = thread.selectEntry(thread.connectFlags);
            if (first != null) {
                if (first.selectedDevice != null) {
                    thread.communication.connector.connect(first.categoryNumber, first.selectedDevice, thread.searchListener);
                    return;
                }

                thread.connectNextCategory(first.categoryNumber);
                return;
            }

            thread.advance((DeviceMemory) null);
            return;
        }

        if (!Common.getInstance().isWifiConnected()) {
            AppLog.error("Communication", "Wifi Error!!");
            thread.communication.errorCode = 1;
            thread.advance((DeviceMemory) null);
        } else {
            DeviceMemory first = thread.selectEntry(thread.connectFlags);
            if (first != null) {
                thread.connectWithFlags(first);
            } else {
                thread.advance((DeviceMemory) null);
            }
        }
    }

    /**
     * Prepares the flags for STATUS_CONNECT. Retry search, connect-after-search and single-device
     * selection are all off, so a category without a selected device ends with code 5. Only the
     * auto-add behaviour depends on the connect type.
     */
    private void connectWithFlags(DeviceMemory entry) {
        this.retryOnFail = false;
        this.connectOnYes = false;
        this.searchedAlready = false;
        switch (entry.connectType) {
            case IP_ADDRESS_MANUAL:
                this.addAutoTarget = false;
                break;
            case IP_ADDRESS_AUTO:
            default:
                this.addAutoTarget = true;
        }

        this.searchActive = false;
        this.connectSequence(entry);
    }

    /**
     * Posts CompleteTask to the main-thread handler. Nothing is posted after cancel has set busy,
     * or when the handler is gone.
     */
    final void notifyChanged() {
        if (!this.communication.busy && this.handler != null) {
            this.handler.post(new CompleteTask(this));
        }

    }

    /**
     * Clears the given category's bit and picks the next pending entry, skipping entries that have
     * no selected device. For example, with connectFlags 3 and category 0, bit 1 is cleared and
     * category 1 is tried. If it has no device, bit 2 is cleared too, and advance(null) ends the
     * sequence.
     */
    private void connectNextCategory(int category) {
        DeviceMemory entry;
        while (true) {
            int bit;
            switch (category) {
                case 0:
                    bit = 1;
                    break;
                case 1:
                    bit = 2;
                    break;
                default:
                    bit = 0;
            }

            this.connectFlags &= ~bit;
            entry = this.selectEntry(this.connectFlags);
            if (entry == null) {
                this.advance((DeviceMemory) null);
                return;
            }

            if (entry.selectedDevice != null) {
                break;
            }

            category = entry.categoryNumber;
        }

        this.communication.connector.connect(entry.categoryNumber, entry.selectedDevice, this.searchListener);
    }

    /**
     * Starts a sequence in STATUS_START_CONNECT mode. This is also the path reconnectAll uses with
     * mask 255.
     */
    final void connect(int mask, SimpleCallback callback) {
        this.connectCallback = callback;
        this.communication.status = Communication.eStatusConnect.STATUS_START_CONNECT;
        this.communication.errorCode = 0;
        this.communication.busy = false;
        this.connectFlags = 0;
        this.sendDescription((String) null);
        if (this.discovered != null) {
            this.discovered.clear();
            this.discovered = null;
        }

        int size = this.communication.memoryStore.categories.size();

        for (int index = 0; index < size; ++index) {
            DeviceMemory entry = (DeviceMemory) this.communication.memoryStore.categories.get(index);
            // category 0 maps to bit 1, category 1 to bit 2
            int bit = 0;
            switch (entry.categoryNumber) {
                case 0:
                    bit = 1;
                    break;
                case 1:
                    bit = 2;
            }

            if ((mask & bit) != 0 && entry.ready && !entry.failed) {
                this.communication.connector.removeEntry(entry.categoryNumber);
                this.connectFlags |= bit;
                // Both branches run resolveDescription. Outside demo mode the flags start UNKNOWN
                // and are filled in by the connect results. Demo entries are marked fully
                // connected at once.
                if (!this.communication.memoryStore.demoMode) {
                    entry.statusFlag1 = Common.eFlgStatus.UNKNOWN;
                    entry.statusFlag2 = Common.eFlgStatus.UNKNOWN;
                    entry.statusFlag3 = Common.eFlgStatus.UNKNOWN;
                    entry.statusFlag4 = Common.eFlgStatus.UNKNOWN;
                    entry.statusFlag5 = Common.eFlgStatus.UNKNOWN;
                    entry.resetFlags();
                    this.resolveDescription(entry);
                } else {
                    entry.statusFlag1 = Common.eFlgStatus.YES;
                    entry.statusFlag2 = Common.eFlgStatus.YES;
                    entry.statusFlag3 = Common.eFlgStatus.YES;
                    entry.statusFlag4 = Common.eFlgStatus.YES;
                    entry.statusFlag5 = Common.eFlgStatus.YES;
                    this.resolveDescription(entry);
                }
            }
        }

        DeviceMemory first;
        if (!this.communication.memoryStore.demoMode) {
            if (Common.getInstance().isWifiConnected()) {
                first = this.selectEntry(this.connectFlags);
                if (first != null) {
                    // Only the first pending category starts here; advance starts each later one
                    // with resetFlags while status stays STATUS_START_CONNECT.
                    this.resetFlags(first);
                    return;
                }

                this.advance((DeviceMemory) null);
                return;
            }

            // After the Wi-Fi error, control falls through to the advance(null) at the end of the
            // method.
            AppLog.error("Communication", "Wifi Error!!");
            this.communication.errorCode = 1;
        } else {
            first = this.selectEntry(this.connectFlags);
            if (first != null) {
                if (first.selectedDevice != null) {
                    this.communication.connector.connect(first.categoryNumber, first.selectedDevice, this.searchListener);
                    return;
                }

                this.connectNextCategory(first.categoryNumber);
                return;
            }
        }

        this.advance((DeviceMemory) null);
    }

    /**
     * Removes the connector entries selected by the same mask bits, without touching the
     * DeviceMemory entries.
     */
    static void resetTargets(ConnectionThread thread, int mask) {
        if ((mask & 1) != 0) {
            thread.communication.connector.removeEntry(0);
        }
        if ((mask & 2) != 0) {
            thread.communication.connector.removeEntry(1);
        }
    }

    /**
     * Chooses the device a category will connect to and stores a copy in selectedDevice. Auto mode
     * keeps the remembered candidate. Manual mode uses the manual device, marking statusFlag1 YES,
     * or nothing if there is none. Any other mode clears the selection.
     */
    private void resolveDescription(DeviceMemory entry) {
        Common.eSettingIpAddress address = Common.eSettingIpAddress.IP_ADDRESS_AUTO;
        if (entry != null) {
            Common.eSettingIpAddress connectType;
            DeviceInfo manual;
            DeviceInfo candidate;
            DeviceInfo copied;
            if (!this.communication.memoryStore.demoMode) {
                connectType = entry.connectType;
                manual = entry.manualDevice;
                candidate = entry.lastMemoryDevice;
                copied = null;
            } else {
                // In demo mode the candidate is taken from selectedDevice.copy() before
                // selectedDevice.clear() runs below. The mode and the manual device come from
                // ipAddressMode and defaultDevice instead of the live settings.
                if (Common.eSettingIpAddress.IP_ADDRESS_AUTO == address && entry.selectedDevice != null) {
                    candidate = entry.selectedDevice.copy();
                } else {
                    candidate = null;
                }

                connectType = entry.ipAddressMode;
                manual = entry.defaultDevice;
                copied = candidate;
            }

            switch (connectType) {
                case IP_ADDRESS_AUTO:
                    break;
                case IP_ADDRESS_MANUAL:
                    if (manual != null) {
                        entry.statusFlag1 = Common.eFlgStatus.YES;
                        candidate = manual;
                        break;
                    }
                    candidate = null;
                    break;
                default:
                    candidate = null;
                    break;
            }

            // The old selection is cleared and dropped even when no candidate replaces it, so an
            // entry can end up with no selected device.
            if (entry.selectedDevice != null) {
                entry.selectedDevice.clear();
                entry.selectedDevice = null;
            }

            if (candidate != null) {
                entry.selectedDevice = candidate.copy();
            }

            // In demo mode the temporary copy has already been copied into selectedDevice, so it
            // is cleared afterwards.
            if (copied != null) {
                copied.clear();
            }
        }

    }

    /**
     * Returns a status code for target 1 (category 0) or 2 (category 1); with no entry the result
     * is 6. Outside demo mode, an entry that is not ready or has failed gives 7, and missing Wi-Fi
     * gives 1. Otherwise the first matching check below decides the result.
     */
    private int getTargetStatus(int target) {
        int result = 6;
        DeviceMemory entry;
        switch (target) {
            case 1:
                entry = this.communication.memoryStore.getCategory(0);
                break;
            case 2:
                entry = this.communication.memoryStore.getCategory(1);
                break;
            default:
                entry = null;
                break;
        }

        if (entry != null) {
            if (this.communication.memoryStore.demoMode) {
                result = entry.ready ? 0 : 7;
            } else {
                boolean noTarget;
                switch (entry.connectType) {
                    case IP_ADDRESS_AUTO:
                        noTarget = entry.devices.size() == 0;
                        break;
                    case IP_ADDRESS_MANUAL:
                        noTarget = entry.manualDevice == null;
                        break;
                    default:
                        noTarget = true;
                        break;
                }

                int status = 1;
                if (entry.ready && !entry.failed) {
                    if (Common.getInstance().isWifiConnected()) {
                        if (noTarget) {
                            status = 2;
                        } else if (Common.eFlgStatus.NO == entry.statusFlag1) {
                            status = 3;
                        } else if (Common.eFlgStatus.NO == entry.statusFlag3) {
                            status = 8;
                        } else if (Common.eFlgStatus.NO == entry.statusFlag4) {
                            status = 9;
                        } else if (Common.eFlgStatus.NO == entry.statusFlag5) {
                            status = 5;
                        } else if (Common.eFlgStatus.UNKNOWN == entry.statusFlag1
                                && Common.eFlgStatus.UNKNOWN == entry.statusFlag2
                                && Common.eFlgStatus.UNKNOWN == entry.statusFlag5) {
                            status = 6;
                        } else if (Common.eFlgStatus.YES != entry.statusFlag2) {
                            status = 4;
                        } else {
                            status = 0;
                        }
                    }
                } else {
                    status = 7;
                }

                result = status;
            }
        }

        return result;
    }

    /**
     * Static access to getTargetStatus for callers outside the instance.
     */
    static int targetStatus(ConnectionThread thread, int target) {
        return thread.getTargetStatus(target);
    }

    /**
     * Drops the stored callback without affecting a sequence that is running.
     */
    static void clearCallback(ConnectionThread thread) {
        thread.connectCallback = null;
    }

    /**
     * Runs or reuses the network search for one category. When busy is set, when Wi-Fi is missing
     * (code 0), or when the ControlPoint fails to start (code 1), it ends the whole sequence with
     * advance(null) rather than skipping the category.
     */
    private void search(DeviceMemory entry) {
        if (this.communication.busy) {
            this.advance((DeviceMemory) null);
        } else if (!Common.getInstance().isWifiConnected()) {
            AppLog.error("Communication", "Wifi Error!!");
            this.setConnectStatus(entry.categoryNumber, 0);
            this.advance((DeviceMemory) null);
        } else if (this.discovered == null) {
            if (this.communication.deviceInfo != null) {
                this.communication.deviceInfo.stop();
            }

            AppLog.debug("Communication", "Make PioCtrlPoint");
            this.communication.deviceInfo = new ControlPoint();
            if (this.communication.deviceInfo.start()) {
                AppLog.debug("Communication", "Device Search Start");
                this.communication.deviceInfo.searchDevices();
                // give the search up to 3 seconds unless cancelled
                for (int wait = 0; wait < 30 && !this.communication.busy; wait++) {
                    try {
                        Thread.sleep(100L);
                    } catch (Exception e) {
                    }
                }
                AppLog.debug("Communication", "Device Search End");
                // The wait ends early on cancel, but processSearchResults then sees busy and ends
                // the sequence.
                this.processSearchResults(entry);
                return;
            }

            this.communication.deviceInfo = null;
            AppLog.error("Communication", "Fail Start PioCtrlPoint.");
            this.setConnectStatus(entry.categoryNumber, 1);
            this.advance((DeviceMemory) null);
        } else {
            AppLog.debug("Communication", "Already executed search");
            this.processSearchResults(entry);
        }
    }

    /**
     * Linear search of targets by slot index. It returns null when no slot matches.
     */
    private ImageSlot findTarget(int category) {
        ImageSlot slot;
        for (int index = 0; index < this.targets.size(); ++index) {
            slot = (ImageSlot) this.targets.get(index);
            if (slot.index == category) {
                return slot;
            }
        }

        slot = null;
        return slot;
    }

    /**
     * Builds "B", then the two target statuses, then errorCode padded to three digits. Statuses 8
     * and 9 are shown as 4. For example, errorCode 116, target 1 status 8 and target 2 status 0
     * give "B40116".
     */
    static String buildStatusCode(ConnectionThread thread) {
        String code = String.format("%1$03d", Integer.valueOf(thread.communication.errorCode));
        int avrStatus = thread.getTargetStatus(1);
        int avr = avrStatus >= 8 ? 4 : avrStatus;
        int bdpStatus = thread.getTargetStatus(2);
        return "B" + avr + (bdpStatus < 8 ? bdpStatus : 4) + code;
    }

    /**
     * Rebuilds entry.devices from the search results that match the category, refreshes the manual
     * and selected devices from them, and sets statusFlag1 and an error code. It then either
     * starts the connect step or advances.
     */
    private void processSearchResults(DeviceMemory entry) {
        boolean connecting = false;
        if (this.communication.busy) {
            this.advance((DeviceMemory) null);
        } else {
            // Set before the results are read, so a later connect failure in this sequence is
            // reported with code 10.
            this.searchActive = true;
            if (this.discovered == null) {
                if (this.communication.deviceInfo != null) {
                    // The ControlPoint list is copied into a new ArrayList on first use; later
                    // categories read the same snapshot.
                    this.discovered = new ArrayList(this.communication.deviceInfo.getDeviceList());
                } else {
                    this.discovered = new ArrayList();
                }
            }

            boolean found = this.discovered.size() != 0;
            // entry.devices is emptied even when nothing was found, so a search with no results
            // leaves the category with no known devices.
            entry.devices.clear();
            if (found) {
                for (int index = 0; index < this.discovered.size(); ++index) {
                    DiscoveredDevice device = (DiscoveredDevice) this.discovered.get(index);
                    String deviceId;
                    // The id is the two characters at index 16 and 17 of uniqueId, and only ids
                    // longer than 18 characters count. Devices with shorter or null ids never
                    // match a category.
                    if (device.uniqueId != null && device.uniqueId.length() > 18) {
                        deviceId = device.uniqueId.substring(16, 18);
                    } else {
                        deviceId = null;
                    }

                    boolean matched = false;
                    if (deviceId != null) {
                        for (int idIndex = 0; idIndex < entry.categoryIds.size(); idIndex++) {
                            if (deviceId.equalsIgnoreCase((String) entry.categoryIds.get(idIndex))) {
                                matched = true;
                                break;
                            }
                        }
                    }

                    if (matched) {
                        DeviceInfo info = new DeviceInfo();
                        if (device.modelName != null) {
                            info.modelName = new String(device.modelName);
                        } else {
                            info.modelName = "";
                        }

                        if (device.macAddress != null) {
                            info.macAddress = new String(device.macAddress);
                        } else {
                            info.macAddress = "";
                        }

                        if (device.ipAddress != null) {
                            info.ipAddress = new String(device.ipAddress);
                        } else {
                            info.ipAddress = "";
                        }

                        if (device.friendlyName != null) {
                            info.friendlyName = new String(device.friendlyName);
                        } else {
                            info.friendlyName = "";
                        }

                        info.deviceId = new String(deviceId);
                        info.portNumber = device.port;
                        info.version = 1;
                        info.companyName = new String("PIONEER");
                        // Any device already listed with the same MAC (case-insensitive) is
                        // removed before the new one is added, so a repeated MAC in the results
                        // keeps only the later record.
                        if (entry.devices.size() != 0) {
                            for (int known = 0; known < entry.devices.size(); ++known) {
                                DeviceInfo knownDevice = (DeviceInfo) entry.devices.get(known);
                                if (info.macAddress.equalsIgnoreCase(knownDevice.macAddress)) {
                                    entry.devices.remove(known);
                                    break;
                                }
                            }
                        }

                        entry.devices.add(info);
                        // The manual device is replaced when its IP matches exactly
                        // (case-sensitive compareTo). In manual mode an existing selection is
                        // replaced by the same discovered record too.
                        if (entry.manualDevice != null && info.ipAddress.compareTo(entry.manualDevice.ipAddress) == 0) {
                            entry.manualDevice = null;
                            entry.manualDevice = info.copy();
                            if (entry.selectedDevice != null && entry.connectType == Common.eSettingIpAddress.IP_ADDRESS_MANUAL) {
                                entry.selectedDevice = null;
                                entry.selectedDevice = info.copy();
                            }
                        }
                    }
                }

                boolean selectedFound = false;
                // Only auto mode looks the selection up by MAC and refreshes it, for example to
                // pick up a changed IP address. In manual mode selectedFound stays false, so
                // statusFlag1 is set to NO here.
                if (entry.selectedDevice != null && entry.connectType == Common.eSettingIpAddress.IP_ADDRESS_AUTO) {
                    for (int index = 0; index < entry.devices.size(); ++index) {
                        DeviceInfo knownDevice = (DeviceInfo) entry.devices.get(index);
                        if (entry.selectedDevice.macAddress.equalsIgnoreCase(knownDevice.macAddress)) {
                            entry.selectedDevice = null;
                            entry.selectedDevice = knownDevice.copy();
                            selectedFound = true;
                            break;
                        }
                    }
                }

                if (selectedFound) {
                    entry.statusFlag1 = Common.eFlgStatus.YES;
                } else {
                    entry.statusFlag1 = Common.eFlgStatus.NO;
                }

                // With an auto selection that was not found, the code is 3. With no selection, or
                // in manual mode, it is 4. A found auto selection records no code.
                if (entry.selectedDevice != null && entry.connectType == Common.eSettingIpAddress.IP_ADDRESS_AUTO) {
                    if (Common.eFlgStatus.NO == entry.statusFlag1) {
                        this.setConnectStatus(entry.categoryNumber, 3);
                    }
                } else {
                    this.setConnectStatus(entry.categoryNumber, 4);
                }
            } else {
                AppLog.error("Communication", "Discoverd Device is None!!");
                entry.statusFlag1 = Common.eFlgStatus.NO;
                this.setConnectStatus(entry.categoryNumber, 2);
            }

            // With searchedAlready set, exactly one matching device and no selection, that device
            // is selected and statusFlag1 becomes YES. With two or more matches nothing is chosen.
            if (this.searchedAlready && entry.selectedDevice == null && 1 == entry.devices.size()) {
                entry.selectedDevice = ((DeviceInfo) entry.devices.get(0)).copy();
                entry.statusFlag1 = Common.eFlgStatus.YES;
                AppLog.debug("Communication", "Already executed search");
            }

            // Only a YES result leads to a connect. Every other outcome finishes the category
            // through advance(entry).
            if (this.connectOnYes && Common.eFlgStatus.YES == entry.statusFlag1) {
                this.connectOnYes = false;
                this.connectSequence(entry);
                connecting = true;
            }

            if (!connecting) {
                this.advance(entry);
            }

        }
    }

    /**
     * Sends the connect request for the selected device. A busy flag or missing Wi-Fi (code 0)
     * ends the whole sequence. Without a selection it retries once through search when allowed,
     * and otherwise records code 5 and moves to the next category.
     */
    private void connectSequence(DeviceMemory entry) {
        if (this.communication.busy) {
            this.advance((DeviceMemory) null);
        } else {
            if (!Common.getInstance().isWifiConnected()) {
                AppLog.error("Communication", "Wifi Error!!");
                this.setConnectStatus(entry.categoryNumber, 0);
                this.advance((DeviceMemory) null);
            } else {
                if (entry.selectedDevice != null) {
                    // The selected device is added to entry.devices only when no listed device has
                    // the same MAC (case-insensitive), so repeated connects do not add duplicates.
                    if (this.addAutoTarget && entry.connectType == Common.eSettingIpAddress.IP_ADDRESS_AUTO) {
                        int index = 0;

                        int size;
                        for (size = entry.devices.size(); index < size; ++index) {
                            DeviceInfo knownDevice = (DeviceInfo) entry.devices.get(index);
                            if (knownDevice.macAddress.equalsIgnoreCase(entry.selectedDevice.macAddress)) {
                                break;
                            }
                        }

                        if (index >= size) {
                            DeviceInfo added = entry.selectedDevice.copy();
                            entry.devices.add(added);
                        }
                    }

                    AppLog.debug("Communication", "Start Connect Sequence");
                    // sentFlag stays true until onConnectResult clears it. In the meantime
                    // onDescriptionReceived treats a mismatch as an error inside the sequence.
                    entry.sentFlag = true;
                    this.communication.connector.connect(entry.categoryNumber, entry.selectedDevice, this.connectListener);
                } else if (this.retryOnFail) {
                    this.retryOnFail = false;
                    this.search(entry);
                } else {
                    this.setConnectStatus(entry.categoryNumber, 5);
                    this.advance(entry);
                }

            }
        }
    }

    /**
     * In demo mode nothing is sent to the connector and statusFlag2 is left unchanged.
     */
    final void disconnect(DeviceMemory entry) {
        AppLog.debug("Communication", "Disconnect");
        if (!this.communication.memoryStore.demoMode) {
            this.communication.connector.processEntry(entry.categoryNumber);
            entry.statusFlag2 = Common.eFlgStatus.NO;
        }

    }

    /**
     * With a finished entry, clears its bit and starts the next pending category in the way the
     * current status requires. With null, or when no category is left, it ends the sequence: the
     * search cache is dropped, CompleteTask is posted unless busy, and status becomes
     * STATUS_STABILITY.
     */
    final void advance(DeviceMemory entry) {
        DeviceMemory next = null;
        if (entry != null) {
            int bit = 0;
            switch (entry.categoryNumber) {
                case 0:
                    bit = 1;
                    break;
                case 1:
                    bit = 2;
            }

            // The state numbers come from communication.getConnectionState and are logged only
            // when logLevel is above 0.
            if (Common.logLevel > 0) {
                String state;
                switch (this.communication.getConnectionState(bit)) {
                    case 0:
                        state = "SUCCESS";
                        break;
                    case 1:
                        state = "WIFI ERROR";
                        break;
                    case 2:
                        state = "NON ANY TARGET ERROR";
                        break;
                    case 3:
                        state = "NON LAST TARGET";
                        break;
                    case 4:
                        state = "CONNECT ERROR";
                        break;
                    case 5:
                        state = "GET INFO ERROR";
                        break;
                    case 6:
                        state = "NO TRY ERROR";
                        break;
                    case 10:
                        state = "GET DESCRIPTION ERROR";
                        break;
                    default:
                        state = "UNKNOWN ERROR";
                }

                AppLog.debug("Communication", "Communication Network Status [" + entry.categoryNumber + "] : " + state);
            }

            this.connectFlags &= ~bit;
            next = this.selectEntry(this.connectFlags);
        }

        if (next != null) {
            // The next category is disconnected before its connect or search starts, so it never
            // begins on an old connection.
            this.disconnect(next);
            // Mode switch: START_CONNECT resolves flags by connect type and connects, SEARCH
            // searches first, and CONNECT connects without searching. Any other status starts
            // nothing.
            switch (this.communication.status) {
                case STATUS_START_CONNECT:
                    this.resetFlags(next);
                    break;
                case STATUS_SEARCH:
                    this.connectAfterSearch(next);
                    break;
                case STATUS_CONNECT:
                    this.connectWithFlags(next);
                    break;
                default:
                    break;
            }
        } else {
            if (this.discovered != null) {
                this.discovered.clear();
                this.discovered = null;
            }

            // notifyChanged runs before status changes to STATUS_STABILITY, but CompleteTask is
            // only posted here and runs later on the main looper.
            this.notifyChanged();
            this.communication.status = Communication.eStatusConnect.STATUS_STABILITY;
        }

    }

    /**
     * Only sets busy; each step checks the flag and ends the sequence. Search waits stop early,
     * and no completion task is posted while busy stays set.
     */
    public final void cancel() {
        this.communication.busy = true;
    }

    /**
     * This and the following async methods wrap one request in a task posted to
     * communication.handler. They do nothing once that handler is null, for example after finish.
     */
    public final void disconnectAsync(int target) {
        if (this.communication.handler != null) {
            this.communication.handler.post(new DisconnectTask(this, target));
        }
    }

    public final void connectAsync(int mask, SimpleCallback callback) {
        if (this.communication.handler != null) {
            this.communication.handler.post(new PostRequestTask(this, mask, callback));
        }

    }

    public final void setResultCallback(StartStopListener listener) {
        if (this.communication.handler != null) {
            this.communication.handler.post(new SetObserverTask(this, listener));
        }
    }

    public final void reconnect(boolean resetState, boolean connect, SimpleCallback callback) {
        if (this.communication.handler != null) {
            this.communication.handler.post(new ExecuteTask(this, resetState, connect, callback));
        }
    }

    public final void notifyChangedAsync() {
        if (this.communication.handler != null) {
            this.communication.handler.post(new NotifyChangedTask(this));
        }
    }

    public final void endConnectionsAsync(int target) {
        if (this.communication.handler != null) {
            this.communication.handler.post(new EndConnectionsTask(this, target));
        }

    }

    public final void connectAsyncNoSearch(int mask, SimpleCallback callback) {
        if (this.communication.handler != null) {
            this.communication.handler.post(new RequestTask(this, mask, callback));
        }

    }

    /**
     * cancel and the suspended notifications take effect at once, so a running sequence stops
     * early and onDriverStatus posts no more tasks before ShutdownTask runs.
     */
    public final void shutdown() {
        this.cancel();
        this.communication.notificationsSuspended = true;
        if (this.communication.handler != null) {
            this.communication.handler.post(new ShutdownTask(this));
        }
    }

    public final void searchAsync(int mask, SimpleCallback callback) {
        if (this.communication.handler != null) {
            this.communication.handler.post(new SearchTask(this, mask, callback));
        }

    }

    @Override
    protected final void onLooperPrepared() {
        super.onLooperPrepared();
        // Slots are created for indices 0 and 1, matching the two categories used throughout;
        // findTarget returns null for any other index.
        this.targets = new ArrayList();
        this.targets.add(new ImageSlot(this.communication, 0));
        this.targets.add(new ImageSlot(this.communication, 1));
        this.handler = new Handler(Looper.getMainLooper());
    }
}
