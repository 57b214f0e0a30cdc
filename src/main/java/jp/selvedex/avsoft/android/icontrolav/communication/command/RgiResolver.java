package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each RGI reply unchanged to CommandIndex.handleRGIReply and returns its result.
 */
final class RgiResolver implements CommandResolver {
    final CommandIndex index;

    RgiResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleRGIReply(line);
    }
}
