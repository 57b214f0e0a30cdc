package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each IS reply unchanged to CommandIndex.handlePhaseControlReply and returns its result.
 */
final class IsResolver implements CommandResolver {
    final CommandIndex index;

    IsResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handlePhaseControlReply(line);
    }
}
