package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each VDP reply unchanged to CommandIndex.parseVdpReply and returns its result.
 */
final class VdpResolver implements CommandResolver {
    final CommandIndex index;

    VdpResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.parseVdpReply(line);
    }
}
