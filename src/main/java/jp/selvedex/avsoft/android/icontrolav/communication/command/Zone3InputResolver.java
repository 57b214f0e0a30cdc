package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each line unchanged to CommandIndex.handleZone3InputReply; the returned message is passed
 * through as is.
 */
final class Zone3InputResolver implements CommandResolver {
    final CommandIndex index;
    
    Zone3InputResolver(CommandIndex index) {
        this.index = index;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleZone3InputReply(line);
    }
}
