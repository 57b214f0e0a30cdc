package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each ATD reply unchanged to CommandIndex.parseAtdReply and returns its result.
 */
final class AtdResolver implements CommandResolver {
    final CommandIndex index;

    AtdResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.parseAtdReply(line);
    }
}
