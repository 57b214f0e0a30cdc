package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Passes each reply to handleExternalPlayZoneReply on the handler given at construction.
 */
final class ExternalPlayZoneResolver implements CommandResolver {
    final AvrCommandHandler2 target;

    ExternalPlayZoneResolver(AvrCommandHandler2 handler) {
        this.target = handler;
    }

    @Override
    public final CommandMessage resolve(String reply) {
        return this.target.handleExternalPlayZoneReply(reply);
    }
}
