package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Passes each reply to handleAudioScalerReply on the handler given at construction.
 */
final class AudioScalerResolver implements CommandResolver {
    final AvrCommandHandler2 target;

    AudioScalerResolver(AvrCommandHandler2 handler) {
        this.target = handler;
    }

    @Override
    public final CommandMessage resolve(String reply) {
        return this.target.handleAudioScalerReply(reply);
    }
}
