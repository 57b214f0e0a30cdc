/*
 * Event object that carries only its source and adds no fields.
 */
package jp.selvedex.avsoft.android.PClient;

import java.util.EventObject;

public class PClientHeaderParse extends EventObject {

	private static final long serialVersionUID = -3290800560639126657L;

  public PClientHeaderParse(Object source) {
		super(source);
	}
	
}
