/*
 * Adapts AvrCommandBuilder to CommandResolver by sending each reply to handleZone2VolumeReply on
 * the builder given at construction and returning its result.
 */
package jp.selvedex.avsoft.android.icontrolav.communication.command;

final class Zone2VolumeHandler implements CommandResolver {
    final AvrCommandBuilder target;

    Zone2VolumeHandler(AvrCommandBuilder handler) {
        this.target = handler;
    }

    @Override
    public final CommandMessage resolve(String reply) {
        return this.target.handleZone2VolumeReply(reply);
    }
}
