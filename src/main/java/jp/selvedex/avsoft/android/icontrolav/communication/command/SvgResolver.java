package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each SVG reply unchanged to AvrCommandHandler2.handleDistanceUnitReply and returns its result.
 */
final class SvgResolver implements CommandResolver {
    final AvrCommandHandler2 handler;

    SvgResolver(AvrCommandHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.handler.handleDistanceUnitReply(line);
    }
}
