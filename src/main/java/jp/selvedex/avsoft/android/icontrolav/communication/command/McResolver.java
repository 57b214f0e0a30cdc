package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each MC reply unchanged to AvrCommandHandler2.handleMcaccMemoryReply and returns its result.
 */
final class McResolver implements CommandResolver {
    final AvrCommandHandler2 handler;

    McResolver(AvrCommandHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.handler.handleMcaccMemoryReply(line);
    }
}
