package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each FN reply unchanged to CommandIndex.handleFunctionReply and returns its result.
 */
final class FnResolver implements CommandResolver {
    final CommandIndex index;

    FnResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleFunctionReply(line);
    }
}
