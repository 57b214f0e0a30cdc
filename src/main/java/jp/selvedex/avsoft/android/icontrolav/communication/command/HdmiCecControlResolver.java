package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Passes each reply to handleHdmiCecControlReply on the handler given at construction.
 */
final class HdmiCecControlResolver implements CommandResolver {
    final AvrCommandHandler2 target;

    HdmiCecControlResolver(AvrCommandHandler2 handler) {
        this.target = handler;
    }

    @Override
    public final CommandMessage resolve(String reply) {
        return this.target.handleHdmiCecControlReply(reply);
    }
}
