/*
 * Completion hook for the reconnect that startDemoCheck starts; when it finishes, the activity
 * evaluates the connection again through onConnectionRetry.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.start;

import jp.selvedex.avsoft.android.icontrolav.communication.SimpleCallback;

final class RetryConnectionCallback implements SimpleCallback {
	
	final StartingActivity activity;
	
	RetryConnectionCallback(StartingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onComplete() {
		activity.onConnectionRetry();
	}		
	
}
