package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each line unchanged to CommandIndex.handleSystemModeReply; the returned message is passed
 * through as is.
 */
final class SpeakerSystemResolver implements CommandResolver {
    final CommandIndex index;
    
    SpeakerSystemResolver(CommandIndex index) {
        this.index = index;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleSystemModeReply(line);
    }
}
