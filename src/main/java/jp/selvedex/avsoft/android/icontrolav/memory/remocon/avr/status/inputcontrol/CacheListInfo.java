/*
 * Serializable record of an index, an input and the page item returned by customCopy on the given
 * list, which must not be null. Destroy releases that item and leaves pageItem null.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.inputcontrol;

import java.io.Serializable;

public class CacheListInfo implements Serializable{
    
    private static final long serialVersionUID = 1025067280126575355L;
    public int index;
    public int input;
    
    public InputControlListPageItemInfo pageItem;
    
    public CacheListInfo(int index, int input, InputControlListPageItemInfo list)
    {
        this.index = index;
        this.input = input;
        this.pageItem = list.customCopy();
    }

	public void Destroy()
	{
		this.pageItem.Destroy();
		this.pageItem = null;
	}
}
