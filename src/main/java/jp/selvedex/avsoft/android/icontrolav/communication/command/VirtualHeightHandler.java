/*
 * Exposes one builder method as a CommandResolver, without parsing, validating or keeping state of
 * its own.
 */
package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Forwards each reply line to the builder's handleVirtualHeightReply.
 */
final class VirtualHeightHandler implements CommandResolver {
    final AvrCommandBuilder builder;

    VirtualHeightHandler(AvrCommandBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final CommandMessage resolve(String line) {
        // Returns exactly what the builder produces for the line.
        return this.builder.handleVirtualHeightReply(line);
    }
}
