/*
 * Wraps a CommandIndex as a CommandResolver; the index field is final, so every call on one
 * instance reaches the same index.
 */
package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Resolves through CommandIndex.handleRGFReply, returning its message
 * unchanged.
 */
final class InputSourceResolver implements CommandResolver {
    final CommandIndex index;
    
    InputSourceResolver(CommandIndex index) {
        this.index = index;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleRGFReply(line);
    }
}
