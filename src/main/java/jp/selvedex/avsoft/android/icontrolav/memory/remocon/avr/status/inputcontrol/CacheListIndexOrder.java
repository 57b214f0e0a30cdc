/*
 * Serializable holder of one public list, created empty. The field is raw-typed, so added elements
 * are not type-checked.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.inputcontrol;

import java.io.Serializable;
import java.util.ArrayList;

public class CacheListIndexOrder implements Serializable{

    private static final long serialVersionUID = 3495209817399831386L;
    
    public ArrayList array;

    public CacheListIndexOrder(){
        array = new ArrayList<Integer>();
    }
}
