package jp.selvedex.avsoft.android.icontrolav.activity.input;

import jp.selvedex.avsoft.android.icontrolav.common.TouchCallback;

/**
 * Touch outcome of one play key: which key (slot 0 to 8) and whether it was pressed or released.
 */
final class KeyTouchCallback implements TouchCallback {
    final PlaybackPanel owner;
    final int key;
    final boolean pressed;

    KeyTouchCallback(PlaybackPanel panelView, int key, boolean pressed) {
        owner = panelView;
        this.key = key;
        this.pressed = pressed;
    }
}
