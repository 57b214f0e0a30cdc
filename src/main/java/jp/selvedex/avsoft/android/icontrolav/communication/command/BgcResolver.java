package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each line unchanged to CommandIndex.handleSSXReply; whatever it returns, including
 * null, is passed through.
 */
final class BgcResolver implements CommandResolver {
    final CommandIndex index;
    
    BgcResolver(CommandIndex index) {
        this.index = index;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleSSXReply(line);
    }
}
