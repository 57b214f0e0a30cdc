package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each ATV reply unchanged to CommandIndex.parseAtvReply and returns its result.
 */
final class AtvResolver implements CommandResolver {
    final CommandIndex index;

    AtvResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.parseAtvReply(line);
    }
}
