/*
 * Adapts AvrCommandBuilder to CommandResolver by sending each reply to handleChannelLevelsReply on
 * the builder given at construction and returning its result.
 */
package jp.selvedex.avsoft.android.icontrolav.communication.command;

final class ChannelLevelsHandler implements CommandResolver {
    final AvrCommandBuilder target;

    ChannelLevelsHandler(AvrCommandBuilder handler) {
        this.target = handler;
    }

    @Override
    public final CommandMessage resolve(String reply) {
        return this.target.handleChannelLevelsReply(reply);
    }
}
