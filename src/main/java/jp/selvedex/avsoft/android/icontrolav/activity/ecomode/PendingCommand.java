/*
 * Pairs a command index with a Runnable that requests auto power down for it; 4 means no command.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.ecomode;

final class PendingCommand {
	public int command = 4;  // Initially "No command"
	public final Runnable sender;
	final EcoManagerActivity activity;

	public PendingCommand(EcoManagerActivity act, int commandIndex) {
		activity = act;
		sender = new PendingCommandRunnable(PendingCommand.this);
		command = commandIndex;
	}

}
