package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each line unchanged to CommandIndex.handleZone2InputReply; the returned message is passed
 * through as is.
 */
final class Zone2InputResolver implements CommandResolver {
    final CommandIndex index;
    
    Zone2InputResolver(CommandIndex index) {
        this.index = index;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleZone2InputReply(line);
    }
}
