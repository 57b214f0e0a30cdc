package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each TR reply unchanged to CommandIndex.handleTrebleReply and returns its result.
 */
final class TrResolver implements CommandResolver {
    final CommandIndex index;

    TrResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleTrebleReply(line);
    }
}
