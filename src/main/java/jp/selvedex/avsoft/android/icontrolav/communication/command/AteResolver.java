package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each ATE reply unchanged to CommandIndex.handleATEReply and returns its result.
 */
final class AteResolver implements CommandResolver {
    final CommandIndex index;

    AteResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleATEReply(line);
    }
}
