package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each Z2MUT reply unchanged to CommandIndex.handleZone2MuteReply and returns its result.
 */
final class Z2MutResolver implements CommandResolver {
    final CommandIndex index;

    Z2MutResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleZone2MuteReply(line);
    }
}
