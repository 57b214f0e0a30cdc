package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each line unchanged to CommandIndex.handleVirtualHeightReply; the returned message is passed
 * through as is.
 */
final class VirtualHeightResolver implements CommandResolver {
    final CommandIndex index;
    
    VirtualHeightResolver(CommandIndex index) {
        this.index = index;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleVirtualHeightReply(line);
    }
}
