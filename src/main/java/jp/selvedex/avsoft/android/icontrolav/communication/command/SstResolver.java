package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each SST reply unchanged to CommandIndex.handleSSTReply and returns its result.
 */
final class SstResolver implements CommandResolver {
    final CommandIndex index;

    SstResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleSSTReply(line);
    }
}
