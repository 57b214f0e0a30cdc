package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each line unchanged to CommandIndex.handleVirtualSurroundBackReply; whatever it returns,
 * including null, is passed through.
 */
final class VirtualSurroundBackResolver implements CommandResolver {
    final CommandIndex index;
    
    VirtualSurroundBackResolver(CommandIndex index) {
        this.index = index;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleVirtualSurroundBackReply(line);
    }
}
