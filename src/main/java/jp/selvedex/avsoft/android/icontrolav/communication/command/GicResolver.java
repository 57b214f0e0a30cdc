package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each GIC reply unchanged to AvrCommandHandler2.handleItemInfoReply and returns its result.
 */
final class GicResolver implements CommandResolver {
    final AvrCommandHandler2 handler;

    GicResolver(AvrCommandHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.handler.handleItemInfoReply(line);
    }
}
