package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Stateless adapter that hands each line unchanged to CommandIndex.handleToneReply and returns its
 * result.
 */
final class ToneResolver implements CommandResolver {
    final CommandIndex index;
    
    ToneResolver(CommandIndex index) {
        this.index = index;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleToneReply(line);
    }
}
