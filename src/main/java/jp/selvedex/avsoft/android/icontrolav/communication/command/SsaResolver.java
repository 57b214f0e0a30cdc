package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each SSA reply unchanged to CommandIndex.parseSsaReply and returns its result.
 */
final class SsaResolver implements CommandResolver {
    final CommandIndex index;

    SsaResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.parseSsaReply(line);
    }
}
