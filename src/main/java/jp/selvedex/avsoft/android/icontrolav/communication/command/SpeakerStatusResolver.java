package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each line unchanged to CommandIndex.handleNoticeReply; the returned message is passed
 * through as is.
 */
final class SpeakerStatusResolver implements CommandResolver {
    final CommandIndex index;
    
    SpeakerStatusResolver(CommandIndex index) {
        this.index = index;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleNoticeReply(line);
    }
}
