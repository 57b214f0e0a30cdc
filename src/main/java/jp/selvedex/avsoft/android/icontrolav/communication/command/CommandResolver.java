/*
 * Maps one reply string to a CommandMessage; implementations delegate to handler methods.
 */
package jp.selvedex.avsoft.android.icontrolav.communication.command;

public interface CommandResolver {
	CommandMessage resolve(String reply);
}
