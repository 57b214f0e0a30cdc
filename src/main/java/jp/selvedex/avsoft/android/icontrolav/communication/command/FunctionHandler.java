/*
 * Adapts CommandResolver to a single builder method; no parsing or state lives here.
 */
package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Forwards each reply line to the builder's handleFunctionReply.
 */
final class FunctionHandler implements CommandResolver {
    /**
     * Set once at construction; each resolve call uses this builder.
     */
    final AvrCommandBuilder builder;

    FunctionHandler(AvrCommandBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.builder.handleFunctionReply(line);
    }
}
