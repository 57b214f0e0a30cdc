/*
 * Lets one builder method act as a CommandResolver; it adds no parsing and holds only the builder.
 */
package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Forwards each reply line to the builder's handleZone2PowerReply.
 */
final class Zone2PowerHandler implements CommandResolver {
    final AvrCommandBuilder builder;

    Zone2PowerHandler(AvrCommandBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final CommandMessage resolve(String line) {
        // Result returned as the builder gives it.
        return this.builder.handleZone2PowerReply(line);
    }
}
