/*
 * Adapts a CommandIndex to CommandResolver; the final index field is set once, and each line is
 * forwarded with no checks or changes.
 */
package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Resolves through CommandIndex.handleZGCReply, returning its message unchanged.
 */
final class VolumeZgcResolver implements CommandResolver {
    final CommandIndex index;
    
    VolumeZgcResolver(CommandIndex index) {
        this.index = index;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleZGCReply(line);
    }
}
