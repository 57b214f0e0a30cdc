package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Passes each reply to handleHdmiOutAssignReply on the handler given at construction.
 */
final class HdmiOutAssignResolver implements CommandResolver {
    final AvrCommandHandler2 target;

    HdmiOutAssignResolver(AvrCommandHandler2 handler) {
        this.target = handler;
    }

    @Override
    public final CommandMessage resolve(String reply) {
        return this.target.handleHdmiOutAssignReply(reply);
    }
}
