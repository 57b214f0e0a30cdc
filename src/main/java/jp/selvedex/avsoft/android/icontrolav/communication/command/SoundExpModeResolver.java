package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each sound explorer session reply (SXA to SXD) to AvrCommandHandler2.handleSoundExpModeReply.
 */
final class SoundExpModeResolver implements CommandResolver {
    final AvrCommandHandler2 handler;

    SoundExpModeResolver(AvrCommandHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.handler.handleSoundExpModeReply(line);
    }
}
