/*
 * Holds the paging state of a list: current and last page, the item range shown, and the total
 * count. ListPageCache.findEntryIndex uses IsEqual as its first test for a cached page.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.inputcontrol;

import java.io.Serializable;

import jp.selvedex.avsoft.android.icontrolav.common.Range;

public class InputControlListPaging implements Serializable {
	private static final long serialVersionUID = 8269439874744693758L;

	public int nowPage;
	public int maxPage;
	public Range range;
	public int total;

	/**
	 * -1 pages, a 0 to 0 range and a total of 0 mark a page not yet known.
	 */
	public InputControlListPaging() {
		nowPage = -1;
		maxPage = -1;
		range = new Range(0, 0);
		total = 0;
	}

	public InputControlListPaging(int iNowPage, int iMaxPage, int iRangeFirst, int iRangeLast, int iTotal) {
		nowPage = iNowPage;
		maxPage = iMaxPage;
		range = new Range(iRangeFirst, iRangeLast);
		total = iTotal;
	}

	/**
	 * All four values must match; the range is compared through Range.isEqualRange.
	 */
	public boolean IsEqual(InputControlListPaging pageInfo) {
		return pageInfo.nowPage == nowPage
			&& pageInfo.maxPage == maxPage
			&& pageInfo.range.isEqualRange(range)
			&& pageInfo.total == total;
	}

	/**
	 * Copies the range through its own customCopy instead of sharing the reference.
	 */
	public InputControlListPaging customCopy() {
		InputControlListPaging pageInfo = new InputControlListPaging();

		pageInfo.nowPage = nowPage;
		pageInfo.maxPage = maxPage;
		pageInfo.range = (Range) range.customCopy();
		pageInfo.total = total;

		return pageInfo;
	}
}
