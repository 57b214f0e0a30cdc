package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each TO reply unchanged to CommandIndex.handleToneReply and returns its result.
 */
final class ToResolver implements CommandResolver {
    final CommandIndex index;

    ToResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleToneReply(line);
    }
}
