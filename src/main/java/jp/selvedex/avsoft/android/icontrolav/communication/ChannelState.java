/*
 * Holds the state CommandManager keeps for one channel: category, a numeric state, the last
 * result, the active command, its TCP session, a timeout timer and a status listener. The public
 * constructor creates a TcpSession tagged with the same category. That session appends CR (13) to
 * each outgoing command and splits replies on CR LF (13, 10). release closes and drops every owned
 * resource, and trySend decides whether a command may go out.
 */
package jp.selvedex.avsoft.android.icontrolav.communication;

import jp.selvedex.avsoft.android.icontrolav.common.TimeoutTimer;
import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandBase;
import jp.selvedex.avsoft.android.icontrolav.communication.command.eSendCommand;

final class ChannelState {
	final CommandManager owner;
	public int category;
	public int state;
	public int lastResult;
	public CommandBase command;
	public TcpSession session;
	public TimeoutTimer handle;
	public StatusListener listener;

	private ChannelState(CommandManager manager) {
		super();
		this.owner = manager;
		this.category = -1;
		this.state = 0;
		this.lastResult = -1;
		this.command = null;
		this.session = null;
		this.handle = null;
		this.listener = null;
	}

	public ChannelState(CommandManager manager, int channelCategory) {
		this(manager);
		this.category = channelCategory;
		this.session = new TcpSession();
		this.session.category = channelCategory;
		this.session.commandSuffix = new byte[1];
		this.session.commandSuffix[0] = 13;
		this.session.delimiter = new byte[2];
		this.session.delimiter[0] = 13;
		this.session.delimiter[1] = 10;
	}

	// Closes and drops the session, timer and command of the channel.
	static void release(ChannelState channel) {
		channel.listener = null;
		if (channel.session != null) {
			channel.session.close();
			channel.session.release();
			channel.session = null;
		}
		if (channel.handle != null) {
			channel.handle.cancel();
			channel.handle = null;
		}
		if (channel.command != null) {
			channel.command.release();
			channel.command = null;
		}
	}

	public final boolean trySend(eSendCommand sendCommand) {
		boolean result = false;
		// A send is possible only in state 3 with a command present; the command then decides
		// whether it supports sendCommand. Otherwise the result is false.
		if ((3 == this.state) && (this.command != null)) {
			result = command.supports(sendCommand);
		}
		return result;
	}
}
