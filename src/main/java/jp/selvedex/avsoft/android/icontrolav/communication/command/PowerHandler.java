/*
 * Serves as a CommandResolver by delegation alone: no parsing, checks or state besides the
 * builder.
 */
package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Forwards each reply line to the builder's handlePowerReply.
 */
final class PowerHandler implements CommandResolver {
    final AvrCommandBuilder builder;

    PowerHandler(AvrCommandBuilder builder) {
        // Fixed here; later calls cannot swap the builder.
        this.builder = builder;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.builder.handlePowerReply(line);
    }
}
