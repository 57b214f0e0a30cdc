/*
 * Pure delegation to one builder method: no parsing, checks or state beside the builder.
 */
package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Forwards each reply line to the builder's handleVolumeReply.
 */
final class VolumeHandler implements CommandResolver {
    final AvrCommandBuilder builder;

    VolumeHandler(AvrCommandBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final CommandMessage resolve(String line) {
        // The builder's result is returned unchanged.
        return this.builder.handleVolumeReply(line);
    }
}
