package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each SSG reply unchanged to CommandIndex.handleEventLevelReply and returns its result.
 */
final class SsgResolver implements CommandResolver {
    final CommandIndex index;

    SsgResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleEventLevelReply(line);
    }
}
