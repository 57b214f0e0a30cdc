/*
 * Sends one command string over a channel's TcpSession from whatever thread runs the task, logging
 * it first. Nothing is sent once mainChannel has been cleared.
 */
package jp.selvedex.avsoft.android.icontrolav.communication;

import jp.selvedex.avsoft.android.icontrolav.common.AppLog;

final class SendCommandTask implements Runnable {
	final CommandManager owner;
	private final String text;
	private final ChannelState slot;

	SendCommandTask(CommandManager manager, String command, ChannelState channel) {
		super();
		owner = manager;
		text = command;
		slot = channel;
	}

	@Override
	public final void run() {
		if (!(this.owner.mainChannel != null)) {
			return;
		}

		AppLog.debug("Command", "SendCmd : " + this.text);
		this.slot.session.send(this.text);
	}
}
