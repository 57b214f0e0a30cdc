/*
 * Shows the input-control item list in a ListView, mapping rows to items in the shared memory
 * manager's input-control state and sending select, offset and range requests through the command
 * manager. When the model's supportsZone2Input check passes for this index, the list is paged:
 * resolveRow and toListPosition translate between list positions and absolute item indexes,
 * allowing for extra previous-page and next-page rows. setPanel must run before attachView, and
 * attachView sets listView, which the later callbacks use. Runnables posted on the handler sync
 * the remote list offset and switch off the loading indicator after a delay.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;

import jp.selvedex.avsoft.android.icontrolav.common.Range;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.inputcontrol.InputControl;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.inputcontrol.InputControlItemInfo;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.inputcontrol.InputControlListPaging;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.inputcontrol.InputControlState;
import jp.selvedex.avsoft.android.icontrolav2013.R;

public final class InputControlListPresenter extends InputControlPresenter {
	private final int timeoutMs = 10000;
	private final int scrollDelayMs = 1000;
	final int[] iconIds = {
		0,
		R.drawable.avr13_32k_ip_lm_1654,
		R.drawable.avr13_32k_ip_lm_1655,
		R.drawable.avr13_32k_ip_lm_1656,
		0,
		R.drawable.avr13_32k_ip_lm_1654
	};
	private final int defaultIcon = R.drawable.avr13_32k_ip_lm_1658;
	/**
	 * resolveRow reports row kinds with these same values: 0 for an item, 1 for the previous-page
	 * row, 2 for the next-page row.
	 */
	private final int rowTypeItem = 0;
	private final int rowTypePrevPage = 1;
	private final int rowTypeNextPage = 2;
	private final int pageTypeItem = 0;
	private final int pageTypePrev = 1;
	private final int pageTypeNext = 2;
	boolean attached = true;
	Handler handler = null;
	int pendingPage = 0;
	int lastPosition = -1;
	/**
	 * One-based start offset most recently sent by ListSyncRunnable, or -1 when none is pending.
	 * onShow clears it when the cursor group matches it, and onItemClick treats any value above 0
	 * as a pending request.
	 */
	int requestedPosition = -1;
	boolean manualScroll = false;
	/**
	 * Set once a range request goes out. It blocks further requests until attachView, onHide or a
	 * refresh in onShow clears it.
	 */
	private boolean selectionPending = false;
	/**
	 * Set by onPageLoading and onPageLoaded, and cleared by attachView or a refresh. While it is
	 * set, sendRangeSelection sends nothing.
	 */
	private boolean pagingInProgress = false;
	/**
	 * Set when a page row is tapped. It is cleared once onShow finds the cursor group inside the
	 * held page, or on a refresh.
	 */
	boolean pageChanged = false;
	boolean dragging = false;
	/**
	 * List position shown by the drag preview, or -1 after onReset, so that the next preview
	 * rebuilds its label and button.
	 */
	private int lastItem = -1;
	/**
	 * Drag grid: row height including the divider, plus the list position and top pixel of the
	 * first aligned row. The top of position p is firstOffset + (p - firstPosition) * itemHeight.
	 */
	int itemHeight = 0;
	int firstPosition = 0;
	int firstOffset = 0;
	/**
	 * Last drag x and y in list coordinates, replayed by syncDragOnScroll when the grid moves.
	 */
	final int[] touchPoint = new int[2];
	ArrayList cachedIcons = null;
	/**
	 * A copy of the current page, or null when the list is not paged. All page-row logic depends
	 * on it.
	 */
	InputControlListPaging paging = null;
	private View favoriteButton;
	private ImageView favoriteIcon;
	private AbsListView.OnScrollListener scrollListener;
	final Runnable syncRunnable;
	/**
	 * Posted with a 10 s delay each time loading is switched on, so the indicator clears unless
	 * the runnable is removed first.
	 */
	final Runnable loadingDoneRunnable;
	InputControlListAdapter adapter;
	ListView listView;
	
	public InputControlListPresenter() {
		syncRunnable = new ListSyncRunnable(this);
		loadingDoneRunnable = new LoadingDoneRunnable(this);
		scrollListener = new ListScrollListener(this);
		adapter = new InputControlListAdapter(this);
		
		// new Handler() binds to the looper of the constructing thread, so posted runnables run on
		// that thread.
		handler = new Handler();
		attached = true;
		requestedPosition = -1;
		cachedIcons = new ArrayList();
	}

	public InputControlListPresenter(Context context, LayoutInflater inflater, int index) {
		this();
		this.context = context;
		this.inflater = inflater;
		this.index = index;
		// Inflated once here and handed to the panel as its accessory view in attachView.
		favoriteButton = this.inflater.inflate(R.layout.layout_input_control_favorite_button, null);
		favoriteIcon = (ImageView) favoriteButton.findViewById(R.id.ImageFavorite);
		favoriteButton.setVisibility(View.INVISIBLE);
	}

	// リスト上の位置から行の種別（項目／前ページ／次ページ）と項目番号を求めます
	ItemRef resolveRow(int pos) {
		int kind = 0;
		int itemIndex = pos;
		if (!memory.avrRemote.avrModel.supportsZone2Input(this.index)) {
			itemIndex = pos;
		} else if (this.paging == null) {
			itemIndex = pos;
		} else {
			// Example on a middle page with location 20 and length 10: pos 0 is kind 1; pos 5
			// gives 25 - 1 = 24; pos 11 is kind 2 with 31 - 2 = 29.
			itemIndex = (this.paging.range.location + pos);
			int skip = 0;
			if (hasPrevPage()) {
				skip = 1;
				if (pos <= 0) {
					kind = 1;
				}
			}
			if (hasNextPage()
					&& pos >= skip + this.paging.range.length) {
				kind = 2;
			}
			if (skip != 0) {
				itemIndex--;
			}
			if (kind == 2) {
				itemIndex--;
			}
		}
		return new ItemRef(this, kind, itemIndex);
	}

	/**
	 * Turns a drag y into a grid position and moves the preview there. The position is clamped to
	 * the first aligned row, to the last row that is more than half visible, and to the last
	 * loaded item.
	 */
	final void updateDragPosition(int dx, int dy) {
		InputControlState listState = this.memory.avrRemote.status.inputControl.listState;

		if (dy < this.firstOffset) {
			dy = this.firstOffset;
		}
		// With itemHeight 50, firstPosition 3, firstOffset -10 and dy 120: 3 + 130/50 = 5.
		int pos = this.firstPosition + (dy - this.firstOffset) / this.itemHeight;
		int visCount = this.listView.getHeight() - this.firstOffset;
		int visEnd = this.firstPosition + visCount / this.itemHeight;
		// A partial last row counts only if more than half of it shows. A height of 430 with
		// offset -10 gives 440, which is 8 rows plus 40; since 40 > 25, visEnd grows by one.
		if (visCount % this.itemHeight > this.itemHeight / 2) {
			visEnd++;
		}
		if (pos > visEnd - 1) {
			pos = visEnd - 1;
		}
		if (pos > listState.items.size() - 1) {
			pos = listState.items.size() - 1;
		}
		this.touchPoint[0] = dx;
		this.touchPoint[1] = dy;
		showDragPreview(pos, dx);
	}

	// リスト項目タップ時の処理（前後ページへの切り替え、または項目選択）
	final void onItemClick(int position, View view) {
		// A previous or next page row swaps the held page and scrolls the list. An item row sends
		// a select, first moving the remote offset if needed.
		int offset = 0;
		InputControlState listState = this.memory.avrRemote.status.inputControl.listState;
		ItemRef row = resolveRow(position);
		if (row.kind == 1) {
			if (this.paging != null) {
				int nowPage = this.paging.nowPage;
				if (nowPage > 0) {
					nowPage--;
				}
				InputControlListPaging page = this.memory.avrRemote.status.inputControl.getPage(nowPage);
				if (page != null) {
					this.pageChanged = true;
					if (this.memory.avrRemote.avrModel.supportsZone3Input(this.index) && this.loadingListener != null) {
						this.loadingListener.setLoading(true);
						this.handler.postDelayed(this.loadingDoneRunnable, 10000L);
					}
					this.memory.avrRemote.status.inputControl.setPageIndex(nowPage);
					this.paging = null;
					this.paging = page.customCopy();
					int lastIndex = this.paging.range.location + this.paging.range.length - 1;
					// One-based offset of a window of count items ending at the page's last item.
					// With range 20..29 and count 8, this is 30 - 8 = 22.
					this.communication.setInputControlListOffset(listState.page, lastIndex + 1 - listState.count);
					int rowHeight = view.getHeight() + this.listView.getDividerHeight();
					int height = this.listView.getHeight();
					// The page's last item is kept flush with the bottom. With height 470 and row
					// 50, rows is 9 and rest 20; at pos 15, row 7 sits at y 20 and row 15 ends at
					// 470. If pos fits on the first screen, the list goes to the top.
					int rows = height / rowHeight;
					int rest = height % rowHeight;
					int pos = toListPosition(lastIndex);
					if (pos <= rows - 1) {
						pos = rows - 1;
					} else {
						offset = rest;
					}
					this.adapter.notifyDataSetChanged();
					this.listView.setSelectionFromTop(pos - (rows - 1), offset);
				}
			}
		} else if (row.kind == 2) {
			// Next page is capped at maxPage. The offset sent is the one-based first item, and
			// that item is scrolled to the top.
			if (this.paging != null) {
				int nextPage = this.paging.nowPage + 1;
				if (nextPage > this.paging.maxPage) {
					nextPage = this.paging.maxPage;
				}
				InputControlListPaging page = this.memory.avrRemote.status.inputControl.getPage(nextPage);
				if (page != null) {
					this.pageChanged = true;
					if (this.memory.avrRemote.avrModel.supportsZone3Input(this.index) && this.loadingListener != null) {
						this.loadingListener.setLoading(true);
						this.handler.postDelayed(this.loadingDoneRunnable, 10000L);
					}
					this.memory.avrRemote.status.inputControl.setPageIndex(nextPage);
					this.paging = null;
					this.paging = page.customCopy();
					int location = this.paging.range.location;
					this.communication.setInputControlListOffset(listState.page, location + 1);
					this.adapter.notifyDataSetChanged();
					this.listView.setSelectionFromTop(toListPosition(location), 0);
				}
			}
		} else {
			int itemIndex = row.index;
			InputControl control = this.memory.avrRemote.status.inputControl;
			InputControlState state = this.memory.avrRemote.status.inputControl.listState;
			// Indexes beyond the loaded items, and items whose focusInfo is 9, are ignored.
			if (itemIndex < control.listState.items.size()
					&& 9 != ((InputControlItemInfo) control.listState.items.get(itemIndex)).focusInfo) {
				// Read before requestedPosition is reset, so a sync request still pending forces
				// the offset-then-select path.
				boolean noPendingRequest = this.requestedPosition <= 0;
				this.handler.removeCallbacks(this.syncRunnable);
				this.requestedPosition = -1;
				int number = itemIndex + 1;
				if (!this.memory.avrRemote.avrModel.directSelectSupported) {
					int line = control.toListIndex(number);
					if (line >= 0 && noPendingRequest) {
						this.communication.setInputControlListSelect(state.page, line);
					} else {
						int limit = getVisibleLimit();
						if (number <= limit) {
							limit = number;
						}
						this.communication.setInputControlListOffset(state.page, limit);
						this.communication.setInputControlListSelect(state.page, number - limit + 1);
					}
				} else {
					this.communication.setInputControlListDirectSelect(state.page, number);
				}
			}
		}
	}

	/**
	 * Requests item info for the inclusive range start..end and reports whether it did. Without
	 * force, it sends nothing when the list holds one item, cursorState.page is 1 and the item's
	 * itemType is not 2.
	 */
	private boolean sendSelection(int start, int end, boolean force) {
		if (!force) {
			InputControlState listState = this.memory.avrRemote.status.inputControl.listState;
			if (listState.cursorState.page == 1 && listState.items.size() == 1) {
				InputControlItemInfo item = (InputControlItemInfo) listState.items.get(0);
				if (2 != item.itemType) {
					// この条件の場合は送信処理を行わない
					return false;
				}
			}
		}
		this.communication.getInputControlListInfo(start, end);
		return true;
	}

	// ドラッグ開始判定
	final boolean startDrag(int position, View view, MotionEvent event) {
		boolean started = false;
		if (resolveRow(position).kind == 0) {
			// Example: row height 50, first visible 4, pressed position 6 with top 80 give
			// firstOffset 80 - 2*50 = -20.
			this.itemHeight = view.getHeight() + this.listView.getDividerHeight();
			this.firstPosition = this.listView.getFirstVisiblePosition();
			this.firstOffset = view.getTop() - (position - this.firstPosition) * this.itemHeight;
			// A drag starts only if the first row's top lies between -1.5 and +0.5 rows. If more
			// than half of that row is hidden, the next row becomes the grid's first row.
			if (this.firstOffset >= -(this.itemHeight * 3 / 2) && this.firstOffset <= this.itemHeight / 2) {
				if (this.firstOffset < -(this.itemHeight / 2)) {
					this.firstPosition++;
					this.firstOffset = view.getTop() - (position - this.firstPosition) * this.itemHeight;
				}
				this.dragging = true;
				this.touchPoint[0] = (int) event.getX();
				this.touchPoint[1] = (int) (view.getTop() + event.getY());
				showDragPreview(position, (int) event.getX());
				started = true;
			}
		}
		return started;
	}

	/**
	 * Inverse of resolveRow for items. It returns -1 when paging is on and the index lies outside
	 * the page; with location 20, length 10 and a previous row, index 24 gives 5.
	 */
	final int toListPosition(int absIndex) {
		if (!this.memory.avrRemote.avrModel.supportsZone2Input(this.index)) {
			return absIndex;
		}
		if (this.paging == null) {
			return absIndex;
		}
		int start = this.paging.range.location;
		int end = start + this.paging.range.length;
		if (absIndex < start || absIndex >= end) {
			return -1;
		}
		int pos = absIndex - start;
		if (hasPrevPage()) {
			pos++;
		}
		return pos;
	}

	final void showDragPreview(int pos, int x) {
		if (!this.dragging) return;
		if (this.panel == null) return;

		// 行の種別から対象項目を求めます
		ItemRef row = resolveRow(pos);
		int index = row.index;
		// Page rows show the nearest item on the page instead: the first item one row lower, or
		// the last item one row higher.
		switch (row.kind) {
		case 1:
			index = this.paging.range.location;
			pos++;
			break;
		case 2:
			index = this.paging.range.location + this.paging.range.length - 1;
			pos--;
			break;
		default:
			index = row.index;
		}
		InputControlState listState = this.memory.avrRemote.status.inputControl.listState;
		int pos2;
		if (pos != this.lastItem) {
			// ポップアップ更新
			this.lastItem = pos;
			InputControlItemInfo item =  (InputControlItemInfo) listState.items.get(index);
			this.panel.setLabel(item.itemName);
			boolean favoriteTarget = false;
			if (this.memory.avrRemote.avrModel.favoriteSupported) {
				if (2 == item.itemType ||
					5 == item.itemType) {
					favoriteTarget = true;
				}
			}
			// For item types 2 or 5 on models with favoriteSupported, getInputLevel picks the
			// button: 1 shows the add button, 2 the remove button, and any other value hides it.
			pos2 = favoriteTarget ? this.memory.avrRemote.avrModel.getInputLevel(this.index) : 0;
			switch(pos2) {
			case 1:
				this.favoriteIcon.setImageResource(R.drawable.input_control_list_favorite_add_button);
				this.favoriteIcon.setOnClickListener(new SelectItemClickListener(this, index));
				this.favoriteButton.setVisibility(View.VISIBLE);
				break;
			case 2:
				this.favoriteIcon.setImageResource(R.drawable.input_control_list_favorite_remove_button);
				this.favoriteIcon.setOnClickListener(new SelectItemAltClickListener(this, index));
				this.favoriteButton.setVisibility(View.VISIBLE);
				break;
			default:
				this.favoriteIcon.setImageResource(0);
				this.favoriteIcon.setOnClickListener(null);
				this.favoriteButton.setVisibility(View.GONE);
				break;
			}

		}
		
		// 現在位置に再配置
		pos2 = this.firstOffset + (this.lastItem - this.firstPosition) * this.itemHeight;
		// The preview covers the row's grid slot. With offset -20, first 4, item 6 and height 50,
		// that is 80 to 130.
		this.panel.showAt(x, pos2, this.itemHeight + pos2);
		this.panel.setVisible(true);
	}

	// スクロール時にドラッグ位置を追従させます
	final void syncDragOnScroll(int firstVisible) {
		// Re-aligns the grid to the first visible row, treating that row as gone once more than
		// half of it is hidden. The preview moves only if the grid changed; cells of zero height
		// are skipped.
		if (this.adapter != null) {
			CellEntry item = (CellEntry) this.adapter.getItem(firstVisible);
			if (item != null && item.view.getHeight() != 0) {
				int top = item.view.getTop();
				if (top < -(this.itemHeight / 2)) {
					firstVisible++;
					top += this.itemHeight;
				}
				if (this.firstPosition != firstVisible || this.firstOffset != top) {
					this.firstPosition = firstVisible;
					this.firstOffset = top;
					updateDragPosition(this.touchPoint[0], this.touchPoint[1]);
				}
			}
		}
	}

	/**
	 * Returns cursorState.page - listState.index + 1, floored at 0; for example, 50 and 16 give
	 * 35. Offsets requested elsewhere are capped by this value.
	 */
	final int getVisibleLimit() {
		InputControlState listState = this.memory.avrRemote.status.inputControl.listState;
		int visEnd = listState.cursorState.page - listState.index + 1;
		return visEnd < 0 ? 0 : visEnd;
	}

	/**
	 * At most one range request is outstanding at a time. If sendSelection declines, the loading
	 * indicator and its timeout are cleared, because no request went out.
	 */
	final void sendRangeSelection() {
		if (this.selectionPending || this.pagingInProgress || this.pageChanged) return;
		Range range = this.memory.avrRemote.status.inputControl.getSelectedRange();
		if (range == null) return;
		if (sendSelection(range.location, range.location + range.length - 1, false)) {
			this.selectionPending = true;
			return;
		} else {
			if (this.loadingListener != null) {
				this.loadingListener.setLoading(false);
			}
			this.handler.removeCallbacks(this.loadingDoneRunnable);
			return;
		}
	}

	/**
	 * Page rows exist only when paging is on and a page copy is held; page numbers run from 0 to
	 * maxPage.
	 */
	final boolean hasPrevPage() {
		if (!this.memory.avrRemote.avrModel.supportsZone2Input(this.index)) return false;
		if (this.paging == null) return false;
		if (this.paging.nowPage > 0) return true;
		return false;
	}

	final boolean hasNextPage() {
		if (!this.memory.avrRemote.avrModel.supportsZone2Input(this.index)) return false;
		if (this.paging == null) return false;
		if (this.paging.nowPage < this.paging.maxPage) return true;
		return false;
	}

	/**
	 * Removes pending posts and unhooks the list's listeners and adapter before dropping it.
	 * context stays set until release.
	 */
	@Override
	public final void detachContext() {
		this.handler.removeCallbacks(this.syncRunnable);
		this.handler.removeCallbacks(this.loadingDoneRunnable);
		this.dragging = false;
		this.favoriteIcon.setOnClickListener(null);
		if (this.loadingListener != null) {
			this.loadingListener.setLoading(false);
		}
		if (this.panel != null) {
			this.panel.dismiss();
		}
		this.listView.setOnItemClickListener(null);
		this.listView.setOnTouchListener(null);
		this.listView.setOnScrollListener(null);
		this.listView.setAdapter(null);
		this.listView = null;
	}

	/**
	 * Resets every paging and drag flag for the newly bound view and passes the favorite button to
	 * the panel.
	 */
	@Override
	public final void attachView(View view) {
		this.attached = true;
		this.selectionPending = false;
		this.pagingInProgress = false;
		this.pageChanged = false;
		this.manualScroll = false;
		this.paging = null;
		this.dragging = false;
		
		this.panel.attachView(this.favoriteButton);
		
		this.listView = (ListView) view.findViewById(R.id.ListViewContent);
		this.listView.setItemsCanFocus(true);
		this.listView.setOnScrollListener(this.scrollListener);
		this.listView.setOnTouchListener(new TouchMoveListener(this));
		this.listView.setAdapter(this.adapter);
	}

	/**
	 * On a refresh, this reloads the page copy, scrolls to the cursor group and restarts the
	 * loading timeout. When supportsZone3Input holds, it then selects the visible range and
	 * requests it.
	 */
	@Override
	public final void onShow() {
		this.attached = false;
		InputControl control = this.memory.avrRemote.status.inputControl;
		InputControlState listState = control.listState;
		boolean isRefresh = control.consumePendingRefresh();
		// A pending offset request is settled when the cursor reaches it, or when a refresh
		// replaces the list.
		if (isRefresh || listState.cursorState.group == this.requestedPosition) {
			this.requestedPosition = -1;
			if (isRefresh) {
				this.handler.removeCallbacks(this.syncRunnable);
			}
		}
		boolean selectCurrent = false;
		if (listState.cursorState.page > 0 && isRefresh) {
			boolean isPaging = this.memory.avrRemote.avrModel.supportsZone2Input(this.index);
			if(isPaging) {
				int currentPage = control.getCurrentPage();
				if(currentPage >= 0) {
					this.paging = control.getPage(currentPage).customCopy();
				} else {
					this.paging = null;
				}
			}
			selectCurrent = true;
		}
		//データソースリロード
		this.adapter.notifyDataSetChanged();
		
		if (selectCurrent) {
			// cursorState.group is one-based, while item indexes start at 0.
			int pos = toListPosition(listState.cursorState.group - 1);
			if (pos >= 0) {
				this.listView.setSelectionFromTop(pos, 0);
				this.handler.post(this.syncRunnable);
				this.panel.setVisible(false);
				onReset();
			}
		}
		if (this.pageChanged) {
			boolean inPage = false;
			if (this.paging != null) {
				int stateIndex = listState.cursorState.group - 1;
				if (stateIndex >= this.paging.range.location
					&& stateIndex < this.paging.range.location + this.paging.range.length) {
					inPage = true;
				}
			}
			if (inPage) {
				this.pageChanged = false;
			}
		}
		if (isRefresh) {
			this.pageChanged = false;
			this.pagingInProgress = false;
			if (this.memory.avrRemote.avrModel.supportsZone3Input(this.index) && this.loadingListener != null) {
				this.loadingListener.setLoading(true);
				this.handler.postDelayed(this.loadingDoneRunnable, 10000);
			}
		}
		if (this.memory.avrRemote.avrModel.supportsZone3Input(this.index)) {
			int start = listState.cursorState.group;
			int len = listState.count;
			// The range is clamped to end at cursorState.page: start 45, count 10 and page 50 give
			// length 6.
			if (start + len > listState.cursorState.page) {
				len = listState.cursorState.page - start + 1;
			}
			control.selectRange(start, len);
			if (isRefresh) {
				// A refresh voids the earlier request, so the flag is cleared before sending
				// again.
				this.selectionPending = false;
			}
			sendRangeSelection();
		}
	}

	@Override
	public final void onHide() {
		this.selectionPending = false;
		this.adapter.notifyDataSetChanged();
		if (this.memory.avrRemote.avrModel.supportsZone3Input(this.index) && this.loadingListener != null) {
			this.loadingListener.setLoading(false);
		}
		this.handler.removeCallbacks(this.loadingDoneRunnable);
	}

	@Override
	public final void onScrollCancel() {
		this.handler.removeCallbacks(this.syncRunnable);
		this.requestedPosition = -1;
	}

	/**
	 * Both page callbacks cancel the sync and block range requests until the next refresh.
	 */
	@Override
	public final void onPageLoading() {
		this.handler.removeCallbacks(this.syncRunnable);
		this.requestedPosition = -1;
		this.pagingInProgress = true;
	}

	@Override
	public final void onPageLoaded() {
		this.handler.removeCallbacks(this.syncRunnable);
		this.requestedPosition = -1;
		this.pagingInProgress = true;
	}

	/**
	 * Re-requests the whole held page from its one-based start. With force set, this bypasses
	 * sendSelection's single-item check and the pending flags.
	 */
	@Override
	public final void onRefresh() {
		this.handler.removeCallbacks(this.syncRunnable);
		this.requestedPosition = -1;
		if (this.paging != null
				&& this.memory.avrRemote.avrModel.supportsZone3Input(this.index)
				&& this.loadingListener != null) {
			this.loadingListener.setLoading(true);
			this.handler.postDelayed(this.loadingDoneRunnable, 10000);
			int start = this.paging.range.location + 1;
			int len = this.paging.range.length;
			this.memory.avrRemote.status.inputControl.selectRange(start, len);
			sendSelection(start, start + len - 1, true);
		}
	}

	@Override
	public final void onReset() {
		this.dragging = false;
		this.lastItem = -1;
	}

	/**
	 * Recycles every cached bitmap, then clears the views, adapter cells and handler; once adapter
	 * and handler are null, the presenter cannot be attached again.
	 */
	@Override
	public final void release() {
		for (int i = 0; i < this.cachedIcons.size(); i++) {
			CachedIcon icon = (CachedIcon) this.cachedIcons.get(i);
			icon.recycle();
		}
		this.cachedIcons.clear();
		this.cachedIcons = null;
		this.handler = null;
		this.favoriteIcon = null;
		this.favoriteButton = null;
		this.listView = null;
		this.adapter.clearCells();
		this.adapter = null;
		super.release();
	}
	
}
