package org.calmelin.graphics.math;

import org.calmelin.graphics.anim.AnimationListener;

public final class SlerpRotation implements AnimationListener, MatrixProvider {

	private long timestamp;
	/**
	 * Static and shared by all instances; every constructor refills them with the same identity
	 * values.
	 */
	private static final float[] IDENTITY_MATRIX = new float[16], IDENTITY_QUAT = new float[4];
	private final float[] startQuat = new float[4], endQuat = new float[4], resultQuat = new float[4], currentMatrix = new float[16];
	private final Matrix2 transform = new Matrix2();

	public SlerpRotation() {
		//create identity matrix/quaternion
		Matrix2.setIdentity(IDENTITY_MATRIX);
		MatrixToQuaternion.convert(IDENTITY_QUAT, IDENTITY_MATRIX);
		//initialize current to identity
		Matrix2.setIdentity(SlerpRotation.this.currentMatrix);
	}

	/**
	 * Sets up a slerp from the rotation in sourceData to identity. The inverse of sourceData is
	 * kept in currentMatrix and applied after each step.
	 */
	public final void setSourceMatrix(float[] sourceData){
		//store world transform as initial quat
		MatrixToQuaternion.convert(startQuat, sourceData);
		//create identity transform to interpolate to
		System.arraycopy(IDENTITY_QUAT, 0, SlerpRotation.this.endQuat, 0, 4);
		//store inverse of world transform in currentMatrix,
		//inverseOfWorld is only working memory for the inversion
		float[] inverseOfWorld = new float[16];
		Matrix2.invert(SlerpRotation.this.currentMatrix, sourceData, inverseOfWorld);
	}

	@Override
	public final boolean update(float counter, boolean isForward) {
		double scale0, scale1, omega, angleOfRotation;
		float[] quat = this.resultQuat;
		float[] q1 = this.startQuat;
		float[] q2 = this.endQuat;



		//normalize inputs to be safe about lengths
		float magQ1 = Vector4.magnitude(q1, 4);
		float magQ2 = Vector4.magnitude(q2, 4);
		float dplength;
		// A zero-length quaternion is treated as aligned so the linear branch runs and nothing is
		// divided by zero.
		if(magQ1==0||magQ2==0){
            dplength = 1f;
        }else{
            dplength = ((q1[0] * q2[0]) + (q1[1] * q2[1]) + (q1[2] * q2[2]) + (q1[3] * q2[3])) / (magQ1 * magQ2);
        }

		int sign = 1;
		if(dplength<0f){
			dplength*=-1f;
			sign = -1;		//reverse 1 quat so that the interpolation path is shorter
		}




		// A cosine of 1 means no angle between the quaternions, so omega would be 0. Plain linear
		// weights are used instead; counter 0.25 gives 0.75 and 0.25.
		if(dplength>=1f){
			scale0 = 1f - counter;
			scale1 = counter;
		}else{
			// dplength is cos(angle), so omega is sin(angle) and is also the divisor that
			// normalizes the weights.
			omega = Math.sqrt(1f-(dplength*dplength));
			//store angle
			angleOfRotation = Math.atan2(omega, dplength);

			//interpolate angle and normalize
			scale0 = Math.sin((1f - counter) * angleOfRotation) / omega;
			scale1 = Math.sin(angleOfRotation * counter) / omega;
		}




		//interpolate
		for(int i=0;i<4;i++){
			// When the dot product was negative, q2 enters negated so the blend takes the shorter
			// arc.
			quat[i] = ((float)((q1[i]*scale0)+(q2[i]*scale1*sign)));
			quat[i]/=(magQ1*magQ2==0f)?1f:(magQ1*magQ2);
		}

		//normalize output
		float lenQuat = Vector4.magnitude(quat, 4);
		// An all-zero blend becomes identity: x, y and z are already 0 and w is set to 1.
		if(lenQuat==0f){
			//if quat = (0,0,0,0)
			quat[3] = 1f;	//return identity
		}else{
			//scale all four components by the length
			for(int i=0;i<4;i++){
				quat[i]/=lenQuat;
			}
		}

		/*$$$making transform matrix$$$*/
		//direct conversion from interpolated quat
		float[] m = transform.getMatrix();


		// Quaternion layout is x, y, z, w with w at index 3. The matrix is column-major, so m[1]
		// is row 1, column 0.
		m[0] = 1-2*(resultQuat[1]*resultQuat[1])-2*(resultQuat[2]*resultQuat[2]);
		m[1] = 2*(resultQuat[0]*resultQuat[1])+2*(resultQuat[3]*resultQuat[2]);
		m[2] = 2*(resultQuat[0]*resultQuat[2])-2*(resultQuat[3]*resultQuat[1]);
		m[3] = 0f;
		m[4] = 2*(resultQuat[0]*resultQuat[1])-2*(resultQuat[3]*resultQuat[2]);
		m[5] = 1-2*(resultQuat[2]*resultQuat[2])-2*(resultQuat[0]*resultQuat[0]);
		m[6] = 2*(resultQuat[1]*resultQuat[2])+2*(resultQuat[3]*resultQuat[0]);
		m[7] = 0f;
		m[8] = 2*(resultQuat[0]*resultQuat[2])+2*(resultQuat[3]*resultQuat[1]);
		m[9] = 2*(resultQuat[1]*resultQuat[2])-2*(resultQuat[3]*resultQuat[0]);
		m[10] = 1-2*(resultQuat[0]*resultQuat[0])-2*(resultQuat[1]*resultQuat[1]);
		m[11]=0f;
		m[12]=0f;
		m[13]=0f;
		m[14]=0f;
		m[15]=1f;
		// Yields slerp(t) times the inverse of the source matrix.
		transform.multiply(currentMatrix);

		// Stores the raw bits of the float counter, not a time unit; counter 1.0 gives 1065353216.
		timestamp = Float.floatToIntBits(counter);
		//$$$end slerp algorithm$$$
		return true;	//transform is updated
	}

	@Override
	public final Matrix2 getTransform() {	return transform;	}

	@Override
	public final long currentTime() {
		return this.timestamp;
	}

}
