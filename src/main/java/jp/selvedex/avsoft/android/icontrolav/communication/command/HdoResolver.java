package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each HDO reply unchanged to AvrCommandHandler2.handleDspToneReply and returns its result.
 */
final class HdoResolver implements CommandResolver {
    final AvrCommandHandler2 handler;

    HdoResolver(AvrCommandHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.handler.handleDspToneReply(line);
    }
}
