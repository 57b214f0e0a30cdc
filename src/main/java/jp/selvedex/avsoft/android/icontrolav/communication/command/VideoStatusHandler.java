/*
 * Adapts AvrCommandBuilder to CommandResolver by sending each reply to handleVideoStatusReply on
 * the builder given at construction and returning its result.
 */
package jp.selvedex.avsoft.android.icontrolav.communication.command;

final class VideoStatusHandler implements CommandResolver {
    final AvrCommandBuilder target;

    VideoStatusHandler(AvrCommandBuilder handler) {
        this.target = handler;
    }

    @Override
    public final CommandMessage resolve(String reply) {
        return this.target.handleVideoStatusReply(reply);
    }
}
