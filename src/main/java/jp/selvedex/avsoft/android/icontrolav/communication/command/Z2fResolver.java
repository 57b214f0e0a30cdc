package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each Z2F reply unchanged to CommandIndex.handleZone2InputReply and returns its result.
 */
final class Z2fResolver implements CommandResolver {
    final CommandIndex index;

    Z2fResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleZone2InputReply(line);
    }
}
