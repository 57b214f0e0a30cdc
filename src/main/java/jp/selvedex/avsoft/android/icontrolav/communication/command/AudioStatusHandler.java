/*
 * Adapts AvrCommandBuilder to CommandResolver by sending each reply to handleAudioStatusReply on
 * the builder given at construction and returning its result.
 */
package jp.selvedex.avsoft.android.icontrolav.communication.command;

final class AudioStatusHandler implements CommandResolver {
    final AvrCommandBuilder target;

    AudioStatusHandler(AvrCommandBuilder handler) {
        this.target = handler;
    }

    @Override
    public final CommandMessage resolve(String reply) {
        return this.target.handleAudioStatusReply(reply);
    }
}
