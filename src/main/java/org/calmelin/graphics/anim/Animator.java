/*
 * Drives a timed animation: each advance reads the time elapsed from a Clock, moves a position
 * from fromPosition toward toPosition, eases position divided by duration into a fraction clamped
 * to 0..1 and hands it to each registered listener. Positions and duration use the clock's units.
 * When a bouncing animation overshoots it either swaps its endpoints or jumps back to its start,
 * and reset restores the constructed endpoints and marks the clock.
 */
package org.calmelin.graphics.anim;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

@SuppressWarnings("unchecked")
public final class Animator extends ToggleBase {
	private final Set    /* of AnimationListener */ listeners = new HashSet();

	private boolean bounce;
	private boolean reverse;

	private final Clock clock;
	private final Easing easing;

	private long duration;

	private long fromPosition;
	private long startPosition;
	private long position;
	private long toPosition;
	private long endPosition;


	public Animator(boolean bounce, boolean reverse, Clock clock, Easing easing,
					long duration, long toTime) {
		this.bounce          = bounce;
		this.reverse         = reverse;
		this.clock           = clock;
		this.easing          = easing;
		this.duration        = duration;
		this.fromPosition    = 
		this.startPosition 	 = startPosition >= 0 && startPosition >= duration ?
										duration - 1 : startPosition; 
		this.position		 = fromPosition;
		// The target is clamped into 0..duration-1; with duration 1000, a toTime of 1500 gives 999
		// and -5 gives 0.
		this.toPosition      = toTime >= 0 ? (toTime >= duration ? 
									duration - 1 : toTime) : 0;
		this.endPosition 	 = toPosition;
	}


	public final void addListener(AnimationListener listener) {
		listeners.add(listener);
	}


	public final void removeListener(AnimationListener listener) {
		listeners.remove(listener);
	}


	@Override
	public final void setPaused(boolean paused) {
		super.setPaused(paused);
		// Restarting on both pause and resume makes the next tick count only from this moment, so
		// paused time does not move the position.
		clock.restart();
	}


	@Override
	public final boolean advance() {
		boolean updated = false;
		boolean finished = false;
		boolean forward  = false;
		float percent    = 0;

		// Works only while unpaused and while position lies between fromPosition and toPosition
		// inclusive; once a non-bouncing animation overshoots, this fails and listeners get no
		// further updates. When the two endpoints are equal the position never moves.
		if (!isPaused() && (position <= fromPosition || position <= toPosition)
				&& (position >= fromPosition || position >= toPosition))  {
			long changeSinceLastTick = clock.tick();

			if (fromPosition > toPosition) {
				position -= changeSinceLastTick;
				finished = position < toPosition;
			}
			else if (fromPosition < toPosition) {
				position = position + changeSinceLastTick;
				finished = position > toPosition;
			}

			// Set before any swap, so on the tick that bounces it still reports the direction just
			// travelled.
			forward = toPosition >= fromPosition;

			if (finished && bounce) {
				/*
				 * when bouncing, either swap the end points so the animation
				 * goes in the other direction the next time we get here, or
				 * jump back to the start
				 */
				if (reverse) {
					long temp      = fromPosition;
					// Example: from 0, to 999, position 990 and a tick of 20 give 1010, so
					// position becomes 999 and the endpoints swap to run back toward 0.
					fromPosition = position = toPosition;
					toPosition   = temp;
				}
				else {
					position = fromPosition;
				}
			}

			// With duration 1000 and position 250, easing receives 0.25.
			percent = easing.ease(position * 1.0f / duration);

			if (percent < 0) {
				percent = 0;
			}
			else if (percent > 1) {
				percent = 1.0f;
			}

			for (Iterator ai = listeners.iterator(); ai.hasNext();) {
				AnimationListener listener = (AnimationListener) ai.next();

				if (listener != null) {
					// The listener is called before the ||, so each listener still runs after
					// another has returned true; HashSet gives no fixed order.
					updated = listener.update(percent, forward) || updated;
				}
			}
		}

		return updated;
	}
	
	
	public final void reset() {
		position  = startPosition;
		fromPosition = startPosition;
		toPosition  = endPosition;
		clock.mark();
	}
}
