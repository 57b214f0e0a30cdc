/*
 * Makes one builder method usable as a CommandResolver; the reply line is passed on exactly as
 * received.
 */
package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Forwards each reply line to the builder's handleVirtualSurroundBackReply.
 */
final class VirtualSurroundBackHandler implements CommandResolver {
    /**
     * Final reference, fixed at construction.
     */
    final AvrCommandBuilder builder;

    VirtualSurroundBackHandler(AvrCommandBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.builder.handleVirtualSurroundBackReply(line);
    }
}
