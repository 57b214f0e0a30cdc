package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Passes each reply to handleVideoStatusReply on the builder given at construction.
 */
final class ResolverS implements CommandResolver {
    final AvrCommandBuilder target;

    ResolverS(AvrCommandBuilder handler) {
        this.target = handler;
    }

    @Override
    public final CommandMessage resolve(String reply) {
        return this.target.handleVideoStatusReply(reply);
    }
}
