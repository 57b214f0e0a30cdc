package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Stateless adapter that hands each line unchanged to CommandIndex.handleSSTReply and returns its
 * result.
 */
final class XCurveResolver implements CommandResolver {
    final CommandIndex index;

    XCurveResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.handleSSTReply(line);
    }
}
