package org.calmelin.graphics.anim;

/**
 * Maps linear progress to eased progress. Input outside 0..1 is clamped first, so every curve
 * gives 0 at or below the start and 1 at or beyond the end.
 */
public abstract class Easing {
	/** Unchanged progress. */
	public static final Easing LINEAR = new Easing() {
		@Override
		protected float curve(float t) {
			return t;
		}
	};

	/** Slow start and slow end (half a cosine wave). */
	public static final Easing EASE_IN_OUT = new Easing() {
		@Override
		protected float curve(float t) {
			return (float) ((1 - Math.cos(Math.PI * t)) / 2);
		}
	};

	public static final Easing DEFAULT = EASE_IN_OUT;


	protected abstract float curve(float t);


	public final float ease(float t) {
		if (t <= 0) {
			return 0;
		}
		if (t >= 1) {
			return 1;
		}
		return curve(t);
	}
}
