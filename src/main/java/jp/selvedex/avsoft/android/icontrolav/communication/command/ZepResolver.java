package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each ZEP reply unchanged to CommandIndex.handleZEPReply and returns its result.
 */
final class ZepResolver implements CommandResolver {
    final CommandIndex index;

    ZepResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleZEPReply(line);
    }
}
