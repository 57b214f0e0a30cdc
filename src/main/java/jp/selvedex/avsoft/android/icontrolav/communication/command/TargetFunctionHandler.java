package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Passes each reply to handleTargetFunctionReply on the builder given at construction.
 */
final class TargetFunctionHandler implements CommandResolver {
    final AvrCommandBuilder target;

    TargetFunctionHandler(AvrCommandBuilder handler) {
        this.target = handler;
    }

    @Override
    public final CommandMessage resolve(String reply) {
        return this.target.handleTargetFunctionReply(reply);
    }
}
