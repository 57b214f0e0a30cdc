package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each line unchanged to CommandIndex.parseAtbReply; the returned message is passed
 * through as is.
 */
final class FingerEqResolver implements CommandResolver {
    final CommandIndex index;
    
    FingerEqResolver(CommandIndex index) {
        this.index = index;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        return this.index.parseAtbReply(line);
    }
}
