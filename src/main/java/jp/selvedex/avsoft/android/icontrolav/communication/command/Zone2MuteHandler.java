/*
 * Adapts AvrCommandBuilder to CommandResolver by sending each reply to handleZone2MuteReply on the
 * builder given at construction, returning its result.
 */
package jp.selvedex.avsoft.android.icontrolav.communication.command;

final class Zone2MuteHandler implements CommandResolver {
    final AvrCommandBuilder target;

    Zone2MuteHandler(AvrCommandBuilder handler) {
        this.target = handler;
    }

    @Override
    public final CommandMessage resolve(String reply) {
        return this.target.handleZone2MuteReply(reply);
    }
}
