/*
 * Turns one builder method into a CommandResolver, passing line and result through untouched.
 */
package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Forwards each reply line to the builder's handleTrebleReply.
 */
final class TrebleHandler implements CommandResolver {
    /**
     * Stored once; no other state exists.
     */
    final AvrCommandBuilder builder;

    TrebleHandler(AvrCommandBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.builder.handleTrebleReply(line);
    }
}
