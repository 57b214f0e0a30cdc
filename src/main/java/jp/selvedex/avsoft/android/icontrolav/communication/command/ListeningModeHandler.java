/*
 * Wraps one builder method as a CommandResolver; only the builder reference is kept.
 */
package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Forwards each reply line to the builder's handleListeningModeReply.
 */
final class ListeningModeHandler implements CommandResolver {
    final AvrCommandBuilder builder;

    ListeningModeHandler(AvrCommandBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final CommandMessage resolve(String line) {
        // Both line and result pass through unaltered.
        return this.builder.handleListeningModeReply(line);
    }
}
