package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Despite the class name, lines go to CommandIndex.handleTargetFunctionReply, not resolveInputName.
 */
final class InputNameResolver implements CommandResolver {
    final CommandIndex index;
    
    InputNameResolver(CommandIndex index) {
        this.index = index;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleTargetFunctionReply(line);
    }
}
