package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each PQ reply unchanged to CommandIndex.handlePqlsReply and returns its result.
 */
final class PqResolver implements CommandResolver {
    final CommandIndex index;

    PqResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handlePqlsReply(line);
    }
}
