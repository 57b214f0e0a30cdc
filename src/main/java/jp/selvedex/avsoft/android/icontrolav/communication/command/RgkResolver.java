package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each RGK reply unchanged to CommandIndex.handleRGKReply and returns its result.
 */
final class RgkResolver implements CommandResolver {
    final CommandIndex index;

    RgkResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleRGKReply(line);
    }
}
