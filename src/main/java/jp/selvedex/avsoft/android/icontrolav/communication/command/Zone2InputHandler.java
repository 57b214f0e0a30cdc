/*
 * Connects CommandResolver to a single builder method; the line goes through untouched and nothing
 * else is stored.
 */
package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Forwards each reply line to the builder's handleZone2InputReply.
 */
final class Zone2InputHandler implements CommandResolver {
    final AvrCommandBuilder builder;

    /**
     * This builder serves every later call.
     */
    Zone2InputHandler(AvrCommandBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.builder.handleZone2InputReply(line);
    }
}
