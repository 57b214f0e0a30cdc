package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each VOL reply unchanged to CommandIndex.handleVolumeReply and returns its result.
 */
final class VolResolver implements CommandResolver {
    final CommandIndex index;

    VolResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleVolumeReply(line);
    }
}
