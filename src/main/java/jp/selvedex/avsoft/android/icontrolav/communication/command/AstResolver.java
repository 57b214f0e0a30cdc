package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each AST reply unchanged to CommandIndex.handleAudioStatusReply and returns its result.
 */
final class AstResolver implements CommandResolver {
    final CommandIndex index;

    AstResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleAudioStatusReply(line);
    }
}
