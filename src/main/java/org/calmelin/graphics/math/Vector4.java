package org.calmelin.graphics.math;

/**
 * 3D position/color/direction data type with 4 components;
 * the constructor from x, y, z sets the 4th to 1.
 *
 */
public final class Vector4 {

	/**
	 * The backing array has length 4.
	 */
	public final float[] components;

	public Vector4(){	this.components = new float[4];	}

	public Vector4(float x, float y,float z){
		this.components = new float[]{x, y, z, 1f};
	}

	/**
	 * Sums the first stride components, so in needs at least stride elements; (3,4,0,0) with
	 * stride 4 gives 5.
	 */
	public static float magnitude(float[] in, int stride){
		float sum = 0f;
		for(int i=0;i<stride;i++){
			sum+=(in[i]*in[i]);
		}
		return (float) Math.sqrt(sum);
	}

	/**
	 * Copies the components of source into this vector.
	 * Returns false if source is null or has a different length.
	 */
	public final boolean copyFrom(Vector4 source){
		boolean ret = false;

		//check stride
		if(source!=null && source.components.length==this.components.length){

			ret = true;
			//copy each element
			float[] in = source.components;
			if(in!=null){

				for(int i=0;i<this.components.length && i<in.length;i++){
					this.components[i]=in[i];
				}
			}

		}
		return ret;
	}


}
