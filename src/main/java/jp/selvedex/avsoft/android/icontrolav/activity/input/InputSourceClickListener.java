/*
 * Handles taps on the input-source list.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.view.View;
import android.widget.AdapterView;

import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.inputselector.InputSource;

final class InputSourceClickListener implements AdapterView.OnItemClickListener {
    final InputSelectActivity owner;

    InputSourceClickListener(InputSelectActivity activity) {
        owner = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The add row shows the Spotify alert and the pending row does nothing. Any other row sends
        // an input command.
        if (owner.isAddItemPosition(position)) {
            owner.showSpotifyAlert();
        } else if (!owner.isPendingItemPosition(position)) {
            InputSource item = (InputSource) owner.currentItems.get(position);
            // When a switch is pending, the tapped row is the current input and the model supports
            // direct input, a key is sent first. Code 17 sends iPod/USB key 18, and any other code
            // sends HMG key 31. For example, tapping 17 then sends key 18 and then input 17.
            if (owner.pendingSwitch && item.code == owner.getCurrentInputCode() && owner.appMemory.avrRemote.avrModel.supportsDirectInput(item.code)) {
                if (item.code == 17) {
                    owner.connectionManager.sendAvrIpodUsbKey(18);
                } else {
                    owner.connectionManager.sendAvrHmgKey(31);
                }
            }
            // Sent for every ordinary row, whether or not a key went first.
            owner.sendInputCommand(item.code);
        }
    }
}
