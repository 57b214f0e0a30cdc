package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each line unchanged to CommandIndex.resolveZone3Volume; the returned message is passed
 * through as is.
 */
final class Zone3VolumeResolver implements CommandResolver {
    final CommandIndex index;
    
    Zone3VolumeResolver(CommandIndex index) {
        this.index = index;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        return this.index.resolveZone3Volume(line);
    }
}
