package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each RGC reply unchanged to CommandIndex.handleAudioFlags and returns its result.
 */
final class RgcResolver implements CommandResolver {
    final CommandIndex index;

    RgcResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleAudioFlags(line);
    }
}
