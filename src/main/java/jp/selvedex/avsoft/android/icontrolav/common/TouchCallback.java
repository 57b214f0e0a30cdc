package jp.selvedex.avsoft.android.icontrolav.common;

/**
 * Marks an object that carries the outcome of a key touch (see PlaybackPanel.createTouchCallback).
 */
public interface TouchCallback {
}
