/*
 * Acts as a CommandResolver purely by delegating to one builder method, with the line unchanged.
 */
package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Forwards each reply line to the builder's handleZone3InputReply.
 */
final class Zone3InputHandler implements CommandResolver {
    /**
     * Final; set in the constructor and never replaced.
     */
    final AvrCommandBuilder builder;

    Zone3InputHandler(AvrCommandBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.builder.handleZone3InputReply(line);
    }
}
