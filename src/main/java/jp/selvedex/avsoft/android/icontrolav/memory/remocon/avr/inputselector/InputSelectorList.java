/*
 * Holds a region's fixed sources and a parallel list of items that carry only code, order and the
 * disabled flag. rebuildItems replaces every item with a fresh one copied from sources, so
 * disabled flags on items reset to false. applyOrder then sorts items by order.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.inputselector;

import java.util.ArrayList;
import java.util.Collections;

/** 
 * \~JA \brief インプット選択リスト項目の発表基底クラス
 * \~EN \brief Base selector class contains selector items
 */
public class InputSelectorList {

	public ArrayList items = null;
	
	protected InputSource sources [] = null;
	
	public int regionId = -1;
	
	/**
	 * Runs before any subclass sets sources or items, so this call does nothing.
	 */
	public InputSelectorList() {
		rebuildItems();
	}
	
	public final InputSource findSource(int code) {
		int i;
		
		if (sources != null) {
			for (i = 0; i < sources.length; i++) {
				if ((sources[i].code == code)) {
					return sources[i];
				}
			}
		}
		return null;
	}
	
	public final void rebuildItems()
	{
		int i;
		
		if ((sources == null) || (items == null)) {
			return;
		}
		
		items.clear();			
		
		for (i=0; i < sources.length; i++) {
			items.add(new InputItem(sources[i].code, sources[i].order));
		}
	}
	
	public final InputItem findItem(int code) {
		int i;
		InputItem item;
		
		if (items != null) {
			for (i = 0; i < items.size(); i++) {
				item = (InputItem)items.get(i);
				if ((item.code == code)) {
					return item;
				}
			}
		}
		return null;
	}
	
	public final void applyOrder() {
		
		if (items != null) {		
			Collections.sort(items, new ItemOrderComparator(this)); 
		}
	}
}
