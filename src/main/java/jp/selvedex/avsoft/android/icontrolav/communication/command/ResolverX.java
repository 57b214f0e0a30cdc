package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Passes each reply to handleHdmiControlReply on the handler given at construction.
 */
final class ResolverX implements CommandResolver {
    final AvrCommandHandler2 target;

    ResolverX(AvrCommandHandler2 handler) {
        this.target = handler;
    }

    @Override
    public final CommandMessage resolve(String reply) {
        return this.target.handleHdmiControlReply(reply);
    }
}
