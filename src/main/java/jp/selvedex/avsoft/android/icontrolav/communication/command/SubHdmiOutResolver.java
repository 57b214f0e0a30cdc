package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Passes each reply to handleSubHdmiOutReply on the handler given at construction.
 */
final class SubHdmiOutResolver implements CommandResolver {
    final AvrCommandHandler2 target;

    SubHdmiOutResolver(AvrCommandHandler2 handler) {
        this.target = handler;
    }

    @Override
    public final CommandMessage resolve(String reply) {
        return this.target.handleSubHdmiOutReply(reply);
    }
}
