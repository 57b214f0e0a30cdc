package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each line unchanged to CommandIndex.handleChannelLevelsReply; the returned message is passed
 * through as is.
 */
final class ChannelLevelsResolver implements CommandResolver {
    final CommandIndex index;
    
    ChannelLevelsResolver(CommandIndex index) {
        this.index = index;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleChannelLevelsReply(line);
    }
}
