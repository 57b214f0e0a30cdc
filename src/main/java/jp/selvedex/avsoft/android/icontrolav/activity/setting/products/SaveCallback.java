/*
 * Completion callback that ListItemClickListener passes to connectWithoutSearch; when it fires, it
 * calls onConnectionLost on the listener's activity.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting.products;

import jp.selvedex.avsoft.android.icontrolav.communication.SimpleCallback;

final class SaveCallback implements SimpleCallback {
    final ListItemClickListener owner;

    SaveCallback(final ListItemClickListener ownerListener) {
        owner = ownerListener;
    }

    @Override
    public final void onComplete() {
        owner.activity.onConnectionLost();
    }

}
