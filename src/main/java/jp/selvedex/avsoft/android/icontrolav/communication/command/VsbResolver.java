package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each VSB reply unchanged to CommandIndex.handleVirtualSurroundBackReply and returns its result.
 */
final class VsbResolver implements CommandResolver {
    final CommandIndex index;

    VsbResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleVirtualSurroundBackReply(line);
    }
}
