package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each line unchanged to CommandIndex.handleZone2VolumeReply; the returned message is passed
 * through as is.
 */
final class Zone2VolumeResolver implements CommandResolver {
    final CommandIndex index;
    
    Zone2VolumeResolver(CommandIndex index) {
        this.index = index;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleZone2VolumeReply(line);
    }
}
