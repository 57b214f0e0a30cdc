/*
 * Adapts an AvrCommandBuilder to CommandResolver, sending each line unchanged to its tone reply
 * handler and returning that result.
 */
package jp.selvedex.avsoft.android.icontrolav.communication.command;

final class ToneHandler implements CommandResolver {
    final AvrCommandBuilder builder;
    
    ToneHandler(AvrCommandBuilder builder) {
        this.builder = builder;
    }
    
    @Override
    public final CommandMessage resolve(String line) {
        return this.builder.handleToneReply(line);
    }
}
