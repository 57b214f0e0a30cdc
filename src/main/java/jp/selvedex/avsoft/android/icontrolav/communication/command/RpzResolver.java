package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each RPZ reply unchanged to AvrCommandHandler2.handleInputControlSetReply and returns its result.
 */
final class RpzResolver implements CommandResolver {
    final AvrCommandHandler2 handler;

    RpzResolver(AvrCommandHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.handler.handleInputControlSetReply(line);
    }
}
