package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each STY, STZ, SUA and SUB reply unchanged to AvrCommandHandler2.handleStoredSettingReply and returns its result.
 */
final class StoredSettingResolver implements CommandResolver {
    final AvrCommandHandler2 handler;

    StoredSettingResolver(AvrCommandHandler2 handler) {
        this.handler = handler;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.handler.handleStoredSettingReply(line);
    }
}
