package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each GH reply unchanged to CommandIndex.handleListStatusReply and returns its result.
 */
final class GhResolver implements CommandResolver {
    final CommandIndex index;

    GhResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleListStatusReply(line);
    }
}
