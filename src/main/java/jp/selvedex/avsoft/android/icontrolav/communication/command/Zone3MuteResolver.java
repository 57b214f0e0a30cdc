package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each line unchanged to CommandIndex.resolveZone3Mute; the returned message is passed
 * through as is.
 */
final class Zone3MuteResolver implements CommandResolver {
    final CommandIndex index;
    
    Zone3MuteResolver(CommandIndex index) {
        this.index = index;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        return this.index.resolveZone3Mute(line);
    }
}
