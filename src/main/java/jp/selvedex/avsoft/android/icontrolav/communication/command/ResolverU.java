package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Passes each reply to handleZone2MuteReply on the builder given at construction.
 */
final class ResolverU implements CommandResolver {
    final AvrCommandBuilder target;

    ResolverU(AvrCommandBuilder handler) {
        this.target = handler;
    }

    @Override
    public final CommandMessage resolve(String reply) {
        return this.target.handleZone2MuteReply(reply);
    }
}
