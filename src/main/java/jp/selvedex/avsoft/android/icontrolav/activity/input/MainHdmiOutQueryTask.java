/*
 * Each run makes a single call into the owning activity's refreshMainHdmiOut, and the task keeps
 * no state of its own.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

/**
 * Runnable wrapper so refreshMainHdmiOut can be posted.
 */
final class MainHdmiOutQueryTask implements Runnable {
    final InputSelectActivity owner;

    MainHdmiOutQueryTask(InputSelectActivity activity) {
        owner = activity;
    }

    @Override
    public final void run() {
        owner.refreshMainHdmiOut();
    }
}
