package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each STU reply unchanged to CommandIndex.handleSTUReply and returns its result.
 */
final class StuResolver implements CommandResolver {
    final CommandIndex index;

    StuResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleSTUReply(line);
    }
}
