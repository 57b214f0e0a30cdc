package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;

final class DataRefreshListener extends CommandListener {
	
	final SoundExpActivity activity;
	
	DataRefreshListener(SoundExpActivity activity) {
		this.activity = activity;
	}

	/**
	 * Invalidates the list whenever the working status arrives; nothing happens while no adapter exists.
	 */
	@Override
	public final void onChannelMaskChanged() {
		if (activity.listAdapter != null) {
			activity.listAdapter.notifyDataSetInvalidated();
		}
	}
}
