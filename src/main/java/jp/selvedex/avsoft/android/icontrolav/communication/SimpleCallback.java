/*
 * A callback with one method that takes and returns nothing.
 */
package jp.selvedex.avsoft.android.icontrolav.communication;

public interface SimpleCallback {
	void onComplete();
}
