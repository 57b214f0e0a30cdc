package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each YV reply unchanged to CommandIndex.handleZone3VolumeReply and returns its result.
 */
final class YvResolver implements CommandResolver {
    final CommandIndex index;

    YvResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleZone3VolumeReply(line);
    }
}
