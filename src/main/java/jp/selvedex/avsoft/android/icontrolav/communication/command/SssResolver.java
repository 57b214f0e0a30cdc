package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each SSS reply unchanged to AvrCommandHandler2.handleDistanceReply and returns its result.
 */
final class SssResolver implements CommandResolver {
    final AvrCommandHandler2 handler;

    SssResolver(AvrCommandHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.handler.handleDistanceReply(line);
    }
}
