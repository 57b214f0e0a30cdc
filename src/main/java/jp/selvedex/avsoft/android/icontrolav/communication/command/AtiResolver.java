package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each ATI reply unchanged to CommandIndex.parseAtiReply and returns its result.
 */
final class AtiResolver implements CommandResolver {
    final CommandIndex index;

    AtiResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.parseAtiReply(line);
    }
}
