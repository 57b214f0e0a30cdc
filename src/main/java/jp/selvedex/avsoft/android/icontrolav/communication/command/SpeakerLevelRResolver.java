/*
 * Adapts a CommandIndex to CommandResolver; the index is set once and does all parsing, while this
 * class neither checks nor alters lines.
 */
package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Resolves through CommandIndex.handleZHEReply, returning its message
 * unchanged.
 */
final class SpeakerLevelRResolver implements CommandResolver {
    final CommandIndex index;
    
    SpeakerLevelRResolver(CommandIndex index) {
        this.index = index;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleZHEReply(line);
    }
}
