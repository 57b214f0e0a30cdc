/*
 * Adapts CommandIndex to CommandResolver so each line is handled by one index method and returned
 * unchanged.
 */
package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Lines go to CommandIndex.handleTargetFunctionReply.
 */
final class TargetFunctionResolver implements CommandResolver {
    /**
     * Final, so one index serves every call.
     */
    final CommandIndex index;
    
    TargetFunctionResolver(CommandIndex index) {
        this.index = index;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleTargetFunctionReply(line);
    }
}
