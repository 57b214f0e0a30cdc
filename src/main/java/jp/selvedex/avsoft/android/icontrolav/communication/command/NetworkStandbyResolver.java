package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Passes each reply to handleNetworkStandbyReply on the handler given at construction.
 */
final class NetworkStandbyResolver implements CommandResolver {
    final AvrCommandHandler2 target;

    NetworkStandbyResolver(AvrCommandHandler2 handler) {
        this.target = handler;
    }

    @Override
    public final CommandMessage resolve(String reply) {
        return this.target.handleNetworkStandbyReply(reply);
    }
}
