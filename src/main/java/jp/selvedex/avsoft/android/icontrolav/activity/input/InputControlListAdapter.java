/*
 * Binds the input-control list to list cells. Each row is either a page-change cell or an item
 * from the receiver's list state, as resolveRow on the presenter decides. Binding picks an icon,
 * which is a bundled drawable or album art taken from the presenter's most-recent-first icon cache
 * or loaded from a URL that CellImageCallback adds to that cache. Each bind attaches fresh click,
 * long-press and touch listeners for its position, and records the position-to-view pair in cells.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import jp.selvedex.avsoft.android.icontrolav.custom.BitmapLoadCallback;
import jp.selvedex.avsoft.android.icontrolav.custom.UrlImageView;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.info.AvrInfo;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.inputcontrol.InputControlItemInfo;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.inputcontrol.InputControlState;
import jp.selvedex.avsoft.android.icontrolav2013.R;

final class InputControlListAdapter extends BaseAdapter {
    final InputControlListPresenter activity;
    /**
     * Holds CellEntry objects. recordCell keeps at most one entry per position and one per view.
     */
    final ArrayList cells = new ArrayList();
    private final BitmapLoadCallback bitmapCallback = new CellImageCallback(this);

    InputControlListAdapter(InputControlListPresenter activity) {
        this.activity = activity;
    }

    InputControlListAdapter(InputControlListPresenter activity, byte unused) {
        this(activity);
    }

    /**
     * Reusing a placed cell throws an exception, so delete a recorded cell.
     */
    private void recordCell(int position, View cell) {
        CellEntry entry;
        int size = cells.size();
        // Walks from the end so that removing an index never shifts entries not yet checked. With
        // size 3 it visits indexes 2, 1, 0.
        for(int i = 0; i < size; i++) {
            entry = (CellEntry)cells.get(size - i - 1);
            // A recycled view moves to a new position, so both its old entry and any other view
            // still recorded for this position are dropped.
            if(entry.position == position || entry.view == cell) {
                cells.remove(size - i - 1);
            }
        }

        entry = new CellEntry(activity, position, cell);
        cells.add(entry);
    }

    void clearCells() {
        cells.clear();
    }

    @Override
    public final int getCount() {
        int count = 0;
        if(!activity.attached && activity.inflater != null) {
            if(activity.memory.avrRemote.avrModel.supportsZone2Input(activity.index)) {
                // With paging, there is one row per index in the current page range, plus one for
                // each page-change cell. Example: a range of 10 with both prev and next pages
                // gives 12.
                if(activity.paging != null) {
                    count = activity.paging.range.length;
                    if(activity.hasPrevPage()) {
                        count++;
                    }
                    if(activity.hasNextPage()) {
                        count++;
                    }
                }
            } else {
                count = activity.memory.avrRemote.status.inputControl.listState.cursorState.page;
            }
        }
        return count;
    }

    @Override
    public final Object getItem(int position) {
        CellEntry entry = null;
        for(int i = 0; i < cells.size(); i++) {
            entry = (CellEntry)cells.get(i);
            if(position == entry.position) {
                break;
            }
            entry = null;
        }
        return entry;
    }

    @Override
    public final long getItemId(int position) {
        return (long)position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v;
        View cell = convertView;
        if(cell == null) {
            cell = activity.inflater.inflate(R.layout.layout_input_control_list_cell, null);
            cell.setVisibility(View.VISIBLE);
        }

        View listContent = cell.findViewById(R.id.LayoutCellListContent);
        View indent = cell.findViewById(R.id.ViewIndent);
        v = cell.findViewById(R.id.LayoutItemMark);
        UrlImageView pageImage = (UrlImageView)cell.findViewById(R.id.ImageItemMark);
        TextView title = (TextView)cell.findViewById(R.id.ItemTitle);
        View nextLayerImage = cell.findViewById(R.id.ImageNextLayer);
        View layoutPageChange = cell.findViewById(R.id.LayoutCellPageChange);
        View pageChageMarkImage = cell.findViewById(R.id.ImagePageChangeMark);
        View buttonEnableCover = cell.findViewById(R.id.ViewCellButton);
        View buttonDisableCover = cell.findViewById(R.id.ViewInvalidCover);

        // Clears any image or pending load that a recycled cell still holds from its previous row.
        pageImage.reset();

        ItemRef itemRef = activity.resolveRow(position);
        // kind 1 and 2 are the page change cells
        if(1 == itemRef.kind || 2 == itemRef.kind) {
            buttonDisableCover.setVisibility(View.INVISIBLE);
            listContent.setVisibility(View.INVISIBLE);
            v = pageChageMarkImage;
            // The mark's background is a level-list: level 1 or 2, the row kind, chooses which
            // page-change mark shows.
            v.getBackground().setLevel(itemRef.kind);
            layoutPageChange.setVisibility(View.VISIBLE);
        } else {
            InputControlState listState = activity.memory.avrRemote.status.inputControl.listState;
            InputControlItemInfo item = (InputControlItemInfo)listState.items.get(itemRef.index);

            boolean showIcon = true;
            // The icon column is hidden on page 3, and on page 0 when the third text-state value
            // is positive. In those cases the indent view takes its place.
            switch(listState.page) {
            case 0:
                if(listState.textState.data[2] > 0) {
                    showIcon = false;
                }
                break;
            case 3:
                showIcon = false;
                break;
            }

            if(showIcon) {
                final int itemId;
                // itemType 0 to 5 indexes iconIds. Any other type gives 0, which later means no
                // image.
                if(0 <= item.itemType && item.itemType <= 5) {
                    if(2 == item.itemType) {
                        AvrInfo avrInfo = activity.memory.avrRemote.avrModel;
                        int currentInput = activity.index;
                        boolean useArt = false;
                        // Folder-type items (itemType 2) use the album-art drawable only when the
                        // model enables album art and the current input is one of the cases
                        // listed.
                        if(avrInfo.albumArtEnabled) {
                            switch(currentInput) {
                            case 38:
                            case 44:
                            case 45:
                                useArt = true;
                                break;
                            }
                        }
                        if(useArt) {
                            itemId = R.drawable.avr13_32k_ip_lm_1658;
                        } else {
                            itemId = activity.iconIds[item.itemType];
                        }
                    } else {
                        itemId = activity.iconIds[item.itemType];
                    }
                } else {
                    itemId = 0;
                }

                // item icon
                {
                    String cachePath = null;
                    Bitmap art = null;
                    if(itemId == R.drawable.avr13_32k_ip_lm_1658) {
                        int id = item.artUrl;
                        // A URL is looked up only for the album-art drawable, with a non-negative
                        // art id, and while no page change is in progress. Otherwise the plain
                        // drawable is shown.
                        if(id >= 0 && !activity.pageChanged) {
                            cachePath = activity.memory.avrRemote.status.inputControl.getImageUrl(id);
                        }
                    }

                    if(cachePath != null) {
                        int cacheIndex = -1;
                        for(int i = 0; i < activity.cachedIcons.size(); i++) {
                            String path = ((CachedIcon)activity.cachedIcons.get(i)).label;
                            if(path.equals(cachePath)) {
                                cacheIndex = i;
                                break;
                            }
                        }
                        if(0 <= cacheIndex) {
                            CachedIcon icon = (CachedIcon)activity.cachedIcons.get(cacheIndex);
                            art = icon.icon;
                            // A hit moves to the front, keeping the list ordered most recent
                            // first. This matches the front insertion and tail eviction in
                            // CellImageCallback.
                            if(0 < cacheIndex) {
                                // disregard removed value
                                activity.cachedIcons.remove(cacheIndex);
                                activity.cachedIcons.add(0, icon);
                            }
                        }
                        if(art == null) {
                            // On a cache miss, the drawable is shown as a placeholder while the
                            // URL loads. The callback then caches the result for later binds.
                            pageImage.setImageBitmap(itemId <= 0 ? null : BitmapFactory.decodeResource(activity.context.getResources(), itemId));
                            pageImage.setCacheName("TMP");
                            pageImage.setBitmapLoadCallback(bitmapCallback);
                            pageImage.loadUrl(cachePath);
                        } else {
                            pageImage.setImageBitmap(art);
                        }
                    } else {
                        pageImage.setImageBitmap(itemId <= 0 ? null : BitmapFactory.decodeResource(activity.context.getResources(), itemId));
                    }
                }
                indent.setVisibility(View.GONE);
                v.setVisibility(View.VISIBLE);
            } else {
                v.setVisibility(View.GONE);
                indent.setVisibility(View.VISIBLE);
            }

            {
                title.setText(item.itemName);
                // Only itemType 1 shows the next-layer arrow.
                if(1 == item.itemType) {
                    nextLayerImage.setVisibility(View.VISIBLE);
                } else {
                    nextLayerImage.setVisibility(View.INVISIBLE);
                }

                switch(item.focusInfo) {
                case 9:
                    // focusInfo 9 covers the row with the disabled overlay. Every other value
                    // leaves it uncovered.
                    buttonDisableCover.setVisibility(View.VISIBLE);
                    break;
                default:
                    buttonDisableCover.setVisibility(View.INVISIBLE);
                    break;
                }

            }
            layoutPageChange.setVisibility(View.INVISIBLE);
            listContent.setVisibility(View.VISIBLE);
        }

        // Listeners are built again on every bind because they capture the position, and a
        // recycled cell would otherwise report its old row.
        buttonEnableCover.setOnClickListener(new CellClickListener(this, position, cell));

        // The long-press listener gets buttonEnableCover so it can clear that button's pressed
        // state when a drag starts.
        GestureDetector gestures = new GestureDetector(new CellLongPressListener(this, position, cell, buttonEnableCover));
        buttonEnableCover.setOnTouchListener(null);
        buttonEnableCover.setOnTouchListener(new CellTouchListener(this, gestures, cell));

        // Recorded last, after the cell is fully bound, so getItem can find the view now shown at
        // this position.
        recordCell(position, cell);

        return cell;
    }
}
