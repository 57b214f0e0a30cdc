package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each line unchanged to CommandIndex.handleATEReply; the returned message is passed
 * through as is.
 */
final class PhaseControlPlusResolver implements CommandResolver {
    final CommandIndex index;
    
    PhaseControlPlusResolver(CommandIndex index) {
        this.index = index;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleATEReply(line);
    }
}
