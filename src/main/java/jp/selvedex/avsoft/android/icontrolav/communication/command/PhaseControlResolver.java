package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each message unchanged to CommandIndex.handlePhaseControlReply; the index is fixed at
 * construction.
 */
final class PhaseControlResolver implements CommandResolver {

    final CommandIndex index;

    PhaseControlResolver( CommandIndex index ) {
        this.index = index;
    }
    
    @Override
    public final CommandMessage resolve( String msg ) {
        return index.handlePhaseControlReply(msg);
    }
}
