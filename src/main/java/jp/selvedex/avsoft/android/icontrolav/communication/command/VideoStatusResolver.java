/*
 * Adapts a CommandIndex to CommandResolver, passing each line unchanged to its video-status
 * handler and returning that message as is.
 */
package jp.selvedex.avsoft.android.icontrolav.communication.command;

final class VideoStatusResolver implements CommandResolver {
    final CommandIndex index;
    
    VideoStatusResolver(CommandIndex index) {
        this.index = index;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleVideoStatusReply(line);
    }
}
