package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each SVZ reply unchanged to AvrCommandHandler2.handleSubModeReply and returns its result.
 */
final class SvzResolver implements CommandResolver {
    final AvrCommandHandler2 handler;

    SvzResolver(AvrCommandHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.handler.handleSubModeReply(line);
    }
}
