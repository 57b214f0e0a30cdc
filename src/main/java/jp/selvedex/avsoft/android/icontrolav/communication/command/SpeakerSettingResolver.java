package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Stateless adapter that hands each line unchanged to CommandIndex.handleSpeakerSettingReply and returns its
 * result.
 */
final class SpeakerSettingResolver implements CommandResolver {
    final CommandIndex index;
    
    SpeakerSettingResolver(CommandIndex index) {
        this.index = index;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleSpeakerSettingReply(line);
    }
}
