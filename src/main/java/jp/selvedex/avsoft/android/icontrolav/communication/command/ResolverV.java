package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Passes each reply to handleZone2VolumeReply on the builder given at construction.
 */
final class ResolverV implements CommandResolver {
    final AvrCommandBuilder target;

    ResolverV(AvrCommandBuilder handler) {
        this.target = handler;
    }

    @Override
    public final CommandMessage resolve(String reply) {
        return this.target.handleZone2VolumeReply(reply);
    }
}
