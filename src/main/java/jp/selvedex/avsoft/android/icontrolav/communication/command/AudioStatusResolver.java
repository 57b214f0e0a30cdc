package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each line unchanged to CommandIndex.handleAudioStatusReply; the returned message is passed
 * through as is.
 */
final class AudioStatusResolver implements CommandResolver {
    final CommandIndex index;
    
    AudioStatusResolver(CommandIndex index) {
        this.index = index;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleAudioStatusReply(line);
    }
}
