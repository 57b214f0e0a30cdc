package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each GIB reply unchanged to AvrCommandHandler2.handleListItemReply and returns its result.
 */
final class GibResolver implements CommandResolver {
    final AvrCommandHandler2 handler;

    GibResolver(AvrCommandHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.handler.handleListItemReply(line);
    }
}
