package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each ATM reply unchanged to AvrCommandHandler2.handlePowerStateReply and returns its result.
 */
final class AtmResolver implements CommandResolver {
    final AvrCommandHandler2 handler;

    AtmResolver(AvrCommandHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.handler.handlePowerStateReply(line);
    }
}
