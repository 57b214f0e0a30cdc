package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each APR reply unchanged to CommandIndex.handleZone2PowerReply and returns its result.
 */
final class AprResolver implements CommandResolver {
    final CommandIndex index;

    AprResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleZone2PowerReply(line);
    }
}
