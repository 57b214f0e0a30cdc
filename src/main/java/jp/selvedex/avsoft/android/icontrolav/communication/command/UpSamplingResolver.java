package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Passes each reply to handleUpSamplingReply on the handler given at construction.
 */
final class UpSamplingResolver implements CommandResolver {
    final AvrCommandHandler2 target;

    UpSamplingResolver(AvrCommandHandler2 handler) {
        this.target = handler;
    }

    @Override
    public final CommandMessage resolve(String reply) {
        return this.target.handleUpSamplingReply(reply);
    }
}
