package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Stateless adapter that hands each line unchanged to CommandIndex.handleToneBassReply and returns its
 * result.
 */
final class BalanceResolver implements CommandResolver {
    final CommandIndex index;

    BalanceResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleToneBassReply(line);
    }
}
