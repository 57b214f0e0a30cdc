package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each SVL reply unchanged to AvrCommandHandler2.handleEventCodeReply and returns its result.
 */
final class SvlResolver implements CommandResolver {
    final AvrCommandHandler2 handler;

    SvlResolver(AvrCommandHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.handler.handleEventCodeReply(line);
    }
}
