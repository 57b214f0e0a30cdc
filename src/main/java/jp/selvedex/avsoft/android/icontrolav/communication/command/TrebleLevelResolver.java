package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each line unchanged to CommandIndex.handleZGAReply; the returned message is passed
 * through as is.
 */
final class TrebleLevelResolver implements CommandResolver {
    final CommandIndex index;
    
    TrebleLevelResolver(CommandIndex index) {
        this.index = index;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleZGAReply(line);
    }
}
