package org.calmelin.graphics.math;

/**
 * Converts a rotation matrix to a quaternion.
 *
 */
public final class MatrixToQuaternion {

	/**
	 * Writes x, y, z, w with w at index 3. Only the upper 3x3 of a column-major rotation matrix is
	 * read.
	 */
	public static void convert(float[] quat, float[] matrix){

		float wf = 1 + matrix[0] - matrix[5] - matrix[10];
		float xf = 1 - matrix[0] + matrix[5] - matrix[10];
		float yf = 1 - matrix[0] - matrix[5] + matrix[10];
		float zf = 1 + matrix[0] + matrix[5] + matrix[10];
		quat[0] = wf;
		quat[1] = xf;
		quat[2] = yf;
		quat[3] = zf;
		//clamp negatives to zero
		for(int i=0;i<4;i++){
			// Rounding can push these slightly below zero; clamping keeps the sqrt from returning
			// NaN.
			quat[i] = (quat[i]<0)?0f:quat[i];
		}

		quat[3] = (float) ((0.5*Math.sqrt(quat[3])));

		//need 3 summary values for the sign checks below
		float wwwwww = (matrix[6]+matrix[9]);
		float xxxxxx = (matrix[1]+matrix[4]);
		float yyyyyy = (matrix[8]+matrix[2]);

		for(int i=0;i<3;i++){
			quat[i] = (float) Math.sqrt(0.5*quat[i]);
		}

		//normalize with remainder of w if possible
		double s = (quat[0]*quat[0])+(quat[1]*quat[1])+(quat[2]*quat[2]),
				r = (1 - (quat[3]*quat[3]));
		// Rescales x, y and z so the whole quaternion has unit length, which also undoes the
		// sqrt(0.5*...) scale. For identity, s is 0 and x, y, z stay 0 with w at 1.
		if(s!=0){
			double norm = Math.sqrt(r/s);
			for(int i=0;i<3;i++){
				quat[i]*=norm;
			}
		}
		float dw = matrix[6]-matrix[9];
		float dy = matrix[8]-matrix[2];
		float dx = matrix[1]-matrix[4];
		//flip signs as required
		if(dw<0){
			quat[0]*=-1;
			if((dy<0) || ((quat[0]*wwwwww*yyyyyy)<0)){
				quat[1] *= -1;
			}
			if((dx<0) || ((quat[1]*yyyyyy*xxxxxx)<0)){
				quat[2] *= -1;
			}
			return;
		}
		if(dy<0){
			quat[1]*=-1;
			if((dx<0) || ((quat[1]*yyyyyy*xxxxxx)<0)){
				quat[2] *= -1;
			}
			if((dw<0) || ((quat[2]*xxxxxx*wwwwww)<0)){
				quat[0] *= -1;
			}
			return;
		}
		if(dx<0){
			quat[2]*=-1;
			if((dw<0) || ((quat[2]*xxxxxx*wwwwww)<0)){
				quat[0] *= -1;
			}
			if((dy<0) || ((quat[0]*wwwwww*yyyyyy)<0)){
				quat[1] *= -1;
			}
			return;
		}

	}

}
