/*
 * Adapts a CommandIndex to CommandResolver; the index, fixed at construction, does all parsing,
 * and this class adds no checks on the line.
 */
package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Resolves through CommandIndex.handleZGEReply, returning its message
 * unchanged.
 */
final class SpeakerLevelLResolver implements CommandResolver {
    final CommandIndex index;
    
    SpeakerLevelLResolver(CommandIndex index) {
        this.index = index;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleZGEReply(line);
    }
}
