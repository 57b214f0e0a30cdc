package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Stateless adapter that hands each line unchanged to CommandIndex.handleZEPReply and returns its
 * result.
 */
final class Zone4PowerResolver implements CommandResolver {
    final CommandIndex index;
    
    Zone4PowerResolver(CommandIndex index) {
        this.index = index;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleZEPReply(line);
    }
}
