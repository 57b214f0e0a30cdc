/*
 * Each run makes a single call into refreshSubHdmiOut on the owning activity, and the task holds
 * nothing else.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

/**
 * Runnable wrapper so refreshSubHdmiOut can be posted.
 */
final class SubHdmiOutQueryTask implements Runnable {
    final InputSelectActivity owner;

    SubHdmiOutQueryTask(InputSelectActivity activity) {
        owner = activity;
    }

    @Override
    public final void run() {
        owner.refreshSubHdmiOut();
    }
}
