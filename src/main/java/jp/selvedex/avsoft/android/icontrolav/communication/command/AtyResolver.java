package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each ATY reply unchanged to AvrCommandHandler2.handleStandbyStateReply and returns its result.
 */
final class AtyResolver implements CommandResolver {
    final AvrCommandHandler2 handler;

    AtyResolver(AvrCommandHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.handler.handleStandbyStateReply(line);
    }
}
