package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each line unchanged to CommandIndex.handleATEReply; the returned message is passed
 * through as is.
 */
final class VolumeIndexResolver implements CommandResolver {
    final CommandIndex index;
    
    VolumeIndexResolver(CommandIndex index) {
        this.index = index;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleATEReply(line);
    }
}
