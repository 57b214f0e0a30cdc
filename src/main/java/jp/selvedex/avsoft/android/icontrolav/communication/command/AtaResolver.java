package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each ATA reply unchanged to CommandIndex.parseAtaReply and returns its result.
 */
final class AtaResolver implements CommandResolver {
    final CommandIndex index;

    AtaResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.parseAtaReply(line);
    }
}
