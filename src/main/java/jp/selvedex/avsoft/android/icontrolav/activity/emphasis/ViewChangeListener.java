package jp.selvedex.avsoft.android.icontrolav.activity.emphasis;

/**
 * Emphasis screen: when a tab's intro has played, the tab goes to its hold or tilt state on the UI
 * thread, as a tab without intro does at once.
 */
final class ViewChangeListener implements EmphasisViewListener, Runnable {
	final EmphasisActivity activity;

	ViewChangeListener(EmphasisActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onIntroFinished() {
		if (activity.m_handler != null) {
			activity.m_handler.post(this);
		}
	}

	@Override
	public final void run() {
		if (!activity.m_bOnCreated || activity.m_emphasisView == null) return;
		activity.m_emphasisView.setListener((EmphasisViewListener) null);
		activity.updateHoldButton();
		activity.setAngleTimerActive(EmphasisActivity.bSensorItemData[activity.m_currentTab]);
	}
}
