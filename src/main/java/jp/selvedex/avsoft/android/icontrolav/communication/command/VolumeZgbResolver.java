/*
 * Adapts a CommandIndex to CommandResolver; the index is set once, and each call forwards the line
 * without checks or changes.
 */
package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Resolves through CommandIndex.handleZGBReply, returning its message unchanged.
 */
final class VolumeZgbResolver implements CommandResolver {
    final CommandIndex index;
    
    VolumeZgbResolver(CommandIndex index) {
        this.index = index;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleZGBReply(line);
    }
}
