/*
 * Wraps a CommandIndex as a CommandResolver; the final field means each line this instance
 * resolves goes to the same index's power handler.
 */
package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Resolves through CommandIndex.handlePowerReply, returning its message
 * unchanged.
 */
final class PowerStateResolver implements CommandResolver {
    final CommandIndex index;
    
    PowerStateResolver(CommandIndex index) {
        this.index = index;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handlePowerReply(line);
    }
}
