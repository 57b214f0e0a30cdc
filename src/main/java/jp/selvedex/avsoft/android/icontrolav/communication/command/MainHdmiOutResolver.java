package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Passes each reply to handleMainHdmiOutReply on the handler given at construction.
 */
final class MainHdmiOutResolver implements CommandResolver {
    final AvrCommandHandler2 target;

    MainHdmiOutResolver(AvrCommandHandler2 handler) {
        this.target = handler;
    }

    @Override
    public final CommandMessage resolve(String reply) {
        return this.target.handleMainHdmiOutReply(reply);
    }
}
