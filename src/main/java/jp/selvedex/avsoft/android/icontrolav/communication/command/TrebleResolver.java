package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Stateless adapter that hands each line unchanged to CommandIndex.handleTrebleReply and returns its
 * result.
 */
final class TrebleResolver implements CommandResolver {
    final CommandIndex index;
    
    TrebleResolver(CommandIndex index) {
        this.index = index;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleTrebleReply(line);
    }
}
