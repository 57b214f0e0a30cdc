package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Stateless adapter that hands each line unchanged to CommandIndex.parseSsaReply and returns its
 * result.
 */
final class StatusResolver implements CommandResolver {
    final CommandIndex index;
    
    StatusResolver(CommandIndex index) {
        this.index = index;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        return this.index.parseSsaReply(line);
    }
}
