package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each GD reply unchanged to CommandIndex.parseGdReply and returns its result.
 */
final class GdResolver implements CommandResolver {
    final CommandIndex index;

    GdResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.parseGdReply(line);
    }
}
