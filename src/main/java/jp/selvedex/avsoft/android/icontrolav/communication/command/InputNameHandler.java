/*
 * Binds CommandResolver to one builder method; the line is neither parsed nor changed here.
 */
package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Forwards each reply line to the builder's handleInputNameReply.
 */
final class InputNameHandler implements CommandResolver {
    final AvrCommandBuilder builder;

    InputNameHandler(AvrCommandBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final CommandMessage resolve(String line) {
        // The builder's result is returned unchanged to the caller.
        return this.builder.handleInputNameReply(line);
    }
}
