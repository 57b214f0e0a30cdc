package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each STJ reply unchanged to AvrCommandHandler2.handleDspSurroundReply and returns its result.
 */
final class StjResolver implements CommandResolver {
    final AvrCommandHandler2 handler;

    StjResolver(AvrCommandHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.handler.handleDspSurroundReply(line);
    }
}
