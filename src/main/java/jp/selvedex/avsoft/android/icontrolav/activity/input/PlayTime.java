package jp.selvedex.avsoft.android.icontrolav.activity.input;

/**
 * Plain value holder for the parsed elapsed play time. copy() returns an independent snapshot with the same owner.
 */
final class PlayTime {
    final PlaybackPanel owner;
    public boolean present;
    public boolean parseError;
    public boolean clockFormat;
    public long seconds;

    public PlayTime(PlaybackPanel panelView) {
        owner = panelView;
        // Starts from the reset state: all flags false, seconds 0.
        reset();
    }

    public final PlayTime copy() {
        PlayTime snapshot = new PlayTime(owner);
        snapshot.present = present;
        snapshot.parseError = parseError;
        snapshot.clockFormat = clockFormat;
        snapshot.seconds = seconds;
        return snapshot;
    }

    /**
     * Active means present and without a parseError; clockFormat and seconds play no part.
     */
    public final boolean isActive() {
        return present && !parseError;
    }

    public final void reset() {
        present = false;
        parseError = false;
        clockFormat = false;
        seconds = 0L;
    }
}
