package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each SR reply unchanged to CommandIndex.handleChannelNotify and returns its result.
 */
final class SrResolver implements CommandResolver {
    final CommandIndex index;

    SrResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleChannelNotify(line);
    }
}
