package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Passes each reply to handleHdmiPqlsModeReply on the handler given at construction.
 */
final class HdmiPqlsModeResolver implements CommandResolver {
    final AvrCommandHandler2 target;

    HdmiPqlsModeResolver(AvrCommandHandler2 handler) {
        this.target = handler;
    }

    @Override
    public final CommandMessage resolve(String reply) {
        return this.target.handleHdmiPqlsModeReply(reply);
    }
}
