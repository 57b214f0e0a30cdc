package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each TQ reply unchanged to CommandIndex.parseTqReply and returns its result.
 */
final class TqResolver implements CommandResolver {
    final CommandIndex index;

    TqResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.parseTqReply(line);
    }
}
