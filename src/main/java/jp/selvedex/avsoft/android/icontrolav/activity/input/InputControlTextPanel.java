/*
 * Shows the receiver's input-control list as plain text in up to 8 fixed text views. attachView
 * finds those views by resource name and fills them. onShow writes the first items' names and
 * blanks the rest. attachView must run before onShow, because detachContext empties the view slots
 * and release drops the array.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.inputcontrol.InputControl;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.inputcontrol.InputControlItemInfo;

/**
 * Panel that shows the items of input control as text only.
 *
 */
public final class InputControlTextPanel extends InputControlPresenter {
    /**
     * The layout provides a fixed number of message views, and this count limits both the lookup
     * and the displayed items.
     */
    private final int maxItems = 8;
    private TextView[] messageViews = null;

    /**
     * Create a presenter.
     */
    public InputControlTextPanel() {
        super();
        messageViews = new TextView[maxItems];
    }

    /**
     * Create a panel.
     *
     * @param context Context
     * @param inflater LayoutInflater
     * @param id Input number
     */
    public InputControlTextPanel(Context context, LayoutInflater inflater, int id) {
        this();
        this.context = context;
        this.inflater = inflater;
        index = id;
    }

    /**
     * Clear the message views.
     */
    @Override
    public final void detachContext() {
        for(int i = 0; i < maxItems; i++) {
            messageViews[i] = null;
        }
    }

    @Override
    public final void attachView(View rootView) {
        for(int i = 0; i < maxItems; i++) {
            // Builds names TxtMessage01 to TxtMessage08 (for i = 0 the name is TxtMessage01) and
            // looks up each one's id at runtime.
            String pattern = "TxtMessage%02d";
            String idName = String.format(pattern, i+1);
            int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
            messageViews[i] = ((TextView)rootView.findViewById(id));
        }
        onShow();
    }

    /**
     * Show the item names of the input control list.
     */
    @Override
    public final void onShow() {
        InputControl inputControl = memory.avrRemote.status.inputControl;
        int num = inputControl.listState.items.size();
        if(maxItems < num) {
            num = maxItems;
        }
        for(int i = 0; i < num; i++) {
            InputControlItemInfo item = (InputControlItemInfo)inputControl.listState.items.get(i);
            messageViews[i].setText(item.itemName);
        }

        // Blanks the remaining views so names from a longer earlier list do not stay. Example:
        // with 3 items, views 3 to 7 are set to empty.
        for(int i = num; i < maxItems; i++) {
            messageViews[i].setText("");
        }
    }

    @Override
    public final void release() {
        messageViews = null;
        super.release();
    }
}
