package org.calmelin.graphics.math;

import org.calmelin.graphics.anim.AnimationListener;

public final class VectorLerp implements AnimationListener, VectorSource {

	private long timestamp;
	private final Vector4 result = new Vector4(0f, 0f, 0f);
	public final float[] from = new float[3];
	public final float[] to = new float[3];

	/**
	 * Private; callers use the byte constructor, whose argument is ignored.
	 */
	private VectorLerp(){
		for(int i=0;i<3;i++){
			from[i] = 0f;
		}
		for(int i=0;i<3;i++){
			to[i] = 0f;
		}
	}

	public VectorLerp(byte dummy){
		this();
	}

	/**
	 * Gets the result of the most recent <code>update</code> call.
	 */
	@Override
	public final Vector4 getVector(){
		return this.result;
	}

	@Override
	public final boolean update(float counter, boolean backwards) {
		for(int i=0;i<3;i++){
			// counter 0 yields from and counter 1 yields to. With from 2, to 6 and counter 0.25
			// the result is 3. The 4th component keeps the 1 set by the constructor.
			result.components[i] = from[i]+(counter*(to[i]-from[i]));
		}

		// Raw float bits of counter, as in SlerpRotation.
		timestamp = Float.floatToIntBits(counter);
		return true;
	}

	/**
	 * Returns the bits of the counter passed to the most recent <code>update</code> call.
	 */
	@Override
	public final long currentTime() {
		return this.timestamp;
	}


}
