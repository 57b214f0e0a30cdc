/*
 * Callback that CommandBase.releaseListener invokes with the releasing command's index.
 */
package jp.selvedex.avsoft.android.icontrolav.communication.command;

public interface ReleaseListener {
	void onIndexReleased(int index);
}
