package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each BPR reply unchanged to CommandIndex.handleZone3PowerReply and returns its result.
 */
final class BprResolver implements CommandResolver {
    final CommandIndex index;

    BprResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleZone3PowerReply(line);
    }
}
