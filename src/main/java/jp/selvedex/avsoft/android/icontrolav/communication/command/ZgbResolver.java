package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each ZGB reply unchanged to CommandIndex.handleZGBReply and returns its result.
 */
final class ZgbResolver implements CommandResolver {
    final CommandIndex index;

    ZgbResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleZGBReply(line);
    }
}
