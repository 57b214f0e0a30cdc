package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Stateless adapter that hands each line unchanged to CommandIndex.handlePqlsReply and returns its
 * result.
 */
final class PqlsResolver implements CommandResolver {
    final CommandIndex index;

    PqlsResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handlePqlsReply(line);
    }
}
