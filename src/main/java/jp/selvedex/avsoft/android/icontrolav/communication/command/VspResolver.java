package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each VSP reply unchanged to AvrCommandHandler2.handleVirtualSpeakersReply and returns its result.
 */
final class VspResolver implements CommandResolver {
    final AvrCommandHandler2 handler;

    VspResolver(AvrCommandHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.handler.handleVirtualSpeakersReply(line);
    }
}
