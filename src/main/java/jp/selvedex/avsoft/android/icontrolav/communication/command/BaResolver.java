package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each BA reply unchanged to CommandIndex.handleToneBassReply and returns its result.
 */
final class BaResolver implements CommandResolver {
    final CommandIndex index;

    BaResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleToneBassReply(line);
    }
}
