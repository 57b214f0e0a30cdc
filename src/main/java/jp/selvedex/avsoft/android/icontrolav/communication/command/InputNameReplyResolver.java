/*
 * Adapts a CommandIndex to the CommandResolver interface, so a reply line is resolved by the
 * index's input-name handler.
 */
package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Input-name replies go to CommandIndex.handleInputNameReply; TargetFunctionResolver uses
 * handleTargetFunctionReply instead.
 */
final class InputNameReplyResolver implements CommandResolver {
    final CommandIndex index;
    
    InputNameReplyResolver(CommandIndex index) {
        this.index = index;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        // No parsing happens here; the index alone decides the returned message.
        return this.index.handleInputNameReply(line);
    }
}
