package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each ZEA reply unchanged to CommandIndex.handleZEAReply and returns its result.
 */
final class ZeaResolver implements CommandResolver {
    final CommandIndex index;

    ZeaResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleZEAReply(line);
    }
}
