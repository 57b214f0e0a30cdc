/*
 * Pairs an input code with the delayed task that re-requests its name, so removePendingRequest can
 * find and cancel the task by code.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.setting.input;

public final class PendingRequest {
	final InputEditActivity activity;
	
	public final Runnable timeoutTask;
	public int requestId;
	
	public PendingRequest(InputEditActivity activity, final int id) {
		this.activity = activity;
		this.timeoutTask = new RequestRunnable(this);
		this.requestId = id;
	}
}
