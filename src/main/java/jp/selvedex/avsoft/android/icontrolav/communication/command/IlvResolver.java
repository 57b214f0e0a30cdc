package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each ILV reply unchanged to CommandIndex.handleChannelLevelsReply and returns its result.
 */
final class IlvResolver implements CommandResolver {
    final CommandIndex index;

    IlvResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleChannelLevelsReply(line);
    }
}
