package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each STR reply unchanged to AvrCommandHandler2.handleTunerBandReply and returns its result.
 */
final class StrResolver implements CommandResolver {
    final AvrCommandHandler2 handler;

    StrResolver(AvrCommandHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.handler.handleTunerBandReply(line);
    }
}
