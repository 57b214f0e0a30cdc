package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Stateless adapter that hands each line unchanged to CommandIndex.handleSSTReply and returns its
 * result.
 */
final class SpeakerResolver implements CommandResolver {
    final CommandIndex index;

    SpeakerResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleSSTReply(line);
    }
}
