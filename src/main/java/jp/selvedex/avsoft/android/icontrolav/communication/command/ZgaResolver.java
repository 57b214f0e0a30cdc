package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each ZGA reply unchanged to CommandIndex.handleZGAReply and returns its result.
 */
final class ZgaResolver implements CommandResolver {
    final CommandIndex index;

    ZgaResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleZGAReply(line);
    }
}
