package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each VHT reply unchanged to CommandIndex.handleVirtualHeightReply and returns its result.
 */
final class VhtResolver implements CommandResolver {
    final CommandIndex index;

    VhtResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleVirtualHeightReply(line);
    }
}
