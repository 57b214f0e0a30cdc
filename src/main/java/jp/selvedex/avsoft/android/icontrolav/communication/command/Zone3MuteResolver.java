package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each line unchanged to CommandIndex.handleZone3MuteReply; the returned message is passed
 * through as is.
 */
final class Zone3MuteResolver implements CommandResolver {
    final CommandIndex index;
    
    Zone3MuteResolver(CommandIndex index) {
        this.index = index;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleZone3MuteReply(line);
    }
}
