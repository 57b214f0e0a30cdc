package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each Z3MUT reply unchanged to CommandIndex.handleZone3MuteReply and returns its result.
 */
final class Z3MutResolver implements CommandResolver {
    final CommandIndex index;

    Z3MutResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleZone3MuteReply(line);
    }
}
