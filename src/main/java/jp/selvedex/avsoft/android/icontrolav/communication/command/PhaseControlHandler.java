/*
 * Adapts AvrCommandBuilder to CommandResolver by sending each reply to handlePhaseControlReply on
 * the builder given at construction and returning its result.
 */
package jp.selvedex.avsoft.android.icontrolav.communication.command;

final class PhaseControlHandler implements CommandResolver {
    final AvrCommandBuilder target;

    PhaseControlHandler(AvrCommandBuilder handler) {
        this.target = handler;
    }

    @Override
    public final CommandMessage resolve(String reply) {
        return this.target.handlePhaseControlReply(reply);
    }
}
