package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each HO reply unchanged to AvrCommandHandler2.handleDspVideoReply and returns its result.
 */
final class HoResolver implements CommandResolver {
    final AvrCommandHandler2 handler;

    HoResolver(AvrCommandHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.handler.handleDspVideoReply(line);
    }
}
