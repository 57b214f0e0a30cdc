/*
 * Turns the rotation part of a 16-element matrix into quaternion x, y, z, w in quat, taking
 * magnitudes from the diagonal and signs from off-diagonal entries.
 */
package org.calmelin.graphics.math;

/**
 * Converts a rotation matrix to a quaternion.
 *
 */
public final class MatrixToQuaternion {

	public static void convert(float[] quat, float[] matrix){

		// Diagonal sums; negatives are clamped to zero below so the square roots stay defined.
		float fourXx = 1 + matrix[0] - matrix[5] - matrix[10];
		float fourYy = 1 - matrix[0] + matrix[5] - matrix[10];
		float fourZz = 1 - matrix[0] - matrix[5] + matrix[10];
		float fourWw = 1 + matrix[0] + matrix[5] + matrix[10];
		quat[0] = fourXx;
		quat[1] = fourYy;
		quat[2] = fourZz;
		quat[3] = fourWw;
		//clamp negatives to zero
		for(int i=0;i<4;i++){
			quat[i] = (quat[i]<0)?0f:quat[i];
		}

		quat[3] = (float) ((0.5*Math.sqrt(quat[3])));

		//need 3 summary values for the sign checks below
		float fourYz = (matrix[6]+matrix[9]);
		float fourXy = (matrix[1]+matrix[4]);
		float fourXz = (matrix[8]+matrix[2]);

		for(int i=0;i<3;i++){
			quat[i] = (float) Math.sqrt(0.5*quat[i]);
		}

		//normalize with remainder of w if possible
		double s = (quat[0]*quat[0])+(quat[1]*quat[1])+(quat[2]*quat[2]),
				r = (1 - (quat[3]*quat[3]));
		// Scales x, y, z so their squares sum to one minus w squared; the identity matrix gives s
		// zero and result (0, 0, 0, 1).
		if(s!=0){
			double norm = Math.sqrt(r/s);
			for(int i=0;i<3;i++){
				quat[i]*=norm;
			}
		}
		// If no difference is negative, all components stay non-negative; otherwise the first
		// negative one flips its component and decides the rest.
		float fourWx = matrix[6]-matrix[9];
		float fourWy = matrix[8]-matrix[2];
		float fourWz = matrix[1]-matrix[4];
		//flip signs as required
		if(fourWx<0){
			quat[0]*=-1;
			if((fourWy<0) || ((quat[0]*fourYz*fourXz)<0)){
				quat[1] *= -1;
			}
			if((fourWz<0) || ((quat[1]*fourXz*fourXy)<0)){
				quat[2] *= -1;
			}
			return;
		}
		if(fourWy<0){
			quat[1]*=-1;
			if((fourWz<0) || ((quat[1]*fourXz*fourXy)<0)){
				quat[2] *= -1;
			}
			if((fourWx<0) || ((quat[2]*fourXy*fourYz)<0)){
				quat[0] *= -1;
			}
			return;
		}
		if(fourWz<0){
			quat[2]*=-1;
			if((fourWx<0) || ((quat[2]*fourXy*fourYz)<0)){
				quat[0] *= -1;
			}
			if((fourWy<0) || ((quat[0]*fourYz*fourXz)<0)){
				quat[1] *= -1;
			}
			return;
		}

	}

}
