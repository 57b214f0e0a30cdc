package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each ATZ reply unchanged to AvrCommandHandler2.handleErrorStateReply and returns its result.
 */
final class AtzResolver implements CommandResolver {
    final AvrCommandHandler2 handler;

    AtzResolver(AvrCommandHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.handler.handleErrorStateReply(line);
    }
}
