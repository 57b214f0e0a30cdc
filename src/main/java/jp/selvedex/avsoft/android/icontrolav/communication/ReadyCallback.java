/*
 * Runs when ApplyEntryTask's device-list update has finished.
 */
package jp.selvedex.avsoft.android.icontrolav.communication;

interface ReadyCallback {
	void onReady();
}
