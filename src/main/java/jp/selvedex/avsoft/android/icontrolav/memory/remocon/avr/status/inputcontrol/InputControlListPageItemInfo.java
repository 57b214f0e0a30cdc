/*
 * Bundles one list page: its paging info, its item list and the image URLs its items refer to.
 * Both constructors and customCopy take a copy of the paging info, build a new list holding the
 * same item objects, and fill a new InputControlImageUrlInfo through SetValue. Later changes to
 * the source lists therefore do not show here, but changes to the shared items do.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.inputcontrol;

import java.io.Serializable;
import java.util.ArrayList;

public class InputControlListPageItemInfo implements Serializable {
	private static final long serialVersionUID = -7550392714530086238L;

	public InputControlListPaging pageInfo;
	public ArrayList arrayItem;
	public InputControlImageUrlInfo imageUrl;

	public InputControlListPageItemInfo(InputControlListPaging pageInfo) {
		this.pageInfo = (InputControlListPaging)pageInfo.customCopy();
		arrayItem = new ArrayList();
		imageUrl = new InputControlImageUrlInfo();
	}

	public InputControlListPageItemInfo(InputControlListPaging pageInfo, ArrayList arrayItem, InputControlImageUrlInfo imageUrl) {
		this.pageInfo = (InputControlListPaging)pageInfo.customCopy();
		this.arrayItem = new ArrayList();
		this.arrayItem.addAll(arrayItem);
		this.imageUrl = new InputControlImageUrlInfo();
		this.imageUrl.SetValue(imageUrl);
	}

	public void Destroy() {
		arrayItem.clear();
		arrayItem = null;
		imageUrl.Destroy();
		arrayItem = null;
	}

	/**
	 * The constructor already copies pageInfo, so the result gets its own paging object.
	 */
	public InputControlListPageItemInfo customCopy() {
		InputControlListPageItemInfo pageItemInfo = new InputControlListPageItemInfo((InputControlListPaging)pageInfo);

		pageItemInfo.arrayItem.clear();
		pageItemInfo.arrayItem.addAll(arrayItem);
		pageItemInfo.imageUrl.SetValue(imageUrl);

		return pageItemInfo;
	}
}
