/*
 * Runs command sessions with up to two devices through one instance made on first use. Category 0
 * maps to mainChannel and category 1 to bdChannel; each is a ChannelState that holds its session,
 * state number, command object, timer and status listener. connect, removeEntry, processEntry and
 * shutdown only post tasks to a private worker thread. startConnect resets a channel and opens its
 * session. For category 0 the command object is made either there or in onReceive once the device
 * answers, and onReceive then feeds it replies until finishSequence sets state 3. The command
 * methods build a message once trySend agrees, and sendMessage checks it and posts it to the
 * worker thread, or in demo mode replays prepared lines on the main thread.
 */
package jp.selvedex.avsoft.android.icontrolav.communication;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jp.selvedex.avsoft.android.icontrolav.common.AppLog;
import jp.selvedex.avsoft.android.icontrolav.common.Common;
import jp.selvedex.avsoft.android.icontrolav.common.ModeConstants;
import jp.selvedex.avsoft.android.icontrolav.common.TimeoutTimer;
import jp.selvedex.avsoft.android.icontrolav.communication.command.AvrCommandBuilder;
import jp.selvedex.avsoft.android.icontrolav.communication.command.AvrCommandHandler;
import jp.selvedex.avsoft.android.icontrolav.communication.command.AvrCommandHandler2;
import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandBase;
import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandIndex;
import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandListener;
import jp.selvedex.avsoft.android.icontrolav.communication.command.CommandMessage;
import jp.selvedex.avsoft.android.icontrolav.communication.command.eSendCommand;
import jp.selvedex.avsoft.android.icontrolav.memory.MemoryManager;
import jp.selvedex.avsoft.android.icontrolav.memory.device.DeviceInfo;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.BalanceStatus;
import jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status.FingerEqStatus;

/**
 * Singleton pattern
 * 	This class sends control commands to the connected devices.
 * 	Results are reported through the callback interfaces.
 *
 */
public final class CommandManager {

	/** mode number. */
	final private int zeroId = 0;
	/**
	 * zeroId to threeId must stay final with constant initialisers. startCommand uses them as case
	 * labels, and Java accepts only constant expressions there. They are compared with lastResult,
	 * which holds the type from CommandBase.parseIndex or the 0 assumed in startConnect.
	 */
	final private int oneId = 1;
	final private int twoId = 2;
	final private int threeId = 3;

	/** time out period(ms). */
	final private int timeoutMs = 75000;

	/** instance. */
	static CommandManager instance = null;

	/** initial flag. */
	public boolean initialized = false;

	/** work thread handler. */
	Handler workerHandler = null;

	/** main thread handler. */
	Handler mainHandler = null;

	/** worker thread. */
	HandlerThread workerThread;

	/** command listeners. */
	List<CommandListener> listeners = new CopyOnWriteArrayList<CommandListener>();

	/** session listener. */
	SessionListener sessionListener;

	/** session management. */
	ChannelState mainChannel = null;
	/**
	 * Category 1 channel, reached by getChannel(1), startBdSequence and every sendBd* method.
	 * startConnect moves it straight to state 3 without calling startCommand, so its command field
	 * stays as resetChannel left it, null.
	 */
	ChannelState bdChannel = null;

	/** controlled device info management. */
	MemoryManager memory;

	/** run prohibit flag. */
	boolean prohibited = false;

	/** closing flag. */
	boolean closing = false;

	/**
	 * Constructor.
	 */
	private CommandManager() {
		super();
		this.workerHandler = null;
		this.mainHandler = null;
		this.listeners = new CopyOnWriteArrayList<CommandListener>();
		this.mainChannel = null;
		this.bdChannel = null;
		this.prohibited = false;
		this.closing = false;

		// One HandlerListener instance serves both channels. startConnect attaches it to a session
		// only after the connect succeeded or was skipped in demo mode, and resetChannel detaches
		// it again.
		this.sessionListener = new HandlerListener(this);

		// Cached reference to the shared MemoryManager. release() sets it to null and then
		// releases the MemoryManager singleton itself.
		this.memory = MemoryManager.getInstance();

		// start thread
		this.workerThread = new HandlerThread("CommandManager");
		// The thread must be started before getLooper, which returns null for a thread that is not
		// alive and otherwise waits until its looper is ready. This order ensures the worker
		// Handler on the next line is bound to a running loop.
		this.workerThread.start();
		this.workerHandler = new Handler(this.workerThread.getLooper());
		// Main-looper handler. Demo replies and the sub channel's CommandInitTask are posted here,
		// so they run on the main thread rather than on the worker.
		this.mainHandler = new Handler(Looper.getMainLooper());

		// The category numbers given here match the switch in getChannel (0 main, 1 bd). Each
		// channel keeps its own category and passes it back in every listener callback.
		this.mainChannel = new ChannelState(this, 0);
		this.bdChannel = new ChannelState(this, 1);

		this.prohibited = false;
		this.closing = false;

	}

	/**
	 * Get instance.
	 *
	 * @return The target of the instance
	 */
	public static CommandManager getInstance() {

		// The first call builds the manager and starts its worker thread. After release() clears
		// instance, the next call builds a new manager with a new thread and two fresh channels.
		if (null == CommandManager.instance) {
			CommandManager.instance = new CommandManager();
		}

		return CommandManager.instance;
	}

	/**
	 * Disconnect the session of the category.
	 *
	 * @param category the category (main or sub)
	 */
	void closeSession(int category) {
		// Only the socket is closed. Unlike endConnect, this leaves the state, timer, command
		// object and listener as they are, so a later timeout still sees the old state. Categories
		// other than 0 and 1 give null and are ignored.
		ChannelState channel = this.getChannel(category);
		if (null != channel) {
			channel.session.disconnect();
		}
	}

	/**
	 * Handle a response received from the device.
	 *
	 * @param category the category (main or sub)
	 * @param response received text
	 */
	void onReceive(int category, String response) {
		// Whatever branch runs, at most one reply message comes out of it, and that message is
		// sent at the end. Every outgoing command therefore passes the same checks in sendMessage.
		CommandMessage message = null;
		ChannelState channel = this.getChannel(category);
		if (null != channel) {
			// In state 1 the main channel waits for the model reply. In states 2 and 3 the text
			// goes to the command object. State 0 and any other value drop the text.
			switch (channel.state) {
			case 1:
				if (0 == channel.category) {
					AppLog.debug("Command", "AVR : " + response);
					// Only text longer than three characters that starts with RGD counts. Any
					// other text received in state 1 is logged and dropped, and the channel stays
					// in state 1 until a match arrives or onTimeout runs.
					if (response.length() > 3 && response.startsWith("RGD")) {
						this.memory.avrRemote.avrModel.modelName = CommandBase.parseModelSuffix(response);
						// A type of 0 or more becomes lastResult, and startCommand builds the
						// command object for it; the break leaves the switch and skips the
						// fallback. Example: parseIndex returns 1, so lastResult becomes 1. If
						// defaultMode is 1 or logLevel is above 0, an AvrCommandHandler is made
						// and the state becomes 2.
						int type = CommandBase.parseIndex(response);
						if (type >= 0) {
							channel.lastResult = type;
							// startCommand returns null when it made no command object. In that
							// case it has already disconnected the session and reported progress
							// 3, so nothing is sent.
							message = this.startCommand(channel);
							break;
						}
						// A negative type means parseIndex found no usable type. The prepared
						// response for defaultMode is sent instead, and the channel stays in state
						// 1.
						message = CommandBase.buildDemoResponse(ModeConstants.defaultMode);
					}
				}
				break;
			case 2:
			case 3:
				if (null != channel.command) {
					// The command object parses the reply and returns the next message to send, or
					// null. If there is no command object, the reply is dropped.
					message = channel.command.handleCommand(response);
				}
				break;
			default:
				break;
			}
			if (null != message) {
				this.sendMessage(channel, message);
			}
		}
	}

	/**
	 * Start the connection of the category.
	 *
	 * @param category the category (main or sub)
	 * @param info control device information
	 * @param listener callback
	 */
	void startConnect(int category, DeviceInfo info, StatusListener listener) {
		AppLog.debug("Command", "StartConnect : " + category);
		// Cleared on every connect, so a prohibition set during an earlier session does not block
		// this one.
		this.prohibited = false;
		ChannelState channel = this.getChannel(category);
		if (null != channel) {
			// resetChannel also sets listener to null, so the new listener must be stored after
			// the reset. The reset also cancels any earlier timer and drops the old command
			// object.
			resetChannel(channel);
			channel.listener = listener;
			if (0 == category) {
				// Only the main channel resets the selected zone and the cached device status.
				// Connecting the sub channel keeps them.
				this.memory.appSettings.mode = 0;
				this.memory.resetChangedFlags();
			}

			// -1 means no error
			int error;
			// The error code picks the outcome. On a live main channel: a BB device whose MAC is
			// registered sets lastResult 0 and gives 3 when defaultMode is nonzero and logLevel is
			// 0, otherwise -1. A BB device that is not registered gives -1 and leaves lastResult
			// at -1. BF gives 2, and any other id gives -1. A demo main channel gives -1. The sub
			// channel always gives -1.
			if (0 == category) {
				if (!this.memory.demoMode) {
					// info must be non-null on this path. In live mode its ipAddress and
					// portNumber are also read below.
					if (info.deviceId.equals("BB")) {
						if (this.memory.registeredDevices.contains(info.macAddress)) {
							channel.lastResult = 0;
							// Example: defaultMode 2 and logLevel 0 with a registered BB device
							// give error 3, the same code startCommand reports when it builds no
							// command object. With logLevel 1 the connect goes ahead instead.
							if (ModeConstants.defaultMode != 0 && Common.logLevel == 0) {
								error = 3;
							} else {
								error = -1;
							}
						} else {
							error = -1;
						}
					} else if (info.deviceId.equals("BF")) {
						error = 2;
					} else {
						error = -1;
					}
				} else {
					// In demo mode the device type is known without a reply only when defaultMode
					// is 0. Otherwise lastResult stays -1, and the channel later waits in state 1.
					if (ModeConstants.defaultMode == 0) {
						channel.lastResult = 0;
					}
					error = -1;
				}
			} else {
				error = -1;
			}

			if (-1 == error) {
				// In demo mode the short circuit skips connect, so no socket is opened. A failed
				// live connect reports progress 1 and returns with the channel still in state 0,
				// with no timer and no session listener.
				if (!this.memory.demoMode && !channel.session.connect(info.ipAddress, info.portNumber)) {
					this.notifyProgress(channel, 1);
				} else {
					// onStarted is suppressed once shutdown has set closing, like every other
					// callback in this class.
					if (!this.closing && null != channel.listener) {
						channel.listener.onStarted(channel.category);
					}
					channel.session.setListener(this.sessionListener);
					if (!this.memory.demoMode && 0 == category) {
						// The 75000 ms timer runs only for a live main connection. finishSequence,
						// startCommand's failure path and resetChannel cancel it. onTimeout clears
						// it and, if the state is not yet 3, disconnects and reports progress 5.
						CompletionListener task = new CompletionListener(this, category);
						channel.handle = new TimeoutTimer();
						channel.handle.start(timeoutMs, task);
					}
					if (0 == category) {
						CommandMessage message;
						// lastResult 0 means the type is already known, so the MAC is recorded and
						// startCommand runs at once. Otherwise the channel is set to state 1 and
						// the prepared response for defaultMode is sent, and onReceive takes the
						// model reply from there.
						if (0 == channel.lastResult) {
							this.memory.registeredDevices.add(info.macAddress);
							// Returns null when no command object was made. startCommand has then
							// already disconnected the channel and reported progress 3.
							message = this.startCommand(channel);
						} else {
							channel.state = 1;
							message = CommandBase.buildDemoResponse(ModeConstants.defaultMode);
						}
						if (null != message) {
							this.sendMessage(channel, message);
						}
					} else {
						// The sub channel has no query and no initial sequence. It goes straight
						// to state 3, the state the main channel reaches through finishSequence,
						// and reports progress 0 here. A CommandInitTask is also posted to the
						// main thread.
						channel.state = 3;
						if (null != this.mainHandler) {
							this.mainHandler.post(new CommandInitTask(this, category));
						}
						this.notifyProgress(channel, 0);
					}
				}
			} else {
				// Error 2 or 3. The channel has already been reset, no session is opened and no
				// timer runs. Only the code reaches onProgress.
				this.notifyProgress(channel, error);
			}
		}
	}

	/**
	 * Report the result of a sent command.
	 *
	 * @param category the category (main or sub)
	 * @param success true if sent
	 */
	void notifySendResult(int category, boolean success) {
		ChannelState channel = this.getChannel(category);
		// Send results count only after finishSequence has set state 3. During the initial
		// sequence they are ignored. Example: success false in state 3 gives onFinished with 7,
		// and success true gives 0.
		if (null != channel && 3 == channel.state) {
			this.notifyFinished(channel, success ? 0 : 7);
		}
	}

	/**
	 * Report that the channel has been connected.
	 *
	 * @param channel target channel
	 */
	void notifyConnected(ChannelState channel) {
		// Reports progress 0, the same code the sub channel gets directly from startConnect.
		this.notifyProgress(channel, 0);
	}

	/** Reset channel.
	 *
	 * @param channel target channel
	 */
	private static void resetChannel(ChannelState channel) {

		if (null != channel) {
			// The timer is cancelled first so it cannot fire for a channel that is being reset.
			// handle is set to null so a second reset skips it.
			if (null != channel.handle){
				channel.handle.cancel();
				channel.handle = null;
			}
			// The session listener is removed before disconnecting, so whatever the session
			// reports afterwards no longer goes to sessionListener.
			channel.session.setListener((SessionListener) null);
			channel.session.disconnect();
			if (null != channel.command) {
				// clearItems runs on the old command object before the reference is dropped.
				// finishSequence gave that object the listener list through setItems.
				channel.command.clearItems();
				channel.command = null;
			}
			// State 0 and lastResult -1 are the idle values: onReceive ignores state 0 and
			// startCommand skips -1. listener is also set to null, so callbacks stop until
			// startConnect stores a new one.
			channel.state = 0;
			channel.lastResult = -1;
			channel.listener = null;
		}

	}

	/**
	 * Report the progress of the connection.
	 *
	 * @param channel target channel
	 * @param result	result code
	 */
	private void notifyProgress(ChannelState channel, int result) {

		// After shutdown no progress is reported at all, and a channel without a listener drops
		// the code without notice. Codes used in this class: 0 from notifyConnected and from the
		// sub channel's start, 1 when connect fails, 2 and 3 from startConnect's checks, 3 from
		// startCommand, and 5 from onTimeout.
		if (closing) {
			return;
		}

		if (null == channel) {
			return;
		}

		if (null != channel.listener) {
			channel.listener.onProgress(channel.category, result);
		}

	}

	/**
	 *	Sends the command on the worker thread.
	 *  In demo mode the prepared replies are delivered on the main thread.
	 *
	 * @param channel target channel
	 * @param message command message
	 */
	private void sendMessage(ChannelState channel, CommandMessage message) {

		if (null != channel) {

			if (null != message) {

				// Live sending passes four checks in order: non-null path, app status, prohibited
				// flag and Wi-Fi. Failing any check drops the message. Only the Wi-Fi check also
				// closes the session and calls back.
				if (!this.memory.demoMode) {

					// A message without a path sends nothing in live mode and gets no callback.
					if (null != message.path) {
						// Only APL_STATUS_FOREGROUND and APL_STATUS_ACTIVE allow sending. Any
						// other status drops the message with only a debug log.
						if (this.memory.appStatus != Common.eAppStatus.APL_STATUS_FOREGROUND
								&& this.memory.appStatus != Common.eAppStatus.APL_STATUS_ACTIVE) {
							AppLog.debug("Command", "Don't SendCmd [Device not Active] : " + message.path);
							return;
						}
						// While setProhibited(true) holds, every live send is dropped without a
						// callback, until the flag is cleared or startConnect runs again.
						if (this.prohibited) {
							AppLog.debug("Command", "Don't SendCmd [On Prohibit] : " + message.path);
							return;
						}

						// Without Wi-Fi the session is closed and onFinished gets 8 whatever the
						// channel state, unlike notifySendResult, which reports only in state 3.
						// The channel state number itself is not changed.
						if (!Common.getInstance().isWifiConnected()) {
							channel.session.disconnect();
							this.notifyFinished(channel, 8);
							return;
						}

						// The path is copied to a local because message.path is set to null at the
						// end of this method, before the worker thread runs the task.
						String path = message.path;

						if (null != this.workerHandler) {
							// The actual send happens on the worker thread, in posting order with
							// every other task queued there. After release the handler is null and
							// nothing is sent.
							this.workerHandler.post(new SendCommandTask(this, path, channel));
						}

					}
				} else {
					// In the demo mode
					AppLog.debug("Command", "Don't SendCmd [DemoMode] : " + message.path);
					// In demo mode each prepared line is posted to the main thread with the same
					// delay of message.count milliseconds, so the lines run in list order.
					// Example: three lines and a count of 200 give three tasks that all run about
					// 200 ms later, first line first.
					if (null != message.lines) {
						if (null != this.mainHandler) {
							for (int index = 0; index < message.lines.size(); index++) {
								String line = (String) message.lines.get(index);
								this.mainHandler.postDelayed(new ErrorTask2(this, channel, line), message.count);
							}
						}
					}
				}

			}

		}

		// Even under any condition, clear is done.
		if (null != message) {
			// The message is emptied after use: path and lines are set to null and the list is
			// cleared, so lines must be non-null whenever message is. The demo tasks already hold
			// their own line strings, so clearing the list does not affect them. The early returns
			// above leave the message as it was.
			message.path = null;
			message.lines.clear();
			message.lines = null;
		}

	}

	/**
	 * Get channel managed by session.
	 *
	 * @param category the category (main or sub)
	 * @return The target channel
	 */
	final ChannelState getChannel(int category) {
		// Any category other than 0 or 1 gives null. Every caller checks for null, so an unknown
		// category makes the call do nothing.
		ChannelState result = null;

		switch (category) {
		case 0:
			result = this.mainChannel;
			break;
		case 1:
			result = this.bdChannel;
			break;
		default:
			break;
		}

		return result;
	}

	/**
	 * Creates the command object for the device type left in the channel
	 * and starts its command sequence.
	 *
	 * @param channel target channel
	 * @return first command message of the sequence
	 */
	private CommandMessage startCommand(ChannelState channel) {
		CommandMessage message = null;

		// -1 means the type is unknown, so no command object is made. setRemoconType runs for
		// every known type, even one that then gets no command object.
		if (-1 != channel.lastResult) {
			this.memory.setRemoconType(channel.lastResult);
			// A command object is made only when the type equals defaultMode, or for any type when
			// logLevel is above 0. Example: with defaultMode 1, logLevel 0 and lastResult 2, none
			// is made, so the channel is disconnected and progress 3 is reported. A type above 3
			// has no case and ends the same way.
			if (ModeConstants.defaultMode == channel.lastResult || Common.logLevel > 0) {
				switch (channel.lastResult) {
				case zeroId:
					channel.command = new AvrCommandBuilder();
					break;
				case oneId:
					channel.command = new AvrCommandHandler();
					break;
				case twoId:
					channel.command = new CommandIndex();
					break;
				case threeId:
					channel.command = new AvrCommandHandler2();
					break;
				default:
					break;
				}
			}
		}

		if (null != channel.command) {
			// State 2 is set before setListener, so from now on onReceive passes replies to
			// handleCommand.
			channel.state = 2; // initial
			IntCallback callback = new IntCallback(this);
			// setListener returns the first message of the sequence for the caller to send. A null
			// return means nothing is sent yet.
			message = channel.command.setListener(callback);

		} else {
			// no command set for this device type, disconnect.
			if (null != channel.handle){
				// The timer is cancelled so that onTimeout does not report a second failure, with
				// code 5, after this one.
				channel.handle.cancel();
				channel.handle = null;
			}
			// State 0 makes onReceive drop any later text. lastResult keeps the type that failed.
			channel.session.disconnect();
			channel.state = 0;

			// Report to CB
			this.notifyProgress(channel, 3);
		}

		return message;
	}

	/**
	 * End the connection of the category.
	 *
	 * @param category the category (main or sub)
	 */
	void endConnect(int category) {
		AppLog.debug("Command", "EndConnect : " + category);
		// A full reset with no callback. The old listener is dropped before anything can report
		// the disconnection to it.
		ChannelState channel = this.getChannel(category);
		if (null != channel) {
			resetChannel(channel);
		}
	}

	/**
	 * Notify that command has been finished.
	 *
	 * @param channel target channel
	 * @param result	result code
	 */
	private void notifyFinished(ChannelState channel, int result) {

		// Same checks as notifyProgress: nothing is reported after shutdown or without a listener.
		// Codes used in this class: 0 and 7 from notifySendResult, and 8 from sendMessage when
		// Wi-Fi is missing.
		if (closing) {
			return;
		}

		if (null == channel) {
			return;
		}

		if (null != channel.listener) {
			channel.listener.onFinished(channel.category, result);
		}

	}

	/**
	 * Release all resources and the instance.
	 */
	void release() {
		// The tear-down order matters. listeners is set to null, which setListener, addListener
		// and removeListener check for. The channels are set to null, so getChannel then returns
		// null and every command method does nothing. The handlers are set to null, so connect and
		// the other posting methods do nothing.
		this.listeners.clear();
		this.listeners = null;
		this.memory = null;
		ChannelState.release(this.mainChannel);
		this.mainChannel = null;
		ChannelState.release(this.bdChannel);
		this.bdChannel = null;
		this.workerHandler = null;
		this.mainHandler = null;
		// quit ends the worker loop without running the tasks still queued there, so sends and
		// entry tasks that were posted but not yet run are lost.
		this.workerThread.getLooper().quit();
		this.workerThread = null;
		// instance is cleared so getInstance builds a fresh manager. MemoryManager is reached
		// through its own getInstance because the memory field was set to null above.
		CommandManager.instance = null;
		MemoryManager.getInstance().release();
	}

	/**
	 * The command sequence timed out.
	 *
	 * @param category the category (main or sub)
	 */
	void onTimeout(int category) {
		AppLog.debug("Command", "Timeout CommandSequence : " + category);
		ChannelState channel = this.getChannel(category);
		if (null != channel) {
			// The timer has already fired, so it is only forgotten, not cancelled. In state 3 the
			// sequence has finished and nothing else happens. In any earlier state the session is
			// closed, the state returns to 0 and progress 5 is reported; listener and lastResult
			// are kept.
			channel.handle = null;
			if (3 != channel.state) {
				channel.session.disconnect();
				channel.state = 0;
				this.notifyProgress(channel, 5);
			}
		}
	}

	/**
	 * The command sequence has finished.
	 *
	 * @param category the category (main or sub)
	 */
	void finishSequence(int category) {
		AppLog.debug("Command", "Finish CommandSequence : " + category);
		ChannelState channel = this.getChannel(category);
		if (null != channel) {
			// State 3 is the state that notifySendResult, startSequences and startBdSequence
			// require before they act.
			channel.state = 3;
			if (null != channel.handle) {
				// Cancelling the timer stops onTimeout from failing a sequence that has already
				// finished.
				channel.handle.cancel();
				channel.handle = null;
			}
			if (null != channel.command) {
				// At this point the command object receives the listener list that setListener,
				// addListener and removeListener maintain.
				channel.command.setItems(this.listeners);
			}
			if (null != this.workerHandler) {
				// EntryLoadTask runs later on the worker thread, after any tasks already queued
				// there.
				this.workerHandler.post(new EntryLoadTask(this, category));
			}
		}
	}

	/** getSoundRetriever. */
	public final void getSoundRetriever() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			// Every command method has this shape: take the channel for its category, ask trySend
			// with its eSendCommand value, then pass a message from the command object to
			// sendMessage. channel.command is used without a null check, so it must be set
			// whenever trySend returns true. A null message from the builder is accepted by
			// sendMessage and sends nothing.
			if (channel.trySend(eSendCommand.SEND_GET_SOUND_RETRIEVER)) {
				this.sendMessage(channel, channel.command.querySoundRetriever());
			}
		}
	}

	/** setSoundRetriever.
	 *  @param on ON/OFF
	 */
	public final void setSoundRetriever(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_SOUND_RETRIEVER)) {
				// No range check happens here; on is passed to the builder exactly as given.
				this.sendMessage(channel, channel.command.buildSoundRetriever(on));
			}
		}
	}

	/** getGeq. */
	public final void getGeq() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_GEQ)) {
				// A query returns nothing to the caller. Any reply text arrives later through
				// onReceive, which in state 3 hands it to the command object.
				this.sendMessage(channel, channel.command.queryGeq());
			}
		}
	}

	/** setGeq.
	 *  @param on ON/OFF
	 */
	public final void setGeq(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_GEQ)) {
				this.sendMessage(channel, channel.command.buildGeq(on));
			}
		}
	}

	/** getStandingWave. */
	public final void getStandingWave() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_STANDING_WAVE)) {
				this.sendMessage(channel, channel.command.queryStandingWave());
			}
		}
	}

	/** setStandingWave.
	 *  @param on selected value
	 */
	public final void setStandingWave(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_STANDING_WAVE)) {
				this.sendMessage(channel, channel.command.buildStandingWave(on));
			}
		}
	}

	/** getDnr. */
	public final void getDnr() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_DNR)) {
				this.sendMessage(channel, channel.command.queryDnr());
			}
		}
	}

	/** setDnr.
	 *  @param on selected value
	 */
	public final void setDnr(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_DNR)) {
				this.sendMessage(channel, channel.command.buildDnr(on));
			}
		}
	}

	/** getDialogEnhancement. */
	public final void getDialogEnhancement() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_DIALOG_ENHANCEMENT)) {
				this.sendMessage(channel, channel.command.queryDialogEnhancement());
			}
		}
	}

	/** setDialogEnhancement.
	 *  @param on selected value
	 */
	public final void setDialogEnhancement(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_DIALOG_ENHANCEMENT)) {
				this.sendMessage(channel, channel.command.buildDialogEnhancement(on));
			}
		}
	}

	/** getHiBit. */
	public final void getHiBit() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_HI_BIT)) {
				this.sendMessage(channel, channel.command.queryHiBit());
			}
		}
	}

	/** setHiBit.
	 *  @param on selected value
	 */
	public final void setHiBit(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_HI_BIT)) {
				this.sendMessage(channel, channel.command.buildHiBit(on));
			}
		}
	}

	/** getLfeAtt. */
	public final void getLfeAtt() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_LFE_ATT)) {
				this.sendMessage(channel, channel.command.queryLfeAtt());
			}
		}
	}

	/** setLfeAtt.
	 *  @param on selected value
	 */
	public final void setLfeAtt(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_LFE_ATT)) {
				this.sendMessage(channel, channel.command.buildLfeAtt(on));
			}
		}
	}

	/** getDigitalFilter. */
	public final void getDigitalFilter() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_DIGITAL_FILTER)) {
				this.sendMessage(channel, channel.command.queryDigitalFilter());
			}
		}
	}

	/** setDigitalFilter.
	 *  @param on selected value
	 */
	public final void setDigitalFilter(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_DIGITAL_FILTER)) {
				this.sendMessage(channel, channel.command.buildDigitalFilter(on));
			}
		}
	}

	/** getAudioScaler. */
	public final void getAudioScaler() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_AUDIO_SCALER)) {
				this.sendMessage(channel, channel.command.queryAudioScaler());
			}
		}
	}

	/** setAudioScaler.
	 *  @param on selected value
	 */
	public final void setAudioScaler(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_AUDIO_SCALER)) {
				this.sendMessage(channel, channel.command.buildAudioScaler(on));
			}
		}
	}

	/** getUpSampling. */
	public final void getUpSampling() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_UP_SAMPLING)) {
				this.sendMessage(channel, channel.command.queryUpSampling());
			}
		}
	}

	/** setUpSampling.
	 *  @param on selected value
	 */
	public final void setUpSampling(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_UP_SAMPLING)) {
				this.sendMessage(channel, channel.command.buildUpSampling(on));
			}
		}
	}

	/** getTone. */
	public final void getTone() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_TONE)) {
				this.sendMessage(channel, channel.command.queryTone());
			}
		}
	}

	/** setTone.
	 *  @param on ON/OFF
	 */
	public final void setTone(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_TONE)) {
				this.sendMessage(channel, channel.command.buildTone(on));
			}
		}
	}

	/** getToneBass. */
	public final void getToneBass() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_TONE_BASS)) {
				this.sendMessage(channel, channel.command.queryToneBass());
			}
		}
	}

	/** setXCurve. */
	public final void setXCurve(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_X_CURVE)) {
				// Sends are posted to the worker in the order these methods are called at run
				// time; calling setXCurve and then getXCurve queues the set before the query.
				this.sendMessage(channel, channel.command.buildXCurve(on));
			}
		}
	}

	/** getToneTreble. */
	public final void getToneTreble() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_TONE_TREBLE)) {
				// The eSendCommand value says TONE_TREBLE while the builder is queryTreble. Both
				// must be changed together if either side is renamed.
				this.sendMessage(channel, channel.command.queryTreble());
			}
		}
	}

	/** setBgc.
	 *  @param on ON/OFF
	 */
	public final void setBgc(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_BGC)) {
				this.sendMessage(channel, channel.command.buildBgc(on));
			}
		}
	}

	/** getXCurve. */
	public final void getXCurve() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_X_CURVE)) {
				this.sendMessage(channel, channel.command.queryXCurve());
			}
		}
	}

	/** setVirtualSpeakers.
	 *  @param on ON/OFF
	 */
	public final void setVirtualSpeakers(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_VIRTUAL_SPEAKERS)) {
				this.sendMessage(channel, channel.command.buildVirtualSpeakers(on));
			}
		}
	}

	/** getBgc. */
	public final void getBgc() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_BGC)) {
				this.sendMessage(channel, channel.command.queryBgc());
			}
		}
	}

	/** setVirtualDepth. */
	public final void setVirtualDepth(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_VIRTUAL_DEPTH)) {
				this.sendMessage(channel, channel.command.buildVirtualDepth(on));
			}
		}
	}

	/** getVirtualSpeakers. */
	public final void getVirtualSpeakers() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_VIRTUAL_SPEAKERS)) {
				this.sendMessage(channel, channel.command.queryVirtualSpeakers());
			}
		}
	}

	/** setVirtualHeight. */
	public final void setVirtualHeight(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_VIRTUAL_HEIGHT)) {
				this.sendMessage(channel, channel.command.buildVirtualHeight(on));
			}
		}
	}

	/** getVirtualDepth. */
	public final void getVirtualDepth() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_VIRTUAL_DEPTH)) {
				this.sendMessage(channel, channel.command.queryVirtualDepth());
			}
		}
	}

	/** setVirtualSurroundBack. */
	public final void setVirtualSurroundBack(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_VIRTUAL_SURRBACK)) {
				this.sendMessage(channel, channel.command.buildVirtualSurroundBack(on));
			}
		}
	}

	/** getVirtualHeight. */
	public final void getVirtualHeight() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_VIRTUAL_HEIGHT)) {
				this.sendMessage(channel, channel.command.queryVirtualHeight());
			}
		}
	}

	/** setVirtualWide. */
	public final void setVirtualWide(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_VIRTUAL_WIDE)) {
				this.sendMessage(channel, channel.command.buildVirtualWide(on));
			}
		}
	}

	/** getVirtualSurroundBack. */
	public final void getVirtualSurroundBack() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_VIRTUAL_SURRBACK)) {
				this.sendMessage(channel, channel.command.queryVirtualSurroundBack());
			}
		}
	}

	/** setVideomodeConverter. */
	public final void setVideomodeConverter(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_VIDEOMODE_CONVERTER)) {
				this.sendMessage(channel, channel.command.buildVideomodeConverter(on));
			}
		}
	}

	/** getVirtualWide. */
	public final void getVirtualWide() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_VIRTUAL_WIDE)) {
				this.sendMessage(channel, channel.command.queryVirtualWide());
			}
		}
	}

	/** setVideomodeResolution. */
	public final void setVideomodeResolution(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_VIDEOMODE_RESOLUTION)) {
				this.sendMessage(channel, channel.command.buildVideomodeResolution(on));
			}
		}
	}

	/** getBalance. */
	public final void getBalance() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_BALANCE)) {
				this.sendMessage(channel, channel.command.queryBalance());
			}
		}
	}

	/** setVideomodePurecinema. */
	public final void setVideomodePurecinema(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_VIDEOMODE_PURECINEMA)) {
				this.sendMessage(channel, channel.command.buildVideomodePurecinema(on));
			}
		}
	}

	/** getFingerEq. */
	public final void getFingerEq() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_FINGER_EQ)) {
				this.sendMessage(channel, channel.command.queryFingerEq());
			}
		}
	}

	/** setVideomodeStreamSmoother. */
	public final void setVideomodeStreamSmoother(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_VIDEOMODE_STREAM_SMOOTHER)) {
				this.sendMessage(channel, channel.command.buildVideomodeStreamSmoother(on));
			}
		}
	}

	/** getVideomodeValidity. */
	public final void getVideomodeValidity() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_VIDEOMODE_VALIDITY)) {
				this.sendMessage(channel, channel.command.queryVideomodeValidity());
			}
		}
	}

	/** setVideomodeVideoPreset. */
	public final void setVideomodeVideoPreset(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_VIDEOMODE_VIDEO_PRESET)) {
				this.sendMessage(channel, channel.command.buildVideomodeVideoPreset(on));
			}
		}
	}

	/** getAudioStatus. */
	public final void getAudioStatus() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_AUDIO_STATUS)) {
				this.sendMessage(channel, channel.command.queryAudioStatus());
			}
		}
	}

	/** setZone2Power.
	 *  @param on selected value
	 */
	public final void setZone2Power(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_ZONE2_POWER)) {
				this.sendMessage(channel, channel.command.buildZone2Power(on));
			}
		}
	}

	/** getVideoStatus. */
	public final void getVideoStatus() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_VIDEO_STATUS)) {
				this.sendMessage(channel, channel.command.queryVideoStatus());
			}
		}
	}

	/** setZone2Mute.
	 *  @param on selected value
	 */
	public final void setZone2Mute(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_ZONE2_MUTE)) {
				this.sendMessage(channel, channel.command.buildZone2Mute(on));
			}
		}
	}

	/** getZone2Power. */
	public final void getZone2Power() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_ZONE2_POWER)) {
				this.sendMessage(channel, channel.command.queryZone2Power());
			}
		}
	}

	/** setZone2VolumeUpDown.
	 *  @param on selected value
	 */
	public final void setZone2VolumeUpDown(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_ZONE2_VOLUME_UP_DOWN)) {
				// The eSendCommand value says VOLUME_UP_DOWN while the builder is
				// buildZone2VolumeStep. The int goes across unchanged.
				this.sendMessage(channel, channel.command.buildZone2VolumeStep(on));
			}
		}
	}

	/** setStandbyThrough.
	 *  @param on selected value
	 */
	public final void setStandbyThrough(byte on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_STANDBY_THROUGH)) {
				// Takes a byte, unlike the int setters around it, and passes it to the builder
				// unchanged.
				this.sendMessage(channel, channel.command.buildStandbyThrough(on));
			}
		}
	}

	/** getMcaccSpeakerDistance. */
	public final void getMcaccSpeakerDistance(byte speaker, String distanceUnit) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_MCACC_SPEAKER_DISTANCE)) {
				// Both the speaker byte and the distance unit string go to the query builder as
				// given, with no check here.
				this.sendMessage(channel, channel.command.queryMcaccSpeakerDistance(speaker, distanceUnit));
			}
		}
	}

	/** setToneBass. */
	public final void setToneBass(float on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_TONE_BASS)) {
				// No conversion happens here; the float goes to buildToneBass exactly as given.
				this.sendMessage(channel, channel.command.buildToneBass(on));
			}
		}
	}

	/** getInputName. */
	public final void getInputName(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_INPUT_NAME)) {
				this.sendMessage(channel, channel.command.queryInputName(on));
			}
		}
	}

	/** setZone2ChLevel.
	 *  @param on selected value
	 *  @param volume volume(dB)
	 */
	public final void setZone2ChLevel(int on, float volume) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_ZONE2_CH_LEVEL)) {
				// Both arguments go to buildZone2ChLevel in the same order, with no check on the
				// dB value here.
				this.sendMessage(channel, channel.command.buildZone2ChLevel(on, volume));
			}
		}
	}

	/** getInputControlListInfo.
	 *  @param on selected value
	 *  @param ctrl selected value
	 */
	public final void getInputControlListInfo(int on, int ctrl) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_INPUT_CONTROL_LIST_INFO)) {
				this.sendMessage(channel, channel.command.queryInputControlListInfo(on, ctrl));
			}
		}
	}

	/** setInputName. */
	public final void setInputName(int input, String name) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_INPUT_NAME)) {
				// The name string goes to the builder unchanged. The message is held in a local
				// only to pass it on.
				CommandMessage message = channel.command.buildInputName(input, name);
				this.sendMessage(channel, message);
			}
		}
	}

	/** connect.<br>
	 *
	 * @param category Category(main/sub)
	 * @param info control device information
	 * @param callback callback
	 */
	public final void connect(int category, DeviceInfo info, StatusListener callback) {

		if (null != this.workerHandler) {
			// Only posts an EntryStoreTask; it runs later on the worker thread, after tasks
			// already queued there. Once release has set the handler to null, the call does
			// nothing and no callback follows.
			this.workerHandler.post(new EntryStoreTask(this, category, info, callback));
		}
	}

	/** setListener.
	 *
	 * @param listener I/F of CB
	 */
	public final void setListener(CommandListener listener) {

		// Replaces all current listeners with the given one. A null argument clears the list and
		// adds nothing.
		if (null != this.listeners) {
			this.listeners.clear();
			if (null != listener) {
				this.listeners.add(listener);
			}
		}
	}

	/** setBalance.
	 *  @param item selected value
	 */
	public final void setBalance(BalanceStatus item) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_BALANCE)) {
				// The BalanceStatus object goes to the builder as is; nothing is read from it
				// here.
				this.sendMessage(channel, channel.command.buildBalance(item));
			}
		}
	}

	/** setFingerEq.
	 *  Set finger EQ mode parameter.
	 *
	 * @param item selected value
	 */
	public final void setFingerEq(FingerEqStatus item) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_FINGER_EQ)) {
				CommandMessage message = channel.command.buildFingerEq(item);
				this.sendMessage(channel, message);
			}
		}
	}

	/** setProhibited.
	 *  @param combined true if sending is prohibited
	 */
	public final void setProhibited(boolean combined) {
		// Read only by sendMessage on the live path. startConnect also resets it to false.
		this.prohibited = combined;
	}

	/** sendBdSubtitle. */
	public final void sendBdSubtitle() {
		ChannelState channel  = this.getChannel(1);
		if (channel!= null) {
			// BD methods use category 1 and bdChannel. They go through the same trySend and
			// sendMessage as the main-channel methods, including the app status, prohibited and
			// Wi-Fi checks.
			if (channel.trySend(eSendCommand.SEND_BD_SUBTITLE)) {
				this.sendMessage(channel, channel.command.buildBdSubtitle());
			}
		}
	}

	/** sendBdDisplay. */
	public final void sendBdDisplay() {
		ChannelState channel  = this.getChannel(1);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_BD_DISPLAY)) {
				this.sendMessage(channel, channel.command.buildBdDisplay());
			}
		}
	}

	/** shutdown. */
	public final void shutdown() {

		// closing is set before posting, so every callback stops at once, even before ResetTask2
		// runs. No method here sets it back to false; a new instance starts with false.
		this.closing = true;

		if (null != this.workerHandler) {
			// ResetTask2 runs after any tasks already queued on the worker thread.
			this.workerHandler.post(new ResetTask2(this));
		}
	}

	/** getZone2Mute. */
	public final void getZone2Mute() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_ZONE2_MUTE)) {
				this.sendMessage(channel, channel.command.queryZone2Mute());
			}
		}
	}

	/** setZone2Input.
	 *  @param on selected value
	 */
	public final void setZone2Input(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_ZONE2_INPUT)) {
				this.sendMessage(channel, channel.command.buildZone2Input(on));
			}
		}
	}

	/** getZone2Volume. */
	public final void getZone2Volume() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_ZONE2_VOLUME)) {
				this.sendMessage(channel, channel.command.queryZone2Volume());
			}
		}
	}

	/** setZone2Tone. */
	public final void setZone2Tone(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_ZONE2_TONE)) {
				this.sendMessage(channel, channel.command.buildZone2Tone(on));
			}
		}
	}

	/** getZone2Input. */
	public final void getZone2Input() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_ZONE2_INPUT)) {
				this.sendMessage(channel, channel.command.queryZone2Input());
			}
		}
	}

	/** setZone3Power. */
	public final void setZone3Power(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_ZONE3_POWER)) {
				this.sendMessage(channel, channel.command.buildZone3Power(on));
			}
		}
	}

	/** getZone2Tone. */
	public final void getZone2Tone() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_ZONE2_TONE)) {
				this.sendMessage(channel, channel.command.queryZone2Tone());
			}
		}
	}

	/** setZone3Mute. */
	public final void setZone3Mute(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_ZONE3_MUTE)) {
				this.sendMessage(channel, channel.command.buildZone3Mute(on));
			}
		}
	}

	/** getZone2ToneBass. */
	public final void getZone2ToneBass() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_ZONE2_TONE_BASS)) {
				this.sendMessage(channel, channel.command.queryZone2ToneBass());
			}
		}
	}

	/** setZone3VolumeUpDown. */
	public final void setZone3VolumeUpDown(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_ZONE3_VOLUME_UP_DOWN)) {
				this.sendMessage(channel, channel.command.buildZone3VolumeStep(on));
			}
		}
	}

	/** getZone2ToneTreble. */
	public final void getZone2ToneTreble() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_ZONE2_TONE_TREBLE)) {
				this.sendMessage(channel, channel.command.queryZone2ToneTreble());
			}
		}
	}

	/** setZone3Input. */
	public final void setZone3Input(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_ZONE3_INPUT)) {
				this.sendMessage(channel, channel.command.buildZone3Input(on));
			}
		}
	}

	/** getZone3Power. */
	public final void getZone3Power() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_ZONE3_POWER)) {
				this.sendMessage(channel, channel.command.queryZone3Power());
			}
		}
	}

	/** setZone4Power. */
	public final void setZone4Power(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_ZONE4_POWER)) {
				this.sendMessage(channel, channel.command.buildZone4Power(on));
			}
		}
	}

	/** getZone3Mute. */
	public final void getZone3Mute() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_ZONE3_MUTE)) {
				this.sendMessage(channel, channel.command.queryZone3Mute());
			}
		}
	}

	/** setZone4Input. */
	public final void setZone4Input(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_ZONE4_INPUT)) {
				this.sendMessage(channel, channel.command.buildZone4Input(on));
			}
		}
	}

	/** getZone3Volume. */
	public final void getZone3Volume() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_ZONE3_VOLUME)) {
				this.sendMessage(channel, channel.command.queryZone3Volume());
			}
		}
	}

	/** setInputControlAddFavorite. */
	public final void setInputControlAddFavorite(int index) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_INPUT_CONTROL_ADD_FAVORITE)) {
				this.sendMessage(channel, channel.command.buildInputControlAddFavorite(index));
			}
		}
	}

	/** getZone3Input. */
	public final void getZone3Input() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_ZONE3_INPUT)) {
				this.sendMessage(channel, channel.command.queryZone3Input());
			}
		}
	}

	/** setInputControlRemoveFavorite. */
	public final void setInputControlRemoveFavorite(int index) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_INPUT_CONTROL_REMOVE_FAVORITE)) {
				this.sendMessage(channel, channel.command.buildInputControlRemoveFavorite(index));
			}
		}
	}

	/** getZone4Power. */
	public final void getZone4Power() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_ZONE4_POWER)) {
				this.sendMessage(channel, channel.command.queryZone4Power());
			}
		}
	}

	/** sendAvrIpodUsbKey.
	 *
	 * @param on target index
	 */
	public final void sendAvrIpodUsbKey(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_AVR_IPOD_USB_KEY)) {
				this.sendMessage(channel, channel.command.buildIpodUsbKey(on));
			}
		}
	}

	/** getZone4Input. */
	public final void getZone4Input() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_ZONE4_INPUT)) {
				this.sendMessage(channel, channel.command.queryZone4Input());
			}
		}
	}

	/** sendAvrHmgKey.
	 *
	 * @param on target index
	 */
	public final void sendAvrHmgKey(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_AVR_HMG_KEY)) {
				this.sendMessage(channel, channel.command.buildHmgKey(on));
			}
		}
	}

	/** getInputControlPlayArtUrl. */
	public final void getInputControlPlayArtUrl() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_INPUT_CONTROL_PLAY_ART_URL)) {
				this.sendMessage(channel, channel.command.queryInputControlPlayArtUrl());
			}
		}
	}

	/** sendAvrSiriusKey.
	 *
	 * @param on target index
	 */
	public final void sendAvrSiriusKey(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_AVR_SIRIUS_KEY)) {
				this.sendMessage(channel, channel.command.buildSiriusKey(on));
			}
		}
	}

	/** getMcaccMemoryStatus. */
	public final void getMcaccMemoryStatus() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_MCACC_MEMORY_STATUS)) {
				this.sendMessage(channel, channel.command.queryMcaccMemoryStatus());
			}
		}
	}

	/** removeEntry.<br>
	 *
	 * @param category Category(main/sub)
	 */
	public final void removeEntry(int category) {

		if (null != this.workerHandler) {
			// Only posts RemoveTask. It runs later on the worker thread, after tasks already
			// queued there, such as a pending connect.
			this.workerHandler.post(new RemoveTask(this, category));
		}
	}

	/** sendAvrCommonKey. */
	public final void sendAvrCommonKey() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_AVR_COMMON_KEY)) {
				this.sendMessage(channel, channel.command.buildAvrCommonKey());
			}
		}
	}

	/** processEntry.<br>
	 *
	 * @param category Category(main/sub)
	 */
	public final void processEntry(int category) {

		if (null != this.workerHandler) {
			// Only posts ProcessTask, with the same ordering as the other posted tasks. After
			// release the call does nothing.
			this.workerHandler.post(new ProcessTask(this, category));
		}
	}

	/** sendBdExit. */
	public final void sendBdExit() {
		ChannelState channel = this.getChannel(1);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_BD_EXIT)) {
				this.sendMessage(channel, channel.command.buildBdExit());
			}
		}
	}

	/** sendBdHomeMenu. */
	public final void sendBdHomeMenu() {
		ChannelState channel = this.getChannel(1);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_BD_HOME_MENU)) {
				this.sendMessage(channel, channel.command.buildBdHomeMenu());
			}
		}
	}

	/** sendBdTopmenu. */
	public final void sendBdTopmenu() {
		ChannelState channel = this.getChannel(1);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_BD_TOPMENU)) {
				this.sendMessage(channel, channel.command.buildBdTopmenu());
			}
		}
	}

	/** sendBdPopupMenu. */
	public final void sendBdPopupMenu() {
		ChannelState channel = this.getChannel(1);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_BD_POPUP_MENU)) {
				this.sendMessage(channel, channel.command.buildBdPopupMenu());
			}
		}
	}

	/** sendBdReturn. */
	public final void sendBdReturn() {
		ChannelState channel = this.getChannel(1);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_BD_RETURN)) {
				this.sendMessage(channel, channel.command.buildBdReturn());
			}
		}
	}

	/** sendBdEnter. */
	public final void sendBdEnter() {
		ChannelState channel = this.getChannel(1);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_BD_ENTER)) {
				this.sendMessage(channel, channel.command.buildBdEnter());
			}
		}
	}

	/** sendBdCursorUp. */
	public final void sendBdCursorUp() {
		ChannelState channel = this.getChannel(1);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_BD_CURSOR_UP)) {
				this.sendMessage(channel, channel.command.buildBdCursorUp());
			}
		}
	}

	/** sendBdCursorDown. */
	public final void sendBdCursorDown() {
		ChannelState channel = this.getChannel(1);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_BD_CURSOR_DOWN)) {
				this.sendMessage(channel, channel.command.buildBdCursorDown());
			}
		}
	}

	/** sendBdCursorRight. */
	public final void sendBdCursorRight() {
		ChannelState channel = this.getChannel(1);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_BD_CURSOR_RIGHT)) {
				this.sendMessage(channel, channel.command.buildBdCursorRight());
			}
		}
	}

	/** sendBdCursorLeft. */
	public final void sendBdCursorLeft() {
		ChannelState channel = this.getChannel(1);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_BD_CURSOR_LEFT)) {
				this.sendMessage(channel, channel.command.buildBdCursorLeft());
			}
		}
	}

	/** sendBdAudio. */
	public final void sendBdAudio() {
		ChannelState channel = this.getChannel(1);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_BD_AUDIO)) {
				this.sendMessage(channel, channel.command.buildBdAudio());
			}
		}
	}

	/** startSequences.<br>
	 *  Starts the next sequence command of every completed channel.
	 */
	public final void startSequences() {

		// The index runs over 0 and 1 only, matching the two channels that getChannel knows.
		for (int index = 0; index < 2; index++) {

			ChannelState channel = null;
			switch (index) {
			case 0:
				channel = this.mainChannel;
				break;
			case 1:
				channel = this.bdChannel;
				break;
			default:
				break;
			}

			if (null != channel) {
				// Only channels whose initial sequence has finished take part; channels in state
				// 0, 1 or 2 are skipped.
				if (3 == channel.state) {
					if (null != channel.command) {
						// startSequence may return null, in which case nothing is sent for that
						// channel.
						CommandMessage message = channel.command.startSequence();
						if (null != message) {
							this.sendMessage(channel, message);
						}
					}
				}
			}
		}
	}

	/** setToneTreble. */
	public final void setToneTreble(float on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_TONE_TREBLE)) {
				this.sendMessage(channel, channel.command.buildTreble(on));
			}
		}
	}

	/** getSpeakerSetting. */
	public final void getSpeakerSetting(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_SPEAKER_SETTING)) {
				this.sendMessage(channel, channel.command.querySpeakerSetting(on));
			}
		}
	}

	/** setZone3ChLevel.<br>
	 *  set input channel level(zone3).
	 */
	public final void setZone3ChLevel(int on, float dB) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_ZONE3_CH_LEVEL)) {
				this.sendMessage(channel, channel.command.buildZone3ChLevel(on, dB));
			}
		}
	}

	/** addListener.<br>
	 *  @param listener I/F of command
	 */
	public final void addListener(CommandListener listener) {

		if (null != this.listeners) {
			if (null != listener) {
				// A listener already in the list is not added again, and a null listener is
				// ignored.
				if (!this.listeners.contains(listener)) {
					this.listeners.add(listener);
				}
			}
		}
	}

	/** sendBdPower. */
	public final void sendBdPower(boolean on) {
		ChannelState channel = this.getChannel(1);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_BD_POWER)) {
				// The boolean goes to buildBdPower unchanged, like the other BD methods that take
				// a flag.
				this.sendMessage(channel, channel.command.buildBdPower(on));
			}
		}
	}

	/** setAutoPowerDown.
	 *  @return true if the command was sent
	 */
	public final boolean setAutoPowerDown(final int value, final int index) {
		CommandMessage message = null;
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			// true means only that the builder returned a message and it was handed to
			// sendMessage. sendMessage can still drop it for app status, prohibition, missing
			// Wi-Fi or a null path.
			if (channel.trySend(eSendCommand.SEND_SET_AUTO_POWER_DOWN)) {
				message = channel.command.buildAutoPowerDown(value, index);
				if (null != message) {
					this.sendMessage(channel, message);
					return true;
				}
			}
		}
		return false;
	}

	/** startBdSequence.<br>
	 *  Starts the next sequence command of the BD channel.
	 */
	public final void startBdSequence() {
		// Same as startSequences, but for bdChannel only, read from the field rather than through
		// getChannel(1).
		ChannelState channel = this.bdChannel;
		if (null != channel) {
			if (3 == channel.state) {
				if (null != channel.command) {
					CommandMessage message = channel.command.startSequence();
					if (null != message) {
						this.sendMessage(channel, message);
					}
				}
			}
		}
	}

	/** setVideomodeProgremotion. */
	public final void setVideomodeProgremotion(float on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_VIDEOMODE_PROGREMOTION)) {
				this.sendMessage(channel, channel.command.buildVideomodeProgremotion(on));
			}
		}
	}

	/** getInputFunctionAssign. */
	public final void getInputFunctionAssign(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_INPUT_FUNCTION_ASSIGN)) {
				this.sendMessage(channel, channel.command.queryInputFunctionAssign(on));
			}
		}
	}

	/** setVideomodeVideoAdjust. */
	public final void setVideomodeVideoAdjust(int f, int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_VIDEOMODE_VIDEO_ADJUST)) {
				// Both ints go to the builder in the same order, with no check here.
				this.sendMessage(channel, channel.command.buildVideomodeVideoAdjust(f, on));
			}
		}
	}

	/** removeListener.<br>
	 *
	 * @param listener I/F of CB
	 */
	public final void removeListener(CommandListener listener) {

		if (null != this.listeners) {
			if (null != listener) {
				// Removing a listener that is not in the list has no effect, and a null listener
				// is ignored.
				this.listeners.remove(listener);
			}
		}
	}

	/** sendBdStop. */
	public final void sendBdStop(boolean on) {
		ChannelState channel = this.getChannel(1);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_BD_STOP)) {
				this.sendMessage(channel, channel.command.buildBdStop(on));
			}
		}
	}

	/** getTargetFunction. */
	public final void getTargetFunction() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_TARGET_FUNCTION)) {
				this.sendMessage(channel, channel.command.queryTargetFunction());
			}
		}
	}

	/** setZone2ToneBass. */
	public final void setZone2ToneBass(float on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_ZONE2_TONE_BASS)) {
				this.sendMessage(channel, channel.command.buildZone2ToneBass(on));
			}
		}
	}

	/** setInputControlListOffset. */
	public final void setInputControlListOffset(int id, int offset) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_INPUT_CONTROL_LIST_OFFSET)) {
				// id and offset go to the builder in this order, without a range check here.
				this.sendMessage(channel, channel.command.buildInputControlListOffset(id, offset));
			}
		}
	}

	/** sendBdPlay. */
	public final void sendBdPlay(boolean on) {
		ChannelState channel = this.getChannel(1);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_BD_PLAY)) {
				this.sendMessage(channel, channel.command.buildBdPlay(on));
			}
		}
	}

	/** getAutoPowerDown.
	 *  @return true if the command was sent
	 */
	public final boolean getAutoPowerDown(final int on) {
		CommandMessage message = null;
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_AUTO_POWER_DOWN)) {
				// false covers three cases: no channel, trySend refusing, or a null message from
				// the builder.
				message = channel.command.queryAutoPowerDown(on);
				if (null != message) {
					this.sendMessage(channel, message);
					return true;
				}
			}
		}
		return false;
	}

	/** getSpeakerSystem. */
	public final void getSpeakerSystem() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_SPEAKER_SYSTEM)) {
				this.sendMessage(channel, channel.command.querySpeakerSystem());
			}
		}
	}

	/** setZone2ToneTreble. */
	public final void setZone2ToneTreble(float on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_ZONE2_TONE_TREBLE)) {
				this.sendMessage(channel, channel.command.buildZone2ToneTreble(on));
			}
		}
	}

	/** getVideomodeParameter. */
	public final void getVideomodeParameter(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_VIDEOMODE_PARAMETER)) {
				this.sendMessage(channel, channel.command.queryVideomodeParameter(on));
			}
		}
	}

	/** setInputControlListSelect. */
	public final void setInputControlListSelect(int id, int index) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_INPUT_CONTROL_LIST_SELECT)) {
				this.sendMessage(channel, channel.command.buildInputControlListSelect(id, index));
			}
		}
	}

	/** sendBdPause. */
	public final void sendBdPause(boolean on) {
		ChannelState channel = this.getChannel(1);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_BD_PAUSE)) {
				this.sendMessage(channel, channel.command.buildBdPause(on));
			}
		}
	}

	/** getOperationMode. */
	public final void getOperationMode() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_OPERATION_MODE)) {
				this.sendMessage(channel, channel.command.queryOperationMode());
			}
		}
	}

	/** getZone2ChLevel. */
	public final void getZone2ChLevel(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_ZONE2_CH_LEVEL)) {
				this.sendMessage(channel, channel.command.queryZone2ChLevel(on));
			}
		}
	}

	/** setInputControlListDirectSelect. */
	public final void setInputControlListDirectSelect(int id, int index) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_INPUT_CONTROL_LIST_DIRECT_SELECT)) {
				this.sendMessage(channel, channel.command.buildInputControlListDirectSelect(id, index));
			}
		}
	}

	/** sendBdNext. */
	public final void sendBdNext(boolean on) {
		ChannelState channel = this.getChannel(1);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_BD_NEXT)) {
				this.sendMessage(channel, channel.command.buildBdNext(on));
			}
		}
	}

	/** getStandbyThrough. */
	public final void getStandbyThrough() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_STANDBY_THROUGH)) {
				this.sendMessage(channel, channel.command.queryStandbyThrough());
			}
		}
	}

	/** getZone3ChLevel. */
	public final void getZone3ChLevel(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_ZONE3_CH_LEVEL)) {
				this.sendMessage(channel, channel.command.queryZone3ChLevel(on));
			}
		}
	}

	/** sendBdPrev. */
	public final void sendBdPrev(boolean on) {
		ChannelState channel = this.getChannel(1);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_BD_PREV)) {
				this.sendMessage(channel, channel.command.buildBdPrev(on));
			}
		}
	}

	/** getHdmiOutAssign. */
	public final void getHdmiOutAssign() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_HDMI_OUT_ASSIGN)) {
				this.sendMessage(channel, channel.command.queryHdmiOutAssign());
			}
		}
	}

	/** getInputControlScreen.
	 *  @param on Selected value.
	 */
	public final void getInputControlScreen(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_INPUT_CONTROL_SCREEN)) {
				this.sendMessage(channel, channel.command.queryInputControlScreen(on));
			}
		}
	}

	/** sendBdScanFwd. */
	public final void sendBdScanFwd(boolean on) {
		ChannelState channel = this.getChannel(1);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_BD_SCAN_FWD)) {
				this.sendMessage(channel, channel.command.buildBdScanFwd(on));
			}
		}
	}

	/** getMainHdmiOut. */
	public final void getMainHdmiOut() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_MAIN_HDMI_OUT)) {
				this.sendMessage(channel, channel.command.queryMainHdmiOut());
			}
		}
	}

	/** setOperationMode. */
	public final void setOperationMode(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_OPERATION_MODE)) {
				// The message is held in a local only to pass it on; a null message is accepted by
				// sendMessage.
				CommandMessage message = channel.command.buildOperationMode(on);
				this.sendMessage(channel, message);
			}
		}
	}

	/** sendBdScanRev. */
	public final void sendBdScanRev(boolean on) {
		ChannelState channel = this.getChannel(1);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_BD_SCAN_REV)) {
				this.sendMessage(channel, channel.command.buildBdScanRev(on));
			}
		}
	}

	/** getSubHdmiOut. */
	public final void getSubHdmiOut() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_SUB_HDMI_OUT)) {
				this.sendMessage(channel, channel.command.querySubHdmiOut());
			}
		}
	}

	/** setHdmiOutAssign. */
	public final void setHdmiOutAssign(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_HDMI_OUT_ASSIGN)) {
				this.sendMessage(channel, channel.command.buildHdmiOutAssign(on));
			}
		}
	}

	/** sendBdReplay. */
	public final void sendBdReplay(boolean on) {
		ChannelState channel = this.getChannel(1);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_BD_REPLAY)) {
				this.sendMessage(channel, channel.command.buildBdReplay(on));
			}
		}
	}

	/** setMainHdmiOut. */
	public final void setMainHdmiOut(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_MAIN_HDMI_OUT)) {
				this.sendMessage(channel, channel.command.buildMainHdmiOut(on));
			}
		}
	}

	/** sendBdSkip. */
	public final void sendBdSkip(boolean on) {
		ChannelState channel = this.getChannel(1);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_BD_SKIP)) {
				this.sendMessage(channel, channel.command.buildBdSkip(on));
			}
		}
	}

	/** getHdmiControl.
	 *  @return true if the command was sent
	 */
	public final boolean getHdmiControl() {
		CommandMessage message = null;
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_HDMI_CONTROL)) {
				// As with the other methods that return a boolean, true means handed to
				// sendMessage, not delivered to the device.
				message = channel.command.queryHdmiControl();
				if (null != message) {
					this.sendMessage(channel, message);
					return true;
				}
			}
		}
		return false;
	}

	/** setSubHdmiOut. */
	public final void setSubHdmiOut(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_SUB_HDMI_OUT)) {
				this.sendMessage(channel, channel.command.buildSubHdmiOut(on));
			}
		}
	}

	/** getHdmiCecControl.
	 *  @return true if the command was sent
	 */
	public final boolean getHdmiCecControl() {
		CommandMessage message = null;
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_HDMI_CEC_CONTROL)) {
				message = channel.command.queryHdmiCecControl();
				if (null != message) {
					this.sendMessage(channel, message);
					return true;
				}
			}
		}
		return false;
	}

	/** getHdmiArc.
	 *  @return true if the command was sent
	 */
	public final boolean getHdmiArc() {
		CommandMessage message = null;
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_HDMI_ARC)) {
				message = channel.command.queryHdmiArc();
				if (null != message) {
					this.sendMessage(channel, message);
					return true;
				}
			}
		}
		return false;
	}

	/** setHdmiControl.
	 *  @return true if the command was sent
	 */
	public final boolean setHdmiControl(int on) {
		CommandMessage message = null;
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_HDMI_CONTROL)) {
				// The int goes to buildHdmiControl unchanged. The return value follows the same
				// rule as getHdmiControl.
				message = channel.command.buildHdmiControl(on);
				if (null != message) {
					this.sendMessage(channel, message);
					return true;
				}
			}
		}
		return false;
	}

	/** getHdmiPqlsMode.
	 *  @return true if the command was sent
	 */
	public final boolean getHdmiPqlsMode() {
		CommandMessage message = null;
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_HDMI_PQLS_MODE)) {
				message = channel.command.queryHdmiPqlsMode();
				if (null != message) {
					this.sendMessage(channel, message);
					return true;
				}
			}
		}
		return false;
	}

	/** setHdmiCecControl.
	 *  @return true if the command was sent
	 */
	public final boolean setHdmiCecControl(int on) {
		CommandMessage message = null;
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_HDMI_CEC_CONTROL)) {
				message = channel.command.buildHdmiCecControl(on);
				if (null != message) {
					this.sendMessage(channel, message);
					return true;
				}
			}
		}
		return false;
	}

	/** getNetworkStandby.
	 *  @return true if the command was sent
	 */
	public final boolean getNetworkStandby() {
		CommandMessage message = null;
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_NETWORK_STANDBY)) {
				message = channel.command.queryNetworkStandby();
				if (null != message) {
					this.sendMessage(channel, message);
					return true;
				}
			}
		}
		return false;
	}

	/** setHdmiArc.
	 *  @return true if the command was sent
	 */
	public final boolean setHdmiArc(int on) {
		CommandMessage message = null;
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_HDMI_ARC)) {
				message = channel.command.buildHdmiArc(on);
				if (null != message) {
					this.sendMessage(channel, message);
					return true;
				}
			}
		}
		return false;
	}

	/** getExternalPlayZone.
	 *  @return true if the command was sent
	 */
	public final boolean getExternalPlayZone() {
		CommandMessage message = null;
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_EXTERNAL_PLAY_ZONE)) {
				message = channel.command.queryExternalPlayZone();
				if (null != message) {
					this.sendMessage(channel, message);
					return true;
				}
			}
		}
		return false;
	}

	/** setHdmiPqlsMode.
	 *  @return true if the command was sent
	 */
	public final boolean setHdmiPqlsMode(int on) {
		CommandMessage message = null;
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_HDMI_PQLS_MODE)) {
				message = channel.command.buildHdmiPqlsMode(on);
				if (null != message) {
					this.sendMessage(channel, message);
					return true;
				}
			}
		}
		return false;
	}

	/** getPower. */
	public final void getPower() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_POWER)) {
				// Uses category 0 like the other main-channel queries. It does nothing after
				// release, because getChannel then returns null.
				this.sendMessage(channel, channel.command.queryPower());
			}
		}
	}

	/** setNetworkStandby.
	 *  @return true if the command was sent
	 */
	public final boolean setNetworkStandby(int on) {
		CommandMessage message = null;
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_NETWORK_STANDBY)) {
				message = channel.command.buildNetworkStandby(on);
				if (null != message) {
					this.sendMessage(channel, message);
					return true;
				}
			}
		}
		return false;
	}

	/** getMute. */
	public final void getMute() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_MUTE)) {
				this.sendMessage(channel, channel.command.queryMute());
			}
		}
	}

	/** Set while the push-content app (+PU+) is started from input select. */
	boolean pushConMode = false;

	/** setPushConMode. */
	public final void setPushConMode(boolean on) {
		this.pushConMode = on;
	}

	/** setExternalPlayZone.
	 *  @return true if the command was sent
	 */
	public final boolean setExternalPlayZone(int on) {
		CommandMessage message = null;
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_EXTERNAL_PLAY_ZONE)) {
				message = channel.command.buildExternalPlayZone(on);
				if (null != message) {
					this.sendMessage(channel, message);
					return true;
				}
			}
		}
		return false;
	}

	/** getVolume. */
	public final void getVolume() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_VOLUME)) {
				this.sendMessage(channel, channel.command.queryVolume());
			}
		}
	}

	/** setPower.
	 *
	 * @param on selected value
	 */
	public final void setPower(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_POWER)) {
				// No range check happens here; on goes to buildPower as given.
				this.sendMessage(channel, channel.command.buildPower(on));
			}
		}
	}

	/** getInput. */
	public final void getInput() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_INPUT)) {
				this.sendMessage(channel, channel.command.queryInput());
			}
		}
	}

	/** setMute.
	 *  @param on selected value
	 */
	public final void setMute(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_MUTE)) {
				this.sendMessage(channel, channel.command.buildMute(on));
			}
		}
	}

	/** getListeningMode. */
	public final void getListeningMode() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_LISTENING_MODE)) {
				this.sendMessage(channel, channel.command.queryListeningMode());
			}
		}
	}

	/** setVolumeUpDown.
	 *  @param on selected value
	 */
	public final void setVolumeUpDown(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_VOLUME_UP_DOWN)) {
				// The eSendCommand value says VOLUME_UP_DOWN while the builder is buildVolumeStep.
				// The int goes across unchanged.
				this.sendMessage(channel, channel.command.buildVolumeStep(on));
			}
		}
	}

	/** getAudioParamProhibitionInfo. */
	public final void getAudioParamProhibitionInfo() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_AUDIO_PARAM_PROHIBITION_INFO)) {
				this.sendMessage(channel, channel.command.queryAudioParamProhibitionInfo());
			}
		}
	}

	/** setInput.
	 *  @param on selected value
	 */
	public final void setInput(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_INPUT)) {
				this.sendMessage(channel, channel.command.buildInput(on));
			}
		}
	}

	/** getSoundExpMode.
	 *  @param mode sound explorer session 1..4
	 */
	public final void getSoundExpMode(int mode) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_SOUND_EXP_MODE)) {
				// mode goes to the query builder as given. The 1..4 range in the doc is not
				// checked here.
				this.sendMessage(channel, channel.command.querySoundExpMode(mode));
			}
		}
	}

	/** setSoundExpMode.
	 *  @param mode sound explorer session 1..4
	 *  @param on 1 starts the session, 0 ends it
	 */
	public final void setSoundExpMode(int mode, int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_SOUND_EXP_MODE)) {
				// mode and on are passed separately. Values outside the documented ranges are not
				// rejected here.
				this.sendMessage(channel, channel.command.buildSoundExpMode(mode, on));
			}
		}
	}

	/** getAudioParamWorkingInfo. */
	public final void getAudioParamWorkingInfo() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_AUDIO_PARAM_WORKING_INFO)) {
				this.sendMessage(channel, channel.command.queryAudioParamWorkingInfo());
			}
		}
	}

	/** setListeningMode.
	 * @param on selected value
	 */
	public final void setListeningMode(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_LISTENING_MODE)) {
				this.sendMessage(channel, channel.command.buildListeningMode(on));
			}
		}
	}

	/** getPqls. */
	public final void getPqls() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_PQLS)) {
				this.sendMessage(channel, channel.command.queryPqls());
			}
		}
	}

	/** setPqls.
	 * @param on selected value
	 */
	public final void setPqls(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_PQLS)) {
				// The int goes to buildPqls unchanged, and a null message is accepted by
				// sendMessage.
				this.sendMessage(channel, channel.command.buildPqls(on));
			}
		}
	}

	/** getPhaseControl. */
	public final void getPhaseControl() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_PHASE_CONTROL)) {
				this.sendMessage(channel, channel.command.queryPhaseControl());
			}
		}
	}

	/** setPhaseControl.
	 * @param on selected value
	 */
	public final void setPhaseControl(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_PHASE_CONTROL)) {
				this.sendMessage(channel, channel.command.buildPhaseControl(on));
			}
		}
	}

	/** getPhaseControlPlus. */
	public final void getPhaseControlPlus() {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_GET_PHASE_CONTROL_PLUS)) {
				this.sendMessage(channel, channel.command.queryPhaseControlPlus());
			}
		}
	}

	/** setPhaseControlPlus.
	 *  @param on selected value.
	 */
	public final void setPhaseControlPlus(int on) {
		ChannelState channel = this.getChannel(0);
		if (null != channel) {
			if (channel.trySend(eSendCommand.SEND_SET_PHASE_CONTROL_PLUS)) {
				// The last method in the class follows the same shape as the others: channel 0,
				// trySend, builder, then sendMessage.
				this.sendMessage(channel, channel.command.buildPhaseControlPlus(on));
			}
		}
	}

}
