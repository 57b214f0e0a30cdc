package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each line unchanged to CommandIndex.resolveAudioStatus; the returned message is passed
 * through as is.
 */
final class AudioStatusResolver implements CommandResolver {
    final CommandIndex index;
    
    AudioStatusResolver(CommandIndex index) {
        this.index = index;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        return this.index.resolveAudioStatus(line);
    }
}
