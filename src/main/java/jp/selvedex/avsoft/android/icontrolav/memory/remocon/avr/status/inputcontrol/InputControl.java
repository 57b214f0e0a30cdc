/*
 * Keeps a receiver's on-screen list in step with the commands that describe it. Incoming
 * screen-line, screen-type, list-line and item-info commands fill a pending InputControlState
 * (expectedState), which is folded into the displayed InputControlState (listState) once the last
 * visible item arrives. The expected order is setInputSource, then setScreenLine, setScreenType
 * and setListLine, then a run of setItemInfo calls; setScreenType rebuilds the pending item slots
 * and arms the assembly that the final setItemInfo triggers. Long lists are split into pages of 48
 * items. The page under the cursor is either restored from a ListPageCache or marked as
 * outstanding, its items then arriving through updateItemAt and being cached once complete. Input
 * category 3 uses a fixed 63-key list filled by setItemName, and a per-input demo object can
 * produce command lists.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.inputcontrol;

import android.content.Context;

import java.util.ArrayList;

import jp.selvedex.avsoft.android.icontrolav.common.AppLog;
import jp.selvedex.avsoft.android.icontrolav.common.Range;

public final class InputControl {

    /**
     * Outcome of a command that adds item data: ITEM_INFO_ERROR for rejected input and
     * LIST_INCOMPLETE while items are still due. The two LIST_COMPLETE values mean the final item
     * triggered assembly with or without rebuilding listState, and LIST_ALREADY_COMPLETE means the
     * final item arrived with no assembly pending.
     */
    public enum eSetItemStatus {
        ITEM_INFO_ERROR,
        LIST_INCOMPLETE,
        LIST_COMPLETE_WITH_UPDATE,
        LIST_COMPLETE_WITHOUT_UPDATE,
        LIST_ALREADY_COMPLETE
    }

    /**
     * Input number last passed to setInputSource; -1 means none, so the next setInputSource always
     * picks a new demo object.
     */
    private int currentInput;
    public InputControlState listState;
    /**
     * Chooses how updateItemAt decides a pending range is done: a positive value waits until every
     * index in the range has been flagged, otherwise it waits for the range's last index. Only the
     * constructor sets it, to 1.
     */
    private int mode;
    /**
     * Index of the ListPageCache entry backing the loaded page, or -1 for none; a -2 from
     * findEntryIndex is handled as its own case in updateList and updateItemAt.
     */
    private int cacheId;
    private boolean pagingEnabled;
    private boolean unknownLabelHidden;
    private boolean enabled;
    /**
     * State being built from incoming commands; it is compared with and copied into listState when
     * the last item of a screen arrives.
     */
    private InputControlState expectedState;
    /**
     * Marks which parts of expectedState changed since the last assembly: slot 0 the screen line
     * count, slot 1 the screen type, slot 2 the list line window. updateList applies and clears
     * each set slot.
     */
    private boolean[] dirtyFlags;
    /**
     * Derived from the last setRemoteKey mode (4 gives 3, 7 gives 1, 8 gives 2, others 0);
     * updateList clears it when the screen kind leaves 2 to 6.
     */
    private int remoteKeyMode;
    public String title;
    /**
     * Page layout of the current list, each page at most 48 items; null until a list is laid out.
     */
    private InputControlListPaging[] pages;
    /**
     * Index into pages of the page loaded into currentPageInfo, or -1 when none is loaded.
     */
    private int currentPage;
    /**
     * Target page; needsPageLoad loads it when the cursor lies on it and it differs from
     * currentPage.
     */
    private int pageIndex;
    /**
     * Set by setScreenType so the next final setItemInfo assembles the list; cleared after that
     * one assembly.
     */
    private boolean awaitingItems;
    /**
     * When set, completion of screens of kind 2 to 6 is reported by setRemoteKey instead of
     * setItemInfo.
     */
    private boolean assembling;
    /**
     * Whether the last assembly rebuilt listState; setRemoteKey reports it later.
     */
    private boolean updated;
    private boolean pendingRefresh;
    /**
     * Forces the next assembly to rebuild and clear the list.
     */
    private boolean resetRequested;
    private InputControlListPageItemInfo currentPageInfo;
    /**
     * 0-based part of the loaded page whose items still have to be fetched; null when nothing is
     * outstanding.
     */
    private Range selectedRange;
    /**
     * Item range set by setPendingRange whose arrivals updateItemAt counts.
     */
    private SelectionRange pendingRange;
    private ArrayList queue;
    private ListPageCache cache;
    private DemoInputControlBase demo;
    public static final String[] sourceNames = {"---", "AirPlay", "DMR", "Spotify"};
    private final int idleState = 0;
    private final int loadingState = 1;
    private final int readyState = 2;
    private final int completeState = 3;

    /**
     * Starts with no input, no paging and the control disabled, so the commands that check enabled
     * are ignored or rejected until setEnabled(true).
     */
    public InputControl() {
        this.mode = 1;
        this.currentInput = -1;
        this.listState = new InputControlState(this);
        this.remoteKeyMode = 0;
        this.title = null;
        this.pages = null;
        this.currentPage = -1;
        this.pageIndex = -1;
        this.assembling = false;
        this.pagingEnabled = false;
        this.unknownLabelHidden = false;
        this.enabled = false;
        this.currentInput = -1;
        this.expectedState = new InputControlState(this);
        this.dirtyFlags = new boolean[3];
        for (int idx = 0; idx < 3; idx++) {
            this.dirtyFlags[idx] = false;
        }
        this.awaitingItems = false;
        this.updated = false;
        this.pendingRefresh = false;
        this.resetRequested = false;
        this.currentPageInfo = null;
        this.selectedRange = null;
        this.pendingRange = null;
        this.queue = new ArrayList<>();
        this.cacheId = -1;
        this.cache = new ListPageCache();
        this.demo = null;
    }

    // Maps an input number to the kind of list it provides.
    public static int toCategory(int inputNo) {
        // The category becomes expectedState.page: 3 brings the fixed 63-key list in
        // setInputSource, and 4, the default for any unlisted input, gets no demo object and makes
        // setRemoteKey fail.
        switch (inputNo) {
            case 2:
                return 3;
            case 17:
                return 0;
            case 26:
            case 33:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 44:
            case 45:
                return 1;
            case 27:
                return 2;
            default:
                return 4;
        }
    }

    /**
     * Writes a cached page's items into listState at the page offset, removing and inserting at
     * the same index so the list length is unchanged; listState.items must already hold at least
     * location plus page size entries. Focus is cleared on each item, and null input does nothing.
     */
    private void restorePageItems(InputControlListPageItemInfo pageItem) {
        if (pageItem != null) {
            for (int idx = 0; idx < pageItem.arrayItem.size(); idx++) {
                InputControlItemInfo newItem = (InputControlItemInfo) pageItem.arrayItem.get(idx);
                newItem.focusInfo = 0;
                this.listState.items.remove(pageItem.pageInfo.range.location + idx);
                this.listState.items.add(pageItem.pageInfo.range.location + idx, newItem);
            }
        }
    }

    /**
     * cursorGroup is 1-based, so (cursorGroup - 1) / 48 is its page: group 49 gives page 1. True
     * only when that page is the target pageIndex and it is not already the loaded currentPage.
     */
    private boolean needsPageLoad(int cursorGroup) {
        return (cursorGroup + -1) / 48 == this.pageIndex && (this.currentPage < 0 || this.currentPage != this.pageIndex);
    }

    // Builds the 63 remote key entries named A1..G9.
    private void initRemoteList() {
        this.expectedState.index = 63;
        this.expectedState.count = 63;
        // Kind 1 treats the key list as a scrolling list, and the cursor window set below spans
        // all 63 entries from position 1.
        this.expectedState.textState.kind = (byte) 1;
        for (int idx = 0; idx < 5; idx++) {
            this.expectedState.textState.data[idx] = 0;
        }
        this.expectedState.textState.text = null;
        this.expectedState.items.clear();
        for (int idx2 = 0; idx2 < this.expectedState.index; idx2++) {
            // For idx 10 the letter is 10 / 9 + 65, the second capital, and the digit is 10 % 9 +
            // 1 = 2, giving B2.
            String itemName = String.format("%c%d", Integer.valueOf((idx2 / 9) + 65), Integer.valueOf((idx2 % 9) + 1));
            this.expectedState.items.add(new InputControlItemInfo(itemName, -1, 0));
        }
        this.expectedState.cursorState.group = 1;
        this.expectedState.cursorState.item = 63;
        this.expectedState.cursorState.page = 63;
    }

    /**
     * Lays out the 63-key list: with paging, two pages at offsets 0 and 48 of lengths 48 and 15;
     * without, one page of 63. The first page becomes both target and loaded page, with nothing
     * outstanding.
     */
    private void setupPaging() {
        if (this.pagingEnabled) {
            this.pages = null;
            this.pages = new InputControlListPaging[2];
            for (int idx = 0; idx < this.pages.length; idx++) {
                int num = idx * 48;
                int page_len = 63 - num;
                if (page_len > 48) {
                    page_len = 48;
                }
                this.pages[idx] = new InputControlListPaging(idx, 1, num, page_len, 63);
            }
        } else {
            this.pages = null;
            this.pages = new InputControlListPaging[1];
            this.pages[0] = new InputControlListPaging(0, 0, 0, 63, 63);
        }
        this.pageIndex = 0;
        this.currentPage = 0;
        this.currentPageInfo = null;
        this.selectedRange = null;
    }

    /**
     * Returns the list states, paging, cache pointer, pending range and demo object to their empty
     * form. It leaves enabled, assembling, pagingEnabled, unknownLabelHidden and the cache
     * contents as they are; reset clears three of those settings before calling it.
     */
    private void resetAll() {
        this.listState.reset();
        this.remoteKeyMode = 0;
        this.title = null;
        this.pages = null;
        this.currentPage = -1;
        this.pageIndex = -1;
        this.currentInput = -1;
        this.expectedState.reset();
        for (int idx = 0; idx < 3; idx++) {
            this.dirtyFlags[idx] = false;
        }
        this.awaitingItems = false;
        this.updated = false;
        this.pendingRefresh = false;
        this.resetRequested = false;
        this.currentPageInfo = null;
        this.selectedRange = null;
        if (this.pendingRange != null) {
            this.pendingRange.flags = null;
            this.pendingRange = null;
        }
        this.queue.clear();
        this.cacheId = -1;
        if (this.demo != null) {
            this.demo.release();
            this.demo = null;
        }
    }

    private void clearDirtyFlags() {
        for (int idx = 0; idx < 3; idx++) {
            this.dirtyFlags[idx] = false;
        }
    }

    /**
     * Drops the displayed items and page layout before a rebuild. Zeroing cursorState.page stops
     * the list-line step in updateList from clearing a second time, and pendingRefresh tells the
     * caller once that the list was cleared.
     */
    private void clearListInfo() {
        AppLog.debug("InputControl", "CLEAR LIST INFO");
        this.listState.items.clear();
        this.listState.cursorState.page = 0;
        this.currentPageInfo = null;
        this.cacheId = -1;
        this.pendingRefresh = true;
        this.resetRequested = false;
        this.pages = null;
        this.currentPage = -1;
        this.pageIndex = -1;
        if (this.pendingRange != null) {
            this.pendingRange.flags = null;
            this.pendingRange = null;
        }
    }

    /**
     * Returns true when listState must be rebuilt. The local needed becomes true only when nothing
     * changed, and the result is its negation. Unchanged means listState is a kind 1 list with the
     * same page, counts, window and text data, no page load is due, and every visible item
     * matches.
     */
    private boolean needsUpdate() {
        boolean needed = false;
        if (this.resetRequested) {
            needed = false;
        } else if (this.listState.textState.kind == 1 && this.listState.page == this.expectedState.page && this.listState.index == this.expectedState.index && this.listState.count == this.expectedState.count && this.listState.cursorState.group == this.expectedState.cursorState.group && this.listState.cursorState.item == this.expectedState.cursorState.item && this.listState.cursorState.page == this.expectedState.cursorState.page) {
            boolean flg = false;
            if (this.listState.textState.kind == this.expectedState.textState.kind) {
                int idx = 0;
                while (true) {
                    if (idx >= 5) {
                        flg = true;
                        break;
                    } else if (this.listState.textState.data[idx] != this.expectedState.textState.data[idx]) {
                        break;
                    } else {
                        idx++;
                    }
                }
            }
            if (!flg) {
                if (this.listState.textState.kind != this.expectedState.textState.kind) {
                    needed = false;
                } else {
                    ArrayList<Integer> changes = new ArrayList<>();
                    for (int idx2 = 0; idx2 < 5; idx2++) {
                        if (this.listState.textState.data[idx2] != this.expectedState.textState.data[idx2]) {
                            changes.add(Integer.valueOf(idx2));
                        }
                    }
                    // Data that differ only in slot 0, where the new value is 0, still count as
                    // unchanged; any other difference requires an update.
                    if (changes.size() <= 0 || (changes.size() == 1 && changes.get(0) == 0 && this.expectedState.textState.data[0] == 0)) {
                        needed = true;
                    }
                }
            } else {
                needed = true;
            }
        }
        // A kind 1 screen whose cursor has moved onto an unloaded page is always rebuilt, so that
        // updateList loads that page.
        if (this.expectedState.textState.kind == 1 && needsPageLoad(this.expectedState.cursorState.group)) {
            needed = false;
        }
        if (needed) {
            // Only the visible window is compared, at most min(count, total items) entries.
            int num = this.listState.count;
            if (num > this.listState.cursorState.page) {
                num = this.listState.cursorState.page;
            }
            for (int idx3 = 0; idx3 < num; idx3++) {
                InputControlItemInfo items_new = (InputControlItemInfo) this.expectedState.items.get(idx3);
                InputControlItemInfo items_cur = null;
                if (this.listState.cursorState.page > 0) {
                    // Window positions wrap around the list: with group 99, 100 items and idx 3,
                    // (99 + 3 - 1) % 100 = 1 selects item index 1.
                    int n = (((this.listState.cursorState.group + idx3) - 1) % this.listState.cursorState.page) + 0;
                    if (n < this.listState.items.size()) {
                        items_cur = (InputControlItemInfo) this.listState.items.get(n);
                    }
                }
                if (items_cur != null && !items_new.IsEqual(items_cur)) {
                    needed = false;
                    break;
                }
            }
        }
        boolean result = true;
        if (needed) {
            result = false;
        }
        AppLog.debug("InputControl", "NEED UPDATE : " + result);
        return result;
    }

    /**
     * Folds each dirty part of expectedState into listState, then lays out pages, loads the page
     * under the cursor and copies the received visible items. is_new2 and is_new3 record whether
     * the list was rebuilt, which decides whether the page layout is redone.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private void updateList() {
        boolean is_new2 = false;
        AppLog.debug("InputControl", "UPDATE LIST");
        if (this.dirtyFlags[0]) {
            this.dirtyFlags[0] = false;
            this.listState.index = this.expectedState.index;
        }
        if (this.dirtyFlags[1]) {
            byte old_kind = this.listState.textState.kind;
            byte new_kind = this.expectedState.textState.kind;
            boolean check2 = true;
            // A change between two kinds that both lie in 2 to 6 does not by itself rebuild the
            // list; any other kind change does.
            if (old_kind != new_kind) {
                if (new_kind >= 2 && new_kind <= 6 && old_kind >= 2 && old_kind <= 6) {
                    check2 = false;
                }
                is_new2 = check2;
            }
            if (this.expectedState.page != this.listState.page || this.resetRequested || this.expectedState.textState.data[0] > 0 || is_new2) {
                clearListInfo();
                // Non-list screens get one empty slot per screen line and take the window as is;
                // kind 1 lists are filled by the list-line step instead.
                if (1 != new_kind) {
                    for (int idx = 0; idx < this.expectedState.index; idx++) {
                        this.listState.items.add(new InputControlItemInfo("", -1, 0));
                    }
                    this.listState.cursorState = this.expectedState.cursorState.copy();
                }
                is_new2 = true;
            }
            if (new_kind < 2 || new_kind > 6) {
                this.remoteKeyMode = 0;
                this.title = null;
            }
            this.listState.textState = this.expectedState.textState.copy();
            this.dirtyFlags[1] = false;
        }
        boolean is_new3 = is_new2;
        if (this.dirtyFlags[2]) {
            // A changed item total rebuilds a kind 1 list with placeholders named Unknown 1,
            // Unknown 2 and so on, or blank when unknownLabelHidden is set, so every position
            // exists before its data arrives.
            if (this.expectedState.cursorState.page != this.listState.cursorState.page) {
                if (this.listState.cursorState.page > 0) {
                    clearListInfo();
                }
                if (1 == this.listState.textState.kind) {
                    for (int idx2 = 0; idx2 < this.expectedState.cursorState.page; idx2++) {
                        String itemName = "";
                        if (!this.unknownLabelHidden) {
                            itemName = String.format("Unknown %d", Integer.valueOf(idx2 + 1));
                        }
                        this.listState.items.add(new InputControlItemInfo(itemName, -1, 0));
                    }
                }
                is_new3 = true;
            }
            this.listState.cursorState = this.expectedState.cursorState.copy();
            this.dirtyFlags[2] = false;
        }
        this.listState.count = this.expectedState.count;
        // Number of visible items, capped at the list total.
        int page_limit2 = this.listState.count;
        if (page_limit2 > this.listState.cursorState.page) {
            page_limit2 = this.listState.cursorState.page;
        }
        if (1 == this.listState.textState.kind) {
            if (this.pagingEnabled) {
                if (is_new3) {
                    // last_index is ceil(total / 48) - 1: for 100 items, (100 + 47) / 48 - 1 = 2,
                    // giving pages at 0, 48 and 96 with lengths 48, 48 and 4.
                    int last_index = ((this.listState.cursorState.page + 48) - 1) / 48 - 1;
                    this.pages = null;
                    this.pages = new InputControlListPaging[(last_index - 0) + 1];
                    for (int idx3 = 0; idx3 < this.pages.length; idx3++) {
                        int num = (idx3 * 48) - 1;
                        int page_len = this.listState.cursorState.page - (num + 1);
                        if (page_len > 48) {
                            page_len = 48;
                        }
                        this.pages[idx3] = new InputControlListPaging(idx3, last_index, num + 1, page_len, this.listState.cursorState.page);
                    }
                }
                // Page holding the 1-based cursor group; a rebuild or an unset pageIndex moves the
                // target there and marks nothing loaded, so needsPageLoad fires.
                int page = 0 + (((this.listState.cursorState.group - 0) - 1) / 48);
                if (is_new3 || this.pageIndex < 0) {
                    this.pageIndex = page;
                    this.currentPage = -1;
                }
                if (needsPageLoad(this.listState.cursorState.group)) {
                    this.currentPage = page;
                    this.cacheId = -1;
                    this.currentPageInfo = null;
                    // differ is the cursor offset within the page, and the cache is consulted only
                    // when the visible window fits in the rest of the page: page at 48 of length
                    // 48 and group 60 give differ 11, so up to 37 visible items qualify.
                    int differ = (this.expectedState.cursorState.group - 1) - this.pages[this.currentPage].range.location;
                    if (this.pages[this.currentPage].range.length - differ >= page_limit2) {
                        this.cacheId = this.cache.findEntryIndex(this.currentInput, this.pages[this.currentPage], page_limit2, differ, this.expectedState.items);
                    }
                    // A cache hit restores the page and leaves nothing to fetch; a miss records
                    // the page's current items and marks the whole page outstanding; -2 leaves
                    // neither page info nor anything outstanding.
                    if (this.cacheId >= 0) {
                        AppLog.debug("InputControl", "CACHE GET : " + this.cacheId);
                        this.currentPageInfo = this.cache.getEntry(this.cacheId);
                        restorePageItems(this.currentPageInfo);
                        this.selectedRange = null;
                    } else if (this.cacheId != -2) {
                        this.currentPageInfo = new InputControlListPageItemInfo(this.pages[this.currentPage]);
                        for (int idx4 = 0; idx4 < this.currentPageInfo.pageInfo.range.length; idx4++) {
                            this.currentPageInfo.arrayItem.add(this.listState.items.get(this.currentPageInfo.pageInfo.range.location + idx4));
                        }
                        this.selectedRange = this.pages[this.currentPage].range.customCopy();
                    } else {
                        this.selectedRange = null;
                    }
                }
            } else if (is_new3) {
                this.pages = null;
                this.pages = new InputControlListPaging[1];
                this.pages[0] = new InputControlListPaging(0, 0, 0, this.listState.cursorState.page, this.listState.cursorState.page);
                this.pageIndex = 0;
                this.currentPage = 0;
                this.currentPageInfo = null;
                this.currentPageInfo = new InputControlListPageItemInfo(this.pages[this.currentPage]);
                this.currentPageInfo.arrayItem.addAll(this.listState.items);
                this.selectedRange = null;
            }
        }
        // Items still of type -1 were not received and are skipped; received ones overwrite the
        // displayed item at the same wrapped position used in needsUpdate.
        for (int idx5 = 0; idx5 < page_limit2; idx5++) {
            InputControlItemInfo items_new2 = (InputControlItemInfo) this.expectedState.items.get(idx5);
            if (items_new2.itemType >= 0) {
                InputControlItemInfo items_cur2 = null;
                if (this.listState.cursorState.page > 0) {
                    int n2 = (((this.listState.cursorState.group + idx5) - 1) % this.listState.cursorState.page) + 0;
                    if (n2 < this.listState.items.size()) {
                        items_cur2 = (InputControlItemInfo) this.listState.items.get(n2);
                    }
                }
                if (items_cur2 != null && !items_cur2.IsEqual(items_new2)) {
                    items_cur2.setValue(items_new2);
                }
            }
        }
        this.listState.selected = -1;
        this.listState.page = this.expectedState.page;
    }

    /**
     * Stores one item of the current screen; index is 1-based within the visible window. Calls
     * while disabled, for another category, with an unset kind or with a non-positive index are
     * rejected, and an index beyond the slots made by setScreenType is ignored with
     * LIST_INCOMPLETE.
     */
    public final eSetItemStatus setItemInfo(int page, int index, int item_type, int focus_info, String item_name) {
        if (!this.enabled) {
            return eSetItemStatus.ITEM_INFO_ERROR;
        }
        if (page != this.expectedState.page) {
            return eSetItemStatus.ITEM_INFO_ERROR;
        }
        if (-1 == this.expectedState.textState.kind) {
            return eSetItemStatus.ITEM_INFO_ERROR;
        }
        if (index <= 0) {
            return eSetItemStatus.ITEM_INFO_ERROR;
        }
        AppLog.debug("InputControl", "-COMMAND- ITEM INFO (" + index + ":" + item_name + ")");
        eSetItemStatus result = eSetItemStatus.LIST_INCOMPLETE;
        int index2 = index - 1;
        if (index2 < this.expectedState.items.size()) {
            if (item_name == null) {
                item_name = "";
            } else {
                item_name = new String(item_name);
            }
            if (1 == focus_info) {
                focus_info = 0;
            }
            InputControlItemInfo item = (InputControlItemInfo) this.expectedState.items.get(index2);
            item.itemName = item_name;
            item.itemType = (byte) item_type;
            item.focusInfo = (byte) focus_info;
            // Position count is the last item of the window; only the first such arrival after
            // setScreenType assembles, and later ones report LIST_ALREADY_COMPLETE.
            if (index >= this.expectedState.count) {
                result = eSetItemStatus.LIST_ALREADY_COMPLETE;
                if (this.awaitingItems) {
                    AppLog.debug("InputControl", "[ASSEMBLE LIST INFO]");
                    if (needsUpdate()) {
                        this.updated = true;
                        updateList();
                        result = eSetItemStatus.LIST_COMPLETE_WITH_UPDATE;
                    } else {
                        clearDirtyFlags();
                        result = eSetItemStatus.LIST_COMPLETE_WITHOUT_UPDATE;
                    }
                    // With assembling on, screens of kind 2 to 6 stay incomplete here, and
                    // setRemoteKey reports the outcome later from updated.
                    if (this.assembling && this.expectedState.textState.kind >= 2 && this.expectedState.textState.kind <= 6) {
                        result = eSetItemStatus.LIST_INCOMPLETE;
                    }
                    this.awaitingItems = false;
                }
            }
        }
        return result;
    }

    /**
     * Names one of the 63 remote keys, by 0-based idx, for category 3. While expectedState.count
     * is above 1, as initRemoteList leaves it, names are gathered until the last key. That key
     * copies the whole list into listState and drops the count to 1, so each later name updates
     * its displayed entry at once.
     */
    public final eSetItemStatus setItemName(int idx, String item_name) {
        if (3 != this.expectedState.page) {
            return eSetItemStatus.ITEM_INFO_ERROR;
        }
        if (idx >= 63) {
            return eSetItemStatus.ITEM_INFO_ERROR;
        }
        // A requested reset starts the key list over before this name is stored.
        if (this.resetRequested) {
            this.resetRequested = false;
            initRemoteList();
        }
        eSetItemStatus result = eSetItemStatus.LIST_INCOMPLETE;
        if (idx < this.expectedState.items.size()) {
            // Prefix such as "B2 " for idx 10, with a trailing space before the name.
            String key_name = String.format("%c%d ", Integer.valueOf((idx / 9) + 65), Integer.valueOf((idx % 9) + 1));
            InputControlItemInfo item = (InputControlItemInfo) this.expectedState.items.get(idx);
            item.itemName = key_name + item_name;
            item.itemType = 0;
            if (this.expectedState.count > 1) {
                if (idx != this.expectedState.count - 1) {
                    return result;
                }
                clearListInfo();
                setupPaging();
                this.listState.items.addAll(this.expectedState.items);
                this.listState.page = this.expectedState.page;
                this.listState.textState = this.expectedState.textState.copy();
                this.listState.cursorState = this.expectedState.cursorState.copy();
                this.listState.count = 63;
                this.expectedState.count = 1;
                result = eSetItemStatus.LIST_COMPLETE_WITH_UPDATE;
            } else {
                if (idx < this.listState.items.size()) {
                    ((InputControlItemInfo) this.listState.items.get(idx)).setValue(item);
                }
                result = eSetItemStatus.LIST_COMPLETE_WITH_UPDATE;
            }
        }
        return result;
    }

    /**
     * Unlike resetAll, also turns off assembling, paging and label hiding; enabled is kept.
     */
    public final void reset() {
        this.assembling = false;
        this.pagingEnabled = false;
        this.unknownLabelHidden = false;
        resetAll();
    }

    /**
     * The line count sets how many slots setScreenType creates and serves as the default window
     * size, so this must come before setScreenType.
     */
    public final void setScreenLine(int page, int index) {
        if (this.enabled && page == this.expectedState.page) {
            AppLog.debug("InputControl", "-COMMAND- GET SCREEN LINE");
            this.dirtyFlags[0] = true;
            this.expectedState.index = index;
            this.expectedState.count = index;
        }
    }

    /**
     * Applies only to kind 1 screens. start and end are the 1-based first and last visible
     * positions and num the list total; count becomes end - start + 1 (start 5 and end 12 give 8),
     * or the screen line count when end is below start.
     */
    public final void setListLine(int page, int num, int start, int end) {
        if (this.enabled && page == this.expectedState.page && -1 != this.expectedState.textState.kind && 1 == this.expectedState.textState.kind) {
            AppLog.debug("InputControl", "-COMMAND- LIST LINE ([" + start + "-" + end + "] " + num + ")");
            this.dirtyFlags[2] = true;
            this.expectedState.cursorState.group = start;
            this.expectedState.cursorState.item = end;
            this.expectedState.cursorState.page = num;
            if (end < start) {
                this.expectedState.count = this.expectedState.index;
            } else {
                this.expectedState.count = (end - (start - 1));
            }
        }
    }

    /**
     * Sets the kind and five data values, which data must hold, then discards received items and
     * creates index empty slots of type -1. Screens other than kind 1 get a window covering every
     * line from 1, and awaitingItems makes the next final setItemInfo assemble.
     */
    public final void setScreenType(int page, int kind, int[] data, String text) {
        if (!this.enabled || page != this.expectedState.page) {
            return;
        }
        AppLog.debug("InputControl", "-COMMAND- SCREEN TYPE (" + kind + ") : " + text);
        this.dirtyFlags[1] = true;
        this.expectedState.textState.kind = (byte) kind;
        for (int idx = 0; idx < 5; idx++) {
            this.expectedState.textState.data[idx] = (byte) data[idx];
        }
        this.expectedState.textState.text = null;
        if (text != null) {
            this.expectedState.textState.text = new String(text);
        }
        this.expectedState.items.clear();
        for (int idx2 = 0; idx2 < this.expectedState.index; idx2++) {
            this.expectedState.items.add(new InputControlItemInfo("", -1, 0));
        }
        if (1 != this.expectedState.textState.kind) {
            this.expectedState.count = this.expectedState.index;
            this.expectedState.cursorState.group = 1;
            this.expectedState.cursorState.item = this.expectedState.count + 1;
            this.expectedState.cursorState.page = this.expectedState.count;
        }
        this.expectedState.selected = -1;
        this.awaitingItems = true;
        this.updated = false;
    }

    /**
     * A new category wipes all state and, for category 3, rebuilds the key list. Because resetAll
     * sets currentInput to -1, a category change always replaces the demo object too.
     */
    public final void setInputSource(int inputNo, Context context) {
        int new_page = toCategory(inputNo);
        if (this.expectedState.page != new_page) {
            resetAll();
            this.expectedState.page = new_page;
            if (3 == new_page) {
                initRemoteList();
            }
        }
        if (inputNo != this.currentInput) {
            this.currentInput = inputNo;
            if (this.demo != null) {
                this.demo.release();
                this.demo = null;
            }
            // Inputs without a list get no demo object, so the demo methods do nothing for them.
            if (4 != new_page) {
                switch (inputNo) {
                    case 2:
                        this.demo = new PresetNameInputControl(context);
                        return;
                    case 17:
                        this.demo = new UsbInputControl(context);
                        return;
                    case 27:
                        this.demo = new CategorisedChannelInputControl(context);
                        return;
                    case 44:
                        this.demo = new ServerPcInputControl(context);
                        return;
                    case 45:
                        this.demo = new DemoSongInputControl(context);
                        return;
                    case 26:
                        this.demo = new MusicServerInputControl(context);
                        return;
                    default:
                        this.demo = new DefaultInputControl(context);
                        return;
                }
            }
        }
    }

    /**
     * Like the other demo methods, does nothing without a demo object; otherwise it steps the demo
     * and lets it append its commands to list.
     */
    public final void setDemoData(int data, ArrayList list) {
        if (this.demo != null) {
            this.demo.advance(data);
            this.demo.fillCommands(list);
        }
    }

    public final void setTitle(String title2) {
        this.title = title2;
    }

    public final void setDemoList(ArrayList list) {
        if (this.demo != null) {
            this.demo.fillCommands(list);
        }
    }

    public final void setDemoKey(DemoInputControlBase.eInputControlDemoKey key, ArrayList list) {
        if (this.demo != null) {
            this.demo.handleKey(key);
            this.demo.fillCommands(list);
        }
    }

    public final void setAssembling(boolean assembling2) {
        this.assembling = assembling2;
    }

    /**
     * Stores a fetched item of a kind 1 list at 1-based position idx, which must lie in the loaded
     * page, and counts it against pendingRange. Returns true once that range is complete, after
     * removing it from selectedRange and caching the page when nothing is outstanding and paging
     * is on; otherwise false.
     */
    @SuppressWarnings("unchecked")
    public final boolean updateItemAt(int cursorGroup, int idx, int itemType, String itemName, String itemUrl) {
        int url_idx;
        if (1 != this.listState.textState.kind) {
            return false;
        }
        int group = idx - 1;
        boolean check = true;
        if (this.currentPageInfo == null || group < this.currentPageInfo.pageInfo.range.location || group >= this.currentPageInfo.pageInfo.range.location + this.currentPageInfo.pageInfo.range.length) {
            return false;
        }
        if (itemName == null) {
            itemName = "";
        } else {
            itemName = new String(itemName);
        }
        // A null or empty URL gives -1; any other URL reuses the page's existing index or is
        // registered, and getImageUrl resolves that index later.
        if (itemUrl == null || itemUrl.length() <= 0) {
            url_idx = -1;
        } else {
            url_idx = this.currentPageInfo.imageUrl.GetImageUrlIndex(itemUrl);
            if (url_idx < 0) {
                url_idx = this.currentPageInfo.imageUrl.SetImageUrl(itemUrl);
            }
        }
        InputControlItemInfo item = (InputControlItemInfo) this.listState.items.get(group);
        item.itemName = itemName;
        item.itemType = (byte) itemType;
        item.artUrl = url_idx;
        if (this.pendingRange == null) {
            return false;
        }
        // The item counts toward the pending range only when idx - cursorGroup + 1 equals its
        // first index, e.g. idx 51 at cursorGroup 3 for a range starting at 49. Each index is
        // counted once, so repeated items do not advance cursor.
        if (idx - cursorGroup + 1 == this.pendingRange.first) {
            if (idx >= this.pendingRange.first && idx <= this.pendingRange.last) {
                int index = idx - this.pendingRange.first;
                if (!this.pendingRange.flags[index]) {
                    this.pendingRange.flags[index] = true;
                    SelectionRange selectionRange = this.pendingRange;
                    selectionRange.cursor++;
                }
            }
            if (this.mode > 0) {
                if (this.pendingRange.cursor < this.pendingRange.flags.length) {
                    check = false;
                }
            } else if (idx < this.pendingRange.last) {
                check = false;
            }
        } else {
            check = false;
        }
        if (check) {
            int position = this.pendingRange.first;
            int length = (this.pendingRange.last - this.pendingRange.first) + 1;
            if (this.selectedRange != null) {
                // Removes the completed 0-based range [orgpos, orgend) from selectedRange when it
                // covers either end or all of it: selected 0 to 48 and request 1 to 16 give orgpos
                // 0 and orgend 16, leaving location 16 and length 32. A range strictly inside
                // leaves it unchanged.
                int orgpos = position - 1;
                int orgend = orgpos + length;
                int selpos = this.selectedRange.location;
                int selend = selpos + this.selectedRange.length;
                if ((orgpos >= selpos && orgend <= selend) || ((orgpos <= selpos && orgend > selpos) || (orgpos < selend && orgend >= selend))) {
                    if (orgpos <= selpos && orgend >= selend) {
                        this.selectedRange.length = 0;
                    } else if (orgpos <= selpos && orgend <= selend) {
                        this.selectedRange.location = orgend;
                        this.selectedRange.length = selend - this.selectedRange.location;
                    } else if (orgend >= selend && orgpos >= selpos) {
                        this.selectedRange.length = orgpos - this.selectedRange.location;
                    }
                    if (this.selectedRange.length == 0) {
                        this.selectedRange = null;
                    }
                }
            }
            this.pendingRange.flags = null;
            this.pendingRange = null;
            // Items still outstanding, or paging off, end here without touching the cache.
            if (this.selectedRange != null || !this.pagingEnabled) {
                return true;
            }
            if (this.cacheId >= 0) {
                this.cache.persistEntry(this.cacheId);
                AppLog.debug("InputControl", "CACHE RENEW : " + this.cacheId);
            } else if (this.listState.cursorState.page > this.listState.count) {
                if (this.cacheId != -2) {
                    this.cacheId = this.cache.addEntry(this.currentInput, this.currentPageInfo);
                    AppLog.debug("InputControl", "CACHE SET : " + this.cacheId);
                } else {
                    this.cacheId = this.cache.findEntryIndex(this.currentInput, this.pages[this.currentPage], this.currentPageInfo.arrayItem.size(), 0, this.currentPageInfo.arrayItem);
                }
                if (this.cacheId >= 0) {
                    this.currentPageInfo = this.cache.getEntry(this.cacheId);
                    restorePageItems(this.currentPageInfo);
                }
            }
        }
        return check;
    }

    /**
     * Rejected while disabled or for category 4. The mode is stored as selected in both states
     * only when cursor equals the current category.
     */
    public final eSetItemStatus setRemoteKey(int cursor, int mode2) {
        eSetItemStatus result;
        if (!this.enabled) {
            return eSetItemStatus.ITEM_INFO_ERROR;
        }
        if (4 == this.expectedState.page) {
            return eSetItemStatus.ITEM_INFO_ERROR;
        }
        switch (mode2) {
            case 4:
                this.remoteKeyMode = 3;
                break;
            case 7:
                this.remoteKeyMode = 1;
                break;
            case 8:
                this.remoteKeyMode = 2;
                break;
            default:
                this.remoteKeyMode = 0;
                break;
        }
        if (cursor == this.expectedState.page) {
            this.expectedState.selected = mode2;
            this.listState.selected = mode2;
        }
        // Normally reports LIST_ALREADY_COMPLETE; with assembling on and a kind 2 to 6 screen it
        // reports the outcome setItemInfo held back, based on updated.
        eSetItemStatus result2 = eSetItemStatus.LIST_ALREADY_COMPLETE;
        if (this.assembling && this.expectedState.textState.kind >= 2 && this.expectedState.textState.kind <= 6) {
            if (this.updated) {
                result = eSetItemStatus.LIST_COMPLETE_WITH_UPDATE;
            } else {
                result = eSetItemStatus.LIST_COMPLETE_WITHOUT_UPDATE;
            }
            result2 = result;
        }
        return result2;
    }

    /**
     * Afterwards the states, queue, cache and flags are null, so no other method may be called.
     */
    public final void release() {
        this.listState.release();
        this.listState = null;
        this.title = null;
        this.pages = null;
        this.currentPage = -1;
        this.pageIndex = -1;
        this.expectedState.release();
        this.expectedState = null;
        this.currentPageInfo = null;
        this.selectedRange = null;
        if (this.pendingRange != null) {
            this.pendingRange.flags = null;
            this.pendingRange = null;
        }
        this.queue.clear();
        this.queue = null;
        this.cache.clearAll();
        this.cache = null;
        if (this.demo != null) {
            this.demo.release();
            this.demo = null;
        }
        this.dirtyFlags = null;
    }

    /**
     * The next updateList loads this page when the cursor group lies on it, unless a rebuild first
     * moves the target to the cursor's page.
     */
    public final void setPageIndex(int pageIndex2) {
        this.pageIndex = pageIndex2;
    }

    public final void refreshDemoList(ArrayList list) {
        if (this.demo != null) {
            this.demo.goBack();
            this.demo.fillCommands(list);
        }
    }

    public final void setPagingEnabled(boolean enabled2) {
        this.pagingEnabled = enabled2;
    }

    /**
     * Maps a 1-based cursor inside the window [group, item] to its 1-based window position, or -1
     * outside it: group 5 and cursor 7 give 3. When fewer than count items remain from group to
     * the list end, cursor % count is returned instead.
     */
    public final int toListIndex(int cursor) {
        if (cursor < this.listState.cursorState.group || cursor > this.listState.cursorState.item) {
            return -1;
        }
        if ((this.listState.cursorState.page - this.listState.cursorState.group) + 1 < this.listState.count) {
            return cursor % this.listState.count;
        }
        return (cursor - this.listState.cursorState.group) + 1;
    }

    /**
     * The next assembly then rebuilds and clears the list, and the next setItemName restarts the
     * key list.
     */
    public final void requestReset() {
        this.resetRequested = true;
    }

    /**
     * Replaces any pending range; start above end leaves none, so updateItemAt counts nothing.
     */
    public final void setPendingRange(int start, int end) {
        if (this.pendingRange != null) {
            this.pendingRange.flags = null;
            this.pendingRange = null;
        }
        if (start <= end) {
            this.pendingRange = new SelectionRange(this, start, end);
        }
    }

    public final void refreshDemoItems(ArrayList list) {
        if (this.demo != null) {
            this.demo.toStart();
            this.demo.fillCommands(list);
        }
    }

    public final void setUnknownLabelHidden(boolean hidden) {
        this.unknownLabelHidden = hidden;
    }

    /**
     * Null when no layout exists or pageType is out of range.
     */
    public final InputControlListPaging getPage(int pageType) {
        if (this.pages == null || pageType < 0 || pageType >= this.pages.length) {
            return null;
        }
        return this.pages[pageType];
    }

    /**
     * Adds the 1-based range of head items from start to selectedRange, clipped to the loaded
     * page; nothing happens if no page is loaded or the range misses it. Page 48 to 96 with start
     * 40 and head 20 gives 39 to 59, clipped to Range(48, 11). An existing range is widened to
     * span both, gap included.
     */
    public final void selectRange(int start, int head) {
        if (this.currentPage >= 0) {
            int seloffset = this.pages[this.currentPage].range.location;
            int selend = this.pages[this.currentPage].range.length + seloffset;
            int pristart = start - 1;
            int priend = pristart + head;
            if ((pristart < seloffset || priend > selend) && ((pristart > seloffset || priend <= seloffset) && (pristart >= selend || priend < selend))) {
                return;
            }
            if (pristart < seloffset) {
                pristart = seloffset;
            }
            if (priend <= selend) {
                selend = priend;
            }
            if (this.selectedRange == null) {
                this.selectedRange = new Range(pristart, selend - pristart);
                return;
            }
            int begin = this.selectedRange.location;
            int end = this.selectedRange.length + begin;
            if (pristart < begin) {
                this.selectedRange.location = pristart;
                this.selectedRange.length += begin - pristart;
            }
            if (selend > end) {
                this.selectedRange.length += selend - end;
            }
        }
    }

    public final void refreshDemoPage(ArrayList list) {
        if (this.demo != null) {
            this.demo.jumpToPlay();
            this.demo.fillCommands(list);
        }
    }

    public final void setEnabled(boolean enabled2) {
        this.enabled = enabled2;
    }

    /**
     * Reports once whether clearListInfo emptied the list since the last call.
     */
    public final boolean consumePendingRefresh() {
        boolean is_updated = this.pendingRefresh;
        this.pendingRefresh = false;
        return is_updated;
    }

    /**
     * idx is an artUrl index stored by updateItemAt; null when no page is loaded.
     */
    public final String getImageUrl(int idx) {
        if (this.currentPageInfo == null) {
            return null;
        }
        return this.currentPageInfo.imageUrl.GetImageUrl(idx);
    }

    /**
     * Returns a new Range shifted to 1-based: stored location 16 is reported as 17.
     */
    public final Range getSelectedRange() {
        if (this.selectedRange != null) {
            return new Range(this.selectedRange.location + 1, this.selectedRange.length);
        }
        return null;
    }

    public final void refreshDemoLayout(ArrayList list) {
        if (this.demo != null) {
            this.demo.stepBack();
            this.demo.fillCommands(list);
        }
    }

    public final int getCurrentPage() {
        return this.currentPage;
    }

    public final void setDemoFooter(ArrayList list) {
        if (this.demo != null) {
            this.demo.fillItemLabels(list);
        }
    }

    /**
     * arg0 is compared as a category, the value toCategory returns.
     */
    public final boolean isSource(int arg0) {
        if (arg0 != this.expectedState.page) {
            return false;
        }
        return true;
    }

    public final ListPageCache getCache() {
        return this.cache;
    }

    public final int getRemoteKeyMode() {
        return this.remoteKeyMode;
    }

    public final void resetRemoteKeyMode() {
        this.remoteKeyMode = 0;
    }
}
