package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Stateless adapter that hands each line unchanged to CommandIndex.handleMuteReply and returns its
 * result.
 */
final class MuteResolver implements CommandResolver {
    final CommandIndex index;
    
    MuteResolver(CommandIndex index) {
        this.index = index;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleMuteReply(line);
    }
}
