package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each SSC reply unchanged to CommandIndex.handleNoticeReply and returns its result.
 */
final class SscResolver implements CommandResolver {
    final CommandIndex index;

    SscResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleNoticeReply(line);
    }
}
