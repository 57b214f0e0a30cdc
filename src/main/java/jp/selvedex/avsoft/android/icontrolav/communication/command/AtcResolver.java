package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each ATC reply unchanged to CommandIndex.parseAtcReply and returns its result.
 */
final class AtcResolver implements CommandResolver {
    final CommandIndex index;

    AtcResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.parseAtcReply(line);
    }
}
