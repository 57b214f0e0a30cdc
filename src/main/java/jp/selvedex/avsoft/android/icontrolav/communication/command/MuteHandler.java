package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Forwards each reply line to the builder's handleMuteReply.
 */
final class MuteHandler implements CommandResolver {
    final AvrCommandBuilder builder;

    MuteHandler(AvrCommandBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.builder.handleMuteReply(line);
    }
}
