package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Passes each reply to handleLfeAttReply on the handler given at construction.
 */
final class ResolverAI implements CommandResolver {
    final AvrCommandHandler2 target;

    ResolverAI(AvrCommandHandler2 handler) {
        this.target = handler;
    }

    @Override
    public final CommandMessage resolve(String reply) {
        return this.target.handleLfeAttReply(reply);
    }
}
