package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each RGB reply unchanged to CommandIndex.handleInputNameReply and returns its result.
 */
final class RgbResolver implements CommandResolver {
    final CommandIndex index;

    RgbResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleInputNameReply(line);
    }
}
