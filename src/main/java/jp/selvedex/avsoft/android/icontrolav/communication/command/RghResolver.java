package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each RGH reply unchanged to CommandIndex.handleRGHReply and returns its result.
 */
final class RghResolver implements CommandResolver {
    final CommandIndex index;

    RghResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleRGHReply(line);
    }
}
