package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each RGJ reply unchanged to CommandIndex.handleRGJReply and returns its result.
 */
final class RgjResolver implements CommandResolver {
    final CommandIndex index;

    RgjResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleRGJReply(line);
    }
}
