package jp.selvedex.avsoft.android.icontrolav.activity.input;

/**
 * Plain value holder for touch flags. copy() returns an independent snapshot with the same owner.
 */
final class TouchState {
    final PlaybackPanel owner;
    public boolean armed;
    public boolean cancelled;
    public boolean held;
    public long timestamp;

    public TouchState(PlaybackPanel panelView) {
        owner = panelView;
        // Starts from the reset state: all flags false, timestamp 0.
        reset();
    }

    public final TouchState copy() {
        TouchState touchstate = new TouchState(owner);
        touchstate.armed = armed;
        touchstate.cancelled = cancelled;
        touchstate.held = held;
        touchstate.timestamp = timestamp;
        return touchstate;
    }

    /**
     * Active means armed and not cancelled; held and timestamp play no part.
     */
    public final boolean isActive() {
        return armed && !cancelled;
    }

    public final void reset() {
        armed = false;
        cancelled = false;
        held = false;
        timestamp = 0L;
    }
}
