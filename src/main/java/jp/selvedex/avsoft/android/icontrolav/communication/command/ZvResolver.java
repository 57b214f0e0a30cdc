package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each ZV reply unchanged to CommandIndex.handleZone2VolumeReply and returns its result.
 */
final class ZvResolver implements CommandResolver {
    final CommandIndex index;

    ZvResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleZone2VolumeReply(line);
    }
}
