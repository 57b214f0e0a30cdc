package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Stateless adapter that hands each line unchanged to CommandIndex.handleZone2PowerReply and returns its
 * result.
 */
final class Zone2PowerResolver implements CommandResolver {
    final CommandIndex index;
    
    Zone2PowerResolver(CommandIndex index) {
        this.index = index;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleZone2PowerReply(line);
    }
}
