package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each PWR reply unchanged to CommandIndex.handlePowerReply and returns its result.
 */
final class PwrResolver implements CommandResolver {
    final CommandIndex index;

    PwrResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handlePowerReply(line);
    }
}
