package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each Z3F reply unchanged to CommandIndex.handleZone3InputReply and returns its result.
 */
final class Z3fResolver implements CommandResolver {
    final CommandIndex index;

    Z3fResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleZone3InputReply(line);
    }
}
