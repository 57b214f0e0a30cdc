package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each STQ reply unchanged to AvrCommandHandler2.handleDspBassReply and returns its result.
 */
final class StqResolver implements CommandResolver {
    final AvrCommandHandler2 handler;

    StqResolver(AvrCommandHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.handler.handleDspBassReply(line);
    }
}
