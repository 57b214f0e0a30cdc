package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each line unchanged to CommandIndex.handleZone3VolumeReply; the returned message is passed
 * through as is.
 */
final class Zone3VolumeResolver implements CommandResolver {
    final CommandIndex index;
    
    Zone3VolumeResolver(CommandIndex index) {
        this.index = index;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleZone3VolumeReply(line);
    }
}
