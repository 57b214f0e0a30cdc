/*
 * Supplies the rows of a listening-mode category list. onOpen copies the category records of the
 * model's listening-mode table into modes, and getItemAt, getItemCount, bindView and
 * findSelectedIndex read that list by row position. A row counts as current when its record code
 * matches the category picked by the high bits (mask 0xF00) of status.listeningMode. selectItemAt
 * returns the chosen record's position. In demo mode only, it also steps status.listeningMode
 * itself by walking the per-category mode lists. onClose and onDispose empty modes, so onOpen must
 * refill the list before it is read again.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.listeningmode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.surround.Record;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.surround.TableEntry;
import jp.selvedex.avsoft.android.icontrolav2013.R;

public final class OtherModeListSource extends ModeListSource {
    /**
     * Shared application memory. Every read of the status and the model table goes through it, and
     * onDispose sets it to null.
     */
    private MemoryManager appMemory = MemoryManager.getInstance();
    /**
     * Category Records kept by onOpen, in table order. A row position is an index into this list.
     */
    private ArrayList modes = new ArrayList();

    public OtherModeListSource() {
        // Initial value for the inherited selectedIndex field. findSelectedIndex works out the
        // current row from the status instead.
        this.selectedIndex = 2;
    }

    // Maps the category bits of the current listening mode to a list category
    private boolean isActiveMode(int index) {
        // The parameter is a record code, not a row position. Example: listeningMode 0x105 masks
        // to 0x100 (256), so only the record with code 2 is current. Masks 0x400 through 0x800 all
        // select code 0, and any other mask matches no record.
        switch (this.appMemory.avrRemote.status.listeningMode & 0xF00) {
            case 0:
                return index == 1;
            case 256:
                return index == 2;
            case 512:
                return index == 3;
            case 768:
                return index == 4;
            case 1024:
            case 1280:
            case 1536:
            case 1792:
            case 2048:
                return index == 0;
            default:
                return false;
        }
    }

    @Override
    public final Object getItemAt(int position) {
        // Rows past the end of modes yield null rather than throwing.
        if (position < this.modes.size()) {
            return ((Record) this.modes.get(position)).label;
        }
        return null;
    }

    @Override
    public final void onOpen() {
        // modes is rebuilt from the table on every open, so no record from an earlier open
        // remains. A null categories array leaves the list empty.
        Record[] recs = this.appMemory.avrRemote.avrModel.listeningModeTable.categories;
        this.modes.clear();
        if (recs != null) {
            for (int i = 0; i < recs.length; i++) {
                // A category-4 record is kept only while thx is set. Every
                // other category is always kept.
                if (4 != recs[i].code || this.appMemory.avrRemote.avrModel.thx) {
                    this.modes.add(recs[i]);
                }
            }
        }
    }

    @Override
    public final void bindView(int position, View view) {
        View vThick = view.findViewById(R.id.ViewThickCell);
        View vThin = view.findViewById(R.id.ViewThinCell);
        ImageView iv = view.findViewById(R.id.ImageViewListeningModeSelected);
        TextView tvName = view.findViewById(R.id.TextViewLmOtherName);
        TextView tvMode = view.findViewById(R.id.TextViewCurrentListeningMode);
        ImageView mark = view.findViewById(R.id.ImageViewCurrentMark);
        // More than four categories use the thin cell and four or fewer use the thick one. The
        // choice depends only on the count, not on the row.
        if (this.modes.size() > 4) {
            vThick.setVisibility(View.GONE);
            vThin.setVisibility(View.VISIBLE);
        } else {
            vThick.setVisibility(View.VISIBLE);
            vThin.setVisibility(View.GONE);
        }
        // Positions beyond modes fall through to the blank-row branch at the end.
        if (position < this.modes.size()) {
            // isActive is computed once and drives both the selection icon and whether the
            // current-mode name is shown.
            boolean isActive = isActiveMode(((Record) this.modes.get(position)).code);
            if (isActive) {
                iv.setVisibility(View.VISIBLE);
            } else {
                iv.setVisibility(View.INVISIBLE);
            }
            tvName.setText(((Record) this.modes.get(position)).label);
            if (isActive) {
                ArrayList al;
                // Codes 0 to 4 pick the matching categoryNModes list. The current mode name and
                // mark appear only when that category holds more than one entry, so a single-entry
                // category shows just its label.
                switch (((Record) this.modes.get(position)).code) {
                    case 0:
                        al = this.appMemory.avrRemote.avrModel.listeningModeTable.category0Modes;
                        break;
                    case 1:
                        al = this.appMemory.avrRemote.avrModel.listeningModeTable.category1Modes;
                        break;
                    case 2:
                        al = this.appMemory.avrRemote.avrModel.listeningModeTable.category2Modes;
                        break;
                    case 3:
                        al = this.appMemory.avrRemote.avrModel.listeningModeTable.category3Modes;
                        break;
                    case 4:
                        al = this.appMemory.avrRemote.avrModel.listeningModeTable.category4Modes;
                        break;
                    default:
                        al = null;
                        break;
                }
                if (al.size() > 1) {
                    // The name is looked up from the full listening mode together with the codec
                    // reported in extraStatus.
                    tvMode.setText(this.appMemory.avrRemote.avrModel.listeningModeTable.getModeName(this.appMemory.avrRemote.status.listeningMode, this.appMemory.avrRemote.status.extraStatus.codec));
                    tvMode.setVisibility(View.VISIBLE);
                    mark.setVisibility(View.VISIBLE);
                } else {
                    tvMode.setVisibility(View.INVISIBLE);
                    mark.setVisibility(View.INVISIBLE);
                }
            } else {
                tvMode.setVisibility(View.INVISIBLE);
                mark.setVisibility(View.INVISIBLE);
            }
            return;
        }
        // Blank row: hide the icon, name, mode text and mark so a reused view shows nothing from
        // an earlier binding.
        iv.setVisibility(View.INVISIBLE);
        tvName.setText("");
        tvMode.setVisibility(View.INVISIBLE);
        mark.setVisibility(View.INVISIBLE);
    }

    @Override
    public final int selectItemAt(int position) {
        // Out-of-range positions return -1 and change nothing.
        if (position < this.modes.size()) {
            int mode;
            Record rec = (Record) this.modes.get(position);
            // The record's position field is returned whether or not demo mode is on.
            int ret = rec.position;
            // In demo mode the next listening mode is picked locally
            if (this.appMemory.demoMode) {
                // mode stays -1 until an entry with a name is found. trg is the category code of
                // the tapped row.
                mode = -1;
                int trg = rec.code;
                int cur = this.appMemory.avrRemote.status.listeningMode;
                int iCategory = -1;
                // The search starts in the list for the current mode's category. Unlike
                // isActiveMode, any mask other than 0, 0x100, 0x200 and 0x300 starts at list 5
                // here.
                switch (cur & 0xF00) {
                    case 0:
                        iCategory = 1;
                        break;
                    case 256:
                        iCategory = 2;
                        break;
                    case 512:
                        iCategory = 3;
                        break;
                    case 768:
                        iCategory = 4;
                        break;
                    default:
                        iCategory = 5;
                        break;
                }
                // At most six lists are tried. The search moves to the next list, with 5 wrapping
                // to 0, whenever no mode was chosen.
                for (int j = 0; j < 6; j++) {
                    int i;
                    ArrayList al;
                    switch (iCategory) {
                        case 0:
                            al = this.appMemory.avrRemote.avrModel.listeningModeTable.category0Modes;
                            break;
                        case 1:
                            al = this.appMemory.avrRemote.avrModel.listeningModeTable.category1Modes;
                            break;
                        case 2:
                            al = this.appMemory.avrRemote.avrModel.listeningModeTable.category2Modes;
                            break;
                        case 3:
                            al = this.appMemory.avrRemote.avrModel.listeningModeTable.category3Modes;
                            break;
                        case 4:
                            al = this.appMemory.avrRemote.avrModel.listeningModeTable.category4Modes;
                            break;
                        case 5:
                            al = this.appMemory.avrRemote.avrModel.listeningModeTable.category5Modes;
                            break;
                        default:
                            al = null;
                            break;
                    }
                    if (al != null) {
                        for (i = 0; i < al.size(); i++) {
                            // Finds the current mode in this list. The break below ends the scan
                            // after the first match, whether or not a mode was chosen.
                            if (((TableEntry) al.get(i)).code == cur) {
                                int index = 0;
                                // Tapping the row of the category that already holds the current
                                // mode steps to the next entry of the same list. Tapping another
                                // category starts at entry 0 of that category's list.
                                if (trg == ((TableEntry) al.get(i)).subCode) {
                                    index = i + 1;
                                } else {
                                    switch (trg) {
                                        case 0:
                                            al = this.appMemory.avrRemote.avrModel.listeningModeTable.category0Modes;
                                            break;
                                        case 1:
                                            al = this.appMemory.avrRemote.avrModel.listeningModeTable.category1Modes;
                                            break;
                                        case 2:
                                            al = this.appMemory.avrRemote.avrModel.listeningModeTable.category2Modes;
                                            break;
                                        case 3:
                                            al = this.appMemory.avrRemote.avrModel.listeningModeTable.category3Modes;
                                            break;
                                        case 4:
                                            al = this.appMemory.avrRemote.avrModel.listeningModeTable.category4Modes;
                                            break;
                                        case 5:
                                            al = this.appMemory.avrRemote.avrModel.listeningModeTable.category5Modes;
                                            break;
                                        default:
                                            al = null;
                                            break;
                                    }
                                }
                                if (al != null) {
                                    // Scans at most al.size() entries from index, wrapping to 0,
                                    // and takes the first entry with a non-empty name. Example: a
                                    // list of 4 with the current mode at i = 3 in the same
                                    // category gives index 4, which wraps to 0. If entry 0 has an
                                    // empty name, entry 1 is taken.
                                    for (int cnt = 0; cnt < al.size(); cnt++) {
                                        if (index >= al.size()) {
                                            index = 0;
                                        }
                                        TableEntry te = (TableEntry) al.get(index);
                                        if (!te.name.equals("")) {
                                            mode = te.code;
                                            break;
                                        }
                                        index++;
                                    }
                                }
                                break;
                            }
                        }
                    }
                    // No candidate in this list, so move on to the next category list, wrapping
                    // after 5.
                    if (mode < 0) {
                        iCategory++;
                        if (iCategory >= 6) {
                            iCategory = 0;
                        }
                    } else {
                        break;
                    }
                }
                // Only a found mode is written back. If all six lists fail, the status is left as
                // it was.
                if (mode >= 0) {
                    this.appMemory.avrRemote.status.listeningMode = mode;
                }
            }
            return ret;
        }
        return -1;
    }

    @Override
    public final void onClose() {
        // Releases the rows, so onOpen must run again before the list is read.
        this.modes.clear();
    }

    @Override
    public final int getItemCount() {
        return this.modes.size();
    }

    @Override
    public final int findSelectedIndex() {
        // Returns the first row whose category matches the current mode, or -1 when none does.
        // Example: a mask of 0x300 needs code 4, which onOpen drops when thx is not set.
        for (int idx = 0; idx < this.modes.size(); idx++) {
            if (isActiveMode(((Record) this.modes.get(idx)).code)) {
                return idx;
            }
        }
        return -1;
    }

    @Override
    public final void onDispose() {
        // After this, modes and appMemory are null, so no other method of this instance may be
        // called.
        this.modes.clear();
        this.modes = null;
        this.appMemory = null;
        super.onDispose();
    }
}
