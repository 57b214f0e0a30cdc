package org.calmelin.graphics.anim;

/**
 * A specialized timer.
 * 
 * 
 * The clock's timer starts when the clock is constructed. Once the clock is
 * built, you can query its state via {@link #tick()}.
 * 
 * Every call to <code>tick</code> returns a time period (interval) since
 * the last call to <code>tick</code>, <code>mark</code> call, or clock
 * restart.
 * 
 * After an optional period of time has elapsed, you can choose to restart
 * the clock using {@link #restart()}. Then behavior of <code>restart</code>
 * is identical to construction.
 * 
 * 
 * The time units are left undefined. A clock might base its calculations
 * off of nanoseconds, milliseconds, or even seconds.
 * 
 */
public interface Clock {
	/**
	 * Restarts the clock.
	 */
	public void restart();


	/**
	 * Marks the start of the next interval returned by {@link #tick()}.
	 */
	public void mark();


	/**
	 * Returns the time since the last call to {@link #tick()},
	 * {@link #mark()}, or {@link #restart()}.
	 */
	public long tick();
}
