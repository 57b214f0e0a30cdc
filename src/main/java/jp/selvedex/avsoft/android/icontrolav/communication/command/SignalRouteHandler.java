/*
 * Delegates every line to one builder method; nothing is parsed, checked or stored here.
 */
package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Forwards each reply line to the builder's handleChannelNotify.
 */
final class SignalRouteHandler implements CommandResolver {
    final AvrCommandBuilder builder;

    SignalRouteHandler(AvrCommandBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final CommandMessage resolve(String line) {
        // The result comes straight from the builder, unchanged.
        return this.builder.handleChannelNotify(line);
    }
}
