package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each ATB reply unchanged to CommandIndex.parseAtbReply and returns its result.
 */
final class AtbResolver implements CommandResolver {
    final CommandIndex index;

    AtbResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.parseAtbReply(line);
    }
}
