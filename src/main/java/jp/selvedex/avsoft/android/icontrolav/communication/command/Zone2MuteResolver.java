package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each line unchanged to CommandIndex.handleZone2MuteReply; the returned message is passed
 * through as is.
 */
final class Zone2MuteResolver implements CommandResolver {
    final CommandIndex index;
    
    Zone2MuteResolver(CommandIndex index) {
        this.index = index;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleZone2MuteReply(line);
    }
}
