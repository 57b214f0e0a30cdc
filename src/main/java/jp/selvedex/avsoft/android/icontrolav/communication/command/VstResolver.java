package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each VST reply unchanged to CommandIndex.handleVideoStatusReply and returns its result.
 */
final class VstResolver implements CommandResolver {
    final CommandIndex index;

    VstResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleVideoStatusReply(line);
    }
}
