/*
 * Feeds the input-source list. There are three kinds of row: the add row, the pending row and one
 * row per InputSource in currentItems. getView sets each row's name, icon, selection mark and
 * sub-selection button, and attaches an InputCellClickListener with the row's position. The row
 * count comes from the activity, not from currentItems.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.info.AvrInfo;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.inputselector.InputSource;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.inputcontrol.InputControl;
import jp.selvedex.avsoft.android.icontrolav2013.R;

public final class InputSelectAdapter extends BaseAdapter {
    final InputSelectActivity owner;

    public InputSelectAdapter(InputSelectActivity activity) {
        super();
        owner = activity;
    }

    @Override
    public final int getCount() {
        return owner.getListItemCount();
    }

    @Override
    public final Object getItem(int arg0) {
        return owner.currentItems.get(arg0);
    }

    @Override
    public final long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // Recycled rows are reused and only inflated when none is given. A recycled row can
        // therefore keep earlier visibilities, which is why every branch below sets every value.
        if (view == null) {
            view = owner.getLayoutInflater().inflate(R.layout.layout_input_select_cell, null);
            view.setVisibility(View.VISIBLE);
        }

        View selectionMark = view.findViewById(R.id.ImageViewInputselSelected);
        View icon = view.findViewById(R.id.ImageViewParts);
        TextView label = (TextView) view.findViewById(R.id.TextViewInputselParts);
        View selectedImageView = view.findViewById(R.id.ImgBtnInputSel);

        int visToSelect; // Visibility of selection mark
        int visToCell; // Visibility of the sub-selection button
        int iconRes;
        String name;

        if (owner.isAddItemPosition(i)) { // Spotify
            name = InputControl.sourceNames[3];
            visToCell = owner.isSourceListMode()?View.VISIBLE:View.INVISIBLE;
            visToSelect = visToCell;
            iconRes = R.drawable.control_inputsel_spotify;

        } else if (owner.isPendingItemPosition(i)) {
            // The remote key mode is used directly as an index into sourceNames, so it must lie
            // inside that array.
            int sourceIndex = owner.appMemory.avrRemote.status.inputControl.getRemoteKeyMode();
            name = InputControl.sourceNames[sourceIndex];
            visToCell = View.VISIBLE;
            visToSelect = View.VISIBLE;

            switch (sourceIndex) {
                case 1:
                    iconRes = R.drawable.avr13_32k_ip_is_1673;
                    break;
                case 2:
                    iconRes = R.drawable.control_inputsel_mediasrv;
                    break;
                default:
                    // 0 as a background resource clears the icon.
                    iconRes = 0;
                    break;
            }

        } else { // Dynamic items
            InputSource item = (InputSource) owner.currentItems.get(i);
            name = item.name;

            // The mark shows only in the normal list, when no switch is pending, and on the row
            // whose code equals the current input. For example, code 0x11 is marked when the
            // current input is 0x11 and no switch is pending.
            if (!owner.isSourceListMode() && !owner.pendingSwitch && item.code == owner.getCurrentInputCode()) {
                visToSelect = View.VISIBLE;
            } else {
                visToSelect = View.INVISIBLE;
            }

            // The icon is looked up by labelKey among the drawables. A name that is not found
            // gives 0, which leaves no icon.
            iconRes = owner.getResources().getIdentifier(item.labelKey, "drawable", owner.getPackageName());

            // Code 0x19 shows its button only when category 1 is valid.
            if (0x19 == item.code) {
                if (true == owner.appMemory.isCategoryValid(1)) {
                    visToCell = View.VISIBLE;
                } else {
                    visToCell = View.INVISIBLE;
                }
            } else {
                AvrInfo avrInfo = owner.appMemory.avrRemote.avrModel;
                boolean isKnownItem = false;
                // Other codes show the button only on a model with directSupported and only for
                // the listed codes. For example, 0x11 is VISIBLE on such a model and INVISIBLE on
                // any other model.
                if (avrInfo.directSupported) {
                    switch (item.code) {
                        case 0x02:
                        case 0x11:
                        case 0x1a:
                        case 0x1b:
                        case 0x26:
                        case 0x27:
                        case 0x28:
                        case 0x29:
                        case 0x2a:
                        case 0x2c:
                        case 0x2d:
                            isKnownItem = true;
                            break;
                    }
                }

                if (isKnownItem) {
                    visToCell = View.VISIBLE;
                } else {
                    visToCell = View.INVISIBLE;
                }
            }
        }

        selectionMark.setVisibility(visToSelect);
        icon.setBackgroundResource(iconRes);
        label.setText(name);
        selectedImageView.setVisibility(visToCell);
        // Set on every bind because a recycled row may have served a different position.
        selectedImageView.setOnClickListener(new InputCellClickListener(this, i));
        return view;
    }
}
