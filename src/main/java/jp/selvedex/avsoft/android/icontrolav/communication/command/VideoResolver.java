package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Stateless adapter that hands each line unchanged to CommandIndex.parseVtReply and returns its
 * result.
 */
final class VideoResolver implements CommandResolver {
    final CommandIndex index;

    VideoResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.parseVtReply(line);
    }
}
