/*
 * Each run makes a single call into the owning activity's scrollToCurrentInput, so every post
 * repeats the scroll.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

/**
 * Runnable wrapper so scrollToCurrentInput can be posted.
 */
final class ScrollToInputTask implements Runnable {
    final InputSelectActivity owner;

    ScrollToInputTask(InputSelectActivity activity) {
        owner = activity;
    }

    @Override
    public final void run() {
        owner.scrollToCurrentInput();
    }
}
