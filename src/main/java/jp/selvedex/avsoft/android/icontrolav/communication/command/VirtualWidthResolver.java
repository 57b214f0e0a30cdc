package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each line unchanged to CommandIndex.handleVWDReply; the returned message is passed
 * through as is.
 */
final class VirtualWidthResolver implements CommandResolver {
    final CommandIndex index;
    
    VirtualWidthResolver(CommandIndex index) {
        this.index = index;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleVWDReply(line);
    }
}
