package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Passes each reply to handleLfeAttReply on the handler given at construction.
 */
final class LfeAttResolver implements CommandResolver {
    final AvrCommandHandler2 target;

    LfeAttResolver(AvrCommandHandler2 handler) {
        this.target = handler;
    }

    @Override
    public final CommandMessage resolve(String reply) {
        return this.target.handleLfeAttReply(reply);
    }
}
