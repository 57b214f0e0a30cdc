package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each GC reply unchanged to CommandIndex.parseGcReply and returns its result.
 */
final class GcResolver implements CommandResolver {
    final CommandIndex index;

    GcResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.parseGcReply(line);
    }
}
