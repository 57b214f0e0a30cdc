package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Hands each RGD reply unchanged to CommandIndex.parseRgdReply and returns its result.
 */
final class RgdResolver implements CommandResolver {
    final CommandIndex index;

    RgdResolver(CommandIndex index) {
        this.index = index;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.index.parseRgdReply(line);
    }
}
