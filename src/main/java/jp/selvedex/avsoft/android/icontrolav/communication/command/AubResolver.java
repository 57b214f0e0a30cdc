package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each AUB reply unchanged to AvrCommandHandler2.handleChannelMaskReply and returns its result.
 */
final class AubResolver implements CommandResolver {
    final AvrCommandHandler2 handler;

    AubResolver(AvrCommandHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.handler.handleChannelMaskReply(line);
    }
}
