package jp.selvedex.avsoft.android.icontrolav.activity.soundexp;

/**
 * Tuning of the physics screen. Lengths are in pixels, times in seconds.
 */
final class PhysicsConfig {

	/** Initial downward speed of a feature when it is dropped in. */
	private final float itv;
	/** Interval between two features being dropped in. */
	private final float itp;
	/** Maximum speed. */
	private final float mpw;
	/** Pixels per second squared for 1 m/s2 of tilt. */
	private final float gs;
	/** Speeds below these, along x and y, stop. */
	private final float cvx;
	private final float cvy;
	/** Distance at which two features touch, as a part of the sum of their radii. */
	private final float cd;
	/** Restitution and friction between two features. */
	private final float cr;
	private final float cf;
	/** Restitution and friction against the button. */
	private final float br;
	private final float bf;
	/** Restitution and friction against the walls. */
	private final float wr;
	private final float wf;

	PhysicsConfig(float itv, float itp, float mpw, float gs, float cvx, float cvy, float cd, float cr,
			float cf, float br, float bf, float wr, float wf) {
		this.itv = itv;
		this.itp = itp;
		this.mpw = mpw;
		this.gs = gs;
		this.cvx = cvx;
		this.cvy = cvy;
		this.cd = cd;
		this.cr = cr;
		this.cf = cf;
		this.br = br;
		this.bf = bf;
		this.wr = wr;
		this.wf = wf;
	}

	float getItv() {
		return itv;
	}

	float getItp() {
		return itp;
	}

	float getMpw() {
		return mpw;
	}

	float getGs() {
		return gs;
	}

	float getCvx() {
		return cvx;
	}

	float getCvy() {
		return cvy;
	}

	float getCd() {
		return cd;
	}

	float getCr() {
		return cr;
	}

	float getCf() {
		return cf;
	}

	float getBr() {
		return br;
	}

	float getBf() {
		return bf;
	}

	float getWr() {
		return wr;
	}

	float getWf() {
		return wf;
	}
}
