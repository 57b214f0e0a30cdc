package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each GB reply unchanged to CommandIndex.parseGbReply and returns its result.
 */
final class GbResolver implements CommandResolver {
    final CommandIndex index;

    GbResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.parseGbReply(line);
    }
}
