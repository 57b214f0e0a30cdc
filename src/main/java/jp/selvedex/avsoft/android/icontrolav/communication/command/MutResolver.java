package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each MUT reply unchanged to CommandIndex.handleMuteReply and returns its result.
 */
final class MutResolver implements CommandResolver {
    final CommandIndex index;

    MutResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleMuteReply(line);
    }
}
