package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each line unchanged to CommandIndex.parseAtbReply; the returned message is passed
 * through as is.
 */
final class SpeakerLevelResolver implements CommandResolver {
    final CommandIndex index;
    
    SpeakerLevelResolver(CommandIndex index) {
        this.index = index;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        return this.index.parseAtbReply(line);
    }
}
