package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each SSX reply unchanged to CommandIndex.handleSSXReply and returns its result.
 */
final class SsxResolver implements CommandResolver {
    final CommandIndex index;

    SsxResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleSSXReply(line);
    }
}
