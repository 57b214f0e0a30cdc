package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each line unchanged to CommandIndex.handleZone3PowerReply; the returned message is passed
 * through as is.
 */
final class BiampPhaseResolver implements CommandResolver {
    final CommandIndex index;
    
    BiampPhaseResolver(CommandIndex index) {
        this.index = index;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleZone3PowerReply(line);
    }
}
