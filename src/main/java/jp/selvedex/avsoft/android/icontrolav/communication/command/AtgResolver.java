package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each ATG reply unchanged to CommandIndex.parseAtgReply and returns its result.
 */
final class AtgResolver implements CommandResolver {
    final CommandIndex index;

    AtgResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.parseAtgReply(line);
    }
}
