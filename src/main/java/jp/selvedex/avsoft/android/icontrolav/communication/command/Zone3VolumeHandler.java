/*
 * Wraps one builder method as a CommandResolver; line and result pass through without change.
 */
package jp.selvedex.avsoft.android.icontrolav.communication.command;

/**
 * Forwards each reply line to the builder's handleZone3VolumeReply.
 */
final class Zone3VolumeHandler implements CommandResolver {
    /**
     * Set once at construction; every call uses it.
     */
    final AvrCommandBuilder builder;

    Zone3VolumeHandler(AvrCommandBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final CommandMessage resolve(String line) {
        return this.builder.handleZone3VolumeReply(line);
    }
}
