package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each line unchanged to CommandIndex.handleFunctionReply; the returned message is passed
 * through as is.
 */
final class InputFunctionResolver implements CommandResolver {
    final CommandIndex index;
    
    InputFunctionResolver(CommandIndex index) {
        this.index = index;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleFunctionReply(line);
    }
}
