package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Passes each reply to handleHdmiControlReply on the handler given at construction.
 */
final class HdmiControlResolver implements CommandResolver {
    final AvrCommandHandler2 target;

    HdmiControlResolver(AvrCommandHandler2 handler) {
        this.target = handler;
    }

    @Override
    public final CommandMessage resolve(String reply) {
        return this.target.handleHdmiControlReply(reply);
    }
}
