/*
 * Measures intervals in milliseconds with System.currentTimeMillis; restart and mark both reset
 * the reference time, and each tick returns the time since it and moves the reference forward.
 */
package org.calmelin.graphics.anim;

public final class SystemClock implements Clock {
    private long lastTime;

    public SystemClock() {
        lastTime = System.currentTimeMillis();
    }

    @Override
    public final void restart() {
        lastTime = System.currentTimeMillis();
    }

    
    @Override
    public final void mark() {
        lastTime = System.currentTimeMillis();
    }


    @Override
    public final long tick() {
        long time = System.currentTimeMillis();
        long changeSinceLastTick = time - lastTime;
        lastTime = time;

        return changeSinceLastTick;
    }
}
