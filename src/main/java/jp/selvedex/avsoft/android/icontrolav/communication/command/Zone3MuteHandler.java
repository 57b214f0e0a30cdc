/*
 * Binds CommandResolver to one builder method; no parsing happens here and no state besides the
 * builder.
 */
package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Forwards each reply line to the builder's handleZone3MuteReply.
 */
final class Zone3MuteHandler implements CommandResolver {
    final AvrCommandBuilder builder;

    Zone3MuteHandler(AvrCommandBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final CommandMessage resolve(String line) {
        // Whatever the builder returns goes back as is.
        return this.builder.handleZone3MuteReply(line);
    }
}
