package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each line unchanged to CommandIndex.parseTqReply; the returned message is passed
 * through as is.
 */
final class PresetNameResolver implements CommandResolver {
    final CommandIndex index;
    
    PresetNameResolver(CommandIndex index) {
        this.index = index;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        return this.index.parseTqReply(line);
    }
}
