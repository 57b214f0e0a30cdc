/*
 * Delegates each line, as received, to a single builder method, keeping only the builder.
 */
package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Forwards each reply line to the builder's handleZone3PowerReply.
 */
final class Zone3PowerHandler implements CommandResolver {
    final AvrCommandBuilder builder;

    Zone3PowerHandler(AvrCommandBuilder builder) {
        // Fixed for the life of the object.
        this.builder = builder;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.builder.handleZone3PowerReply(line);
    }
}
