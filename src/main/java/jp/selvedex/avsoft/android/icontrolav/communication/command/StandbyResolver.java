package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Stateless adapter that hands each line unchanged to CommandIndex.handleZEPReply and returns its
 * result.
 */
final class StandbyResolver implements CommandResolver {
    final CommandIndex index;
    
    StandbyResolver(CommandIndex index) {
        this.index = index;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleZEPReply(line);
    }
}
