package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each STT reply unchanged to AvrCommandHandler2.handleDspFaderReply and returns its result.
 */
final class SttResolver implements CommandResolver {
    final AvrCommandHandler2 handler;

    SttResolver(AvrCommandHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.handler.handleDspFaderReply(line);
    }
}
