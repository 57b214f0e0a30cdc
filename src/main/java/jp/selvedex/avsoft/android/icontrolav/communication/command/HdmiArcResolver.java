package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Passes each reply to handleHdmiArcReply on the handler given at construction.
 */
final class HdmiArcResolver implements CommandResolver {
    final AvrCommandHandler2 target;

    HdmiArcResolver(AvrCommandHandler2 handler) {
        this.target = handler;
    }

    @Override
    public final CommandMessage resolve(String reply) {
        return this.target.handleHdmiArcReply(reply);
    }
}
