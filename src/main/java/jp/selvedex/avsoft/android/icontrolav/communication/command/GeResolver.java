package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each GE reply unchanged to CommandIndex.parseGeReply and returns its result.
 */
final class GeResolver implements CommandResolver {
    final CommandIndex index;

    GeResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.parseGeReply(line);
    }
}
