package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Routes lines to AvrCommandHandler2.handleStoredSettingReply rather than to CommandIndex or AvrCommandBuilder.
 */
final class ReplyResolver implements CommandResolver {
    final AvrCommandHandler2 handler;
    
    ReplyResolver(AvrCommandHandler2 handler) {
        this.handler = handler;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        return this.handler.handleStoredSettingReply(line);
    }
}
