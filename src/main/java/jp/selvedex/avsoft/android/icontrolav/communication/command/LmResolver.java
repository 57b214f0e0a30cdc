package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each LM reply unchanged to CommandIndex.handleListeningModeReply and returns its result.
 */
final class LmResolver implements CommandResolver {
    final CommandIndex index;

    LmResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleListeningModeReply(line);
    }
}
