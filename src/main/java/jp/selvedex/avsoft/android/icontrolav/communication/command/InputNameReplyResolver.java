package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Input-name replies go to CommandIndex.handleInputNameReply; InputNameResolver uses
 * resolveTargetFunction instead.
 */
final class InputNameReplyResolver implements CommandResolver {
    final CommandIndex index;
    
    InputNameReplyResolver(CommandIndex index) {
        this.index = index;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleInputNameReply(line);
    }
}
