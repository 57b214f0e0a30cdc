/*
 * Brings the remote list in line with the rows the ListView shows. Without supportsZone3Input, it
 * moves the remote offset to the first visible row; otherwise it selects the visible item range,
 * excluding page rows, and lets the presenter send it.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.inputcontrol.InputControl;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.inputcontrol.InputControlState;

final class ListSyncRunnable implements Runnable {
	final InputControlListPresenter controller;

	ListSyncRunnable(InputControlListPresenter presenter) {
		this.controller = presenter;
	}

	@Override
	public final void run() {
		InputControl control = this.controller.memory.avrRemote.status.inputControl;
		InputControlState listState = control.listState;

		this.controller.manualScroll = false;

		if (!this.controller.memory.avrRemote.avrModel.supportsZone3Input(this.controller.index)) {
			// Runs only when cursorState.page exceeds count. The start is capped by
			// getVisibleLimit and skipped when it equals the cursor group or the pending request.
			if (listState.cursorState.page > listState.count) {
				int vis_end = this.controller.getVisibleLimit();
				int vis_start = this.controller.listView.getFirstVisiblePosition() + 1;
				if (vis_start > vis_end) {
					vis_start = vis_end;
				}
				if (vis_start != listState.cursorState.group && vis_start != this.controller.requestedPosition) {
					this.controller.requestedPosition = vis_start;
					this.controller.communication.setInputControlListOffset(listState.page, this.controller.requestedPosition);
				}
				
			}
		} else {
			int first = this.controller.listView.getFirstVisiblePosition();
			int last = this.controller.listView.getLastVisiblePosition();
			int count = last - first + 1;

			ItemRef row = this.controller.resolveRow(first);
			// A leading previous row is dropped, and a leading next row leaves only the page's
			// last item. For example, rows 0..9 with both page rows give 10 - 1 - 1 = 8 items.
			switch (row.kind) {
			case 1:
				first = this.controller.paging.range.location;
				count--;
				break;
			case 2:
				first = this.controller.paging.range.location + this.controller.paging.range.length - 1;
				count = 1;
				break;
			default:
				first = row.index;
			}
			ItemRef row2 = this.controller.resolveRow(last);
			if (2 == row2.kind && 2 != row.kind) {
				count--;
			}
			control.selectRange(first + 1, count);
			this.controller.sendRangeSelection();
		}
	}
}
