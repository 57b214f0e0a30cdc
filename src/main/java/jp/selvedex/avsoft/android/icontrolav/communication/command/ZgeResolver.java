package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each ZGE reply unchanged to CommandIndex.handleZGEReply and returns its result.
 */
final class ZgeResolver implements CommandResolver {
    final CommandIndex index;

    ZgeResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleZGEReply(line);
    }
}
