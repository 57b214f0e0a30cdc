package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each AUA reply unchanged to CommandIndex.handleAUAReply and returns its result.
 */
final class AuaResolver implements CommandResolver {
    final CommandIndex index;

    AuaResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleAUAReply(line);
    }
}
