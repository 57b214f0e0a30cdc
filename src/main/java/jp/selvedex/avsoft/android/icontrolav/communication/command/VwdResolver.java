package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each VWD reply unchanged to CommandIndex.handleVWDReply and returns its result.
 */
final class VwdResolver implements CommandResolver {
    final CommandIndex index;

    VwdResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleVWDReply(line);
    }
}
