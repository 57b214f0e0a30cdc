package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Resolves through CommandIndex.setSpeakerLevelR, a set-named method, returning its message
 * unchanged.
 */
final class SpeakerLevelRResolver implements CommandResolver {
    final CommandIndex index;
    
    SpeakerLevelRResolver(CommandIndex index) {
        this.index = index;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        return this.index.setSpeakerLevelR(line);
    }
}
