/*
 * Delayed fallback that switches the presenter's loading indicator off when a listener is set.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

final class LoadingDoneRunnable implements Runnable {
	final InputControlListPresenter controller;

	LoadingDoneRunnable(InputControlListPresenter presenter) {
		this.controller = presenter;
	}

	@Override
	public final void run() {
		if (this.controller.loadingListener != null) {
			this.controller.loadingListener.setLoading(false);
		}
	}
}
