package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Forwards each reply line to the builder's handlePqlsReply.
 */
final class PqlsHandler implements CommandResolver {
    final AvrCommandBuilder builder;

    PqlsHandler(AvrCommandBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.builder.handlePqlsReply(line);
    }
}
