/*
 * Completion hook that showProgress passes to connectWithCallback; once the connect attempt
 * finishes, it runs the activity's connection-state evaluation.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.start;

import jp.selvedex.avsoft.android.icontrolav.communication.SimpleCallback;

final class ConnectionCheckCallback implements SimpleCallback {
	
	final StartingActivity activity;
	
	ConnectionCheckCallback(StartingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete() {
		activity.checkConnection();
	}

}
