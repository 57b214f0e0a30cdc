package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Forwards each reply line to AvrCommandBuilder.handleToneBassReply (the tone bass "BA" reply); the builder is fixed at
 * construction.
 */
final class BalanceHandler implements CommandResolver {
    
    final AvrCommandBuilder builder;
    
    BalanceHandler( AvrCommandBuilder builder ) {
        this.builder = builder;
    }
    
    @Override
    public final CommandMessage resolve( String msg ) {
        return builder.handleToneBassReply(msg);
    }
}
