package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each ZGC reply unchanged to CommandIndex.handleZGCReply and returns its result.
 */
final class ZgcResolver implements CommandResolver {
    final CommandIndex index;

    ZgcResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleZGCReply(line);
    }
}
