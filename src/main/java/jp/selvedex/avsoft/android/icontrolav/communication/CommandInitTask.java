/*
 * Creates the command object for a channel on the thread that runs this task. Type 1 gets a new
 * BdCommand; any other type leaves the channel's command as it was. Any command present afterwards
 * receives CommandManager's listeners through setItems.
 */
package jp.selvedex.avsoft.android.icontrolav.communication;

import jp.selvedex.avsoft.android.icontrolav.communication.command.BdCommand;

final class CommandInitTask implements Runnable {
	final CommandManager owner;
	private final int type;

	CommandInitTask(CommandManager manager, int channelType) {
		super();
		owner = manager;
		type = channelType;
	}

	@Override
	public final void run() {
		ChannelState channel = this.owner.getChannel(this.type);
		switch (this.type) {
		case 1: {
			channel.command = new BdCommand();
			break;
		}
		default:
			break;
		}

		if (channel.command != null) {
			channel.command.setItems(this.owner.listeners);
		}
	}
}
