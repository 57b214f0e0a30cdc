package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each VT reply unchanged to CommandIndex.parseVtReply and returns its result.
 */
final class VtResolver implements CommandResolver {
    final CommandIndex index;

    VtResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.parseVtReply(line);
    }
}
