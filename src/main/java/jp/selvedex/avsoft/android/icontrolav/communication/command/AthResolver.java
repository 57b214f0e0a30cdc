package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each ATH reply unchanged to CommandIndex.parseAthReply and returns its result.
 */
final class AthResolver implements CommandResolver {
    final CommandIndex index;

    AthResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.parseAthReply(line);
    }
}
