package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each RGF reply unchanged to CommandIndex.handleRGFReply and returns its result.
 */
final class RgfResolver implements CommandResolver {
    final CommandIndex index;

    RgfResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleRGFReply(line);
    }
}
