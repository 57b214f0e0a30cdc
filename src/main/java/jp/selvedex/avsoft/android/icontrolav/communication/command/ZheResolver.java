package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each ZHE reply unchanged to CommandIndex.handleZHEReply and returns its result.
 */
final class ZheResolver implements CommandResolver {
    final CommandIndex index;

    ZheResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleZHEReply(line);
    }
}
