package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each message unchanged to CommandIndex.parseRgdReply; the index is fixed at
 * construction.
 */
final class OperationModeResolver implements CommandResolver {

    final CommandIndex index;

    OperationModeResolver( CommandIndex index ) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve( String msg ) {
        return index.parseRgdReply(msg);
    }
}
