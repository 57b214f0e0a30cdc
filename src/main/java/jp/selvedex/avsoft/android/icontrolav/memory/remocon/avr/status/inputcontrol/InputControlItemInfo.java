/*
 * Describes one row of a list page: its name, a type byte, a focus byte and an art URL number,
 * which is -1 when the three-argument constructor is used. The constructors and setValue copy the
 * name text and store a null name as an empty string. The int type and focus are cut to a byte, so
 * 200 is stored as -56.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.inputcontrol;

import java.io.Serializable;

public class InputControlItemInfo implements Serializable {
	private static final long serialVersionUID = -7213992357233056498L;

	public String itemName;
	public byte itemType;
	public byte focusInfo;
	public int artUrl;

	public InputControlItemInfo(String strItemName, int iType, int iFocus, int iArtUrl) {
		if (strItemName != null) {
			itemName = new String(strItemName);
		} else {
			itemName = "";
		}
		itemType = (byte)iType;
		focusInfo = (byte)iFocus;
		artUrl = iArtUrl;
	}

	public InputControlItemInfo(String strItemName, int iType, int iFocus) {
		if (strItemName != null) {
			itemName = new String(strItemName);
		} else {
			itemName = "";
		}
		itemType = (byte)iType;
		focusInfo = (byte)iFocus;
		artUrl = -1;
	}

	/**
	 * Ignores artUrl; IsEqualAll below also compares it.
	 */
	public boolean IsEqual(InputControlItemInfo itemInfo) {
		return itemName.equals(itemInfo.itemName)
			&& itemType == itemInfo.itemType
			&& focusInfo == itemInfo.focusInfo;
	}

	public boolean IsEqualAll(InputControlItemInfo itemInfo) {
		return itemName.equals(itemInfo.itemName)
			&& itemType == itemInfo.itemType
			&& focusInfo == itemInfo.focusInfo
			&& artUrl == itemInfo.artUrl;
	}

	/**
	 * Passes the byte fields back through the int constructor, which keeps their values.
	 */
	public InputControlItemInfo customCopy() {
		InputControlItemInfo itemInfo = new InputControlItemInfo(itemName, itemType, focusInfo);
		itemInfo.artUrl = artUrl;

		return itemInfo;
	}

	public void setValue(InputControlItemInfo itemInfo) {
		if (itemInfo.itemName != null) {
			itemName = new String(itemInfo.itemName);
		} else{
			itemName = "";
		}
		itemType = (byte)itemInfo.itemType;
		focusInfo = (byte)itemInfo.focusInfo;
		artUrl = itemInfo.artUrl;
	}
}
