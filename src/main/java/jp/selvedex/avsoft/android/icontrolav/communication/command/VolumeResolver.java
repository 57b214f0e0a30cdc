package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Stateless adapter that hands each line unchanged to CommandIndex.handleVolumeReply and returns its
 * result.
 */
final class VolumeResolver implements CommandResolver {
    final CommandIndex index;
    
    VolumeResolver(CommandIndex index) {
        this.index = index;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleVolumeReply(line);
    }
}
