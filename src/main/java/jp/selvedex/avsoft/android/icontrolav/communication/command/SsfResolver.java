package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each SSF reply unchanged to CommandIndex.handleSystemModeReply and returns its result.
 */
final class SsfResolver implements CommandResolver {
    final CommandIndex index;

    SsfResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleSystemModeReply(line);
    }
}
