package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Passes each reply to handlePhaseControlReply on the builder given at construction.
 */
final class ResolverT implements CommandResolver {
    final AvrCommandBuilder target;

    ResolverT(AvrCommandBuilder handler) {
        this.target = handler;
    }

    @Override
    public final CommandMessage resolve(String reply) {
        return this.target.handlePhaseControlReply(reply);
    }
}
