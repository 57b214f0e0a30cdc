package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Passes each reply to handleChannelMaskReply on the handler given at construction.
 */
final class ChannelMaskResolver implements CommandResolver {
    final AvrCommandHandler2 target;

    ChannelMaskResolver(AvrCommandHandler2 handler) {
        this.target = handler;
    }

    @Override
    public final CommandMessage resolve(String reply) {
        return this.target.handleChannelMaskReply(reply);
    }
}
