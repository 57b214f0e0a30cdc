package org.calmelin.graphics.math;

/**
 * 4x4 Matrix. Used for 3D transforms like rotation scale and translation.
 *
 */
public final class Matrix2 {

	//our transform matrix
	private float[] matrix = new float[16];
	//store intermediate xforms' results here to avoid re-instancing
	private float[] scratch = new float[16];
	//store a rotation before updating xform matrix using that rotation
	private float[] temp = new float[16];

	//sets the 4x4 matrix to identity
	public Matrix2() {	setIdentity(matrix);	}
	/**
	 * Copies into this instance's own array; later changes to set do not show here.
	 */
	public Matrix2(Matrix2 set) { load(set.matrix);	}

	//load identity into a matrix
	public static void setIdentity(float[] set){
			// Column-major layout: the diagonal is 0, 5, 10 and 15, and translation sits in 12 to
			// 14.
			set[0]=1f;
			set[4]=0f;
			set[3]=0f;
			set[2]=0f;
			set[1]=0f;
			set[5]=1f;
			set[9]=0f;
			set[8]=0f;
			set[7]=0f;
			set[6]=0f;
			set[10]=1f;
			set[14]=0f;
			set[13]=0f;
			set[12]=0f;
			set[11]=0f;
			set[15]=1f;
	}

	/**
	 * Axis-angle rotation with the axis normalized first. An all-zero axis divides 0 by 0 and
	 * fills the matrix with NaN.
	 */
	private static void fillAxisRotation(float[] rotMat, double radians, float x, float y, float z){
		//get sine and cosine
		double cosTheta = Math.cos((double)radians);
		double sinTheta = Math.sin((double)radians);
		double oneMinusCos = 1d-cosTheta;

		//normalize direction
		double direction = Math.sqrt((x*x)+(y*y)+(z*z));
		double nx = x/direction;
		double ny = y/direction;
		double nz = z/direction;

		//fill
		rotMat[0] = (float)((nx*nx)*(oneMinusCos)+cosTheta);
		rotMat[1] = (float)((nx*ny)*(oneMinusCos)+(nz*sinTheta));
		rotMat[2] = (float)((nz*nx)*(oneMinusCos)-(ny*sinTheta));
		rotMat[3] = 0f;
		rotMat[4] = (float)((nx*ny)*(oneMinusCos)-(nz*sinTheta));
		rotMat[5] = (float)((ny*ny)*(oneMinusCos)+cosTheta);
		rotMat[6] = (float)((ny*nz)*(oneMinusCos)+(nx*sinTheta));
		rotMat[7] = 0f;
		rotMat[8] = (float)((nz*nx)*(oneMinusCos)+(ny*sinTheta));
		rotMat[9] = (float)((ny*nz)*(oneMinusCos)-(sinTheta*nx));
		rotMat[10] = (float)(cosTheta+(((nz*nz)*(oneMinusCos))));
		rotMat[11] = 0f;
		rotMat[14] = 0f;
		rotMat[13] = 0f;
		rotMat[12] = 0f;
		rotMat[15] = 1f;
	}

	/**
	 * Inverts the src matrix. Uses an LU decomposition by Crout's method without pivoting.
	 * @param store Place to store the decomposition and then the inverse.
	 * @param src Matrix to invert.
	 * @param scratchMem Scratch memory for use.
	 * @return true if a solution was found.
	 */
	public static boolean invert(float[] store, float[] src, float[] scratchMem){

		//make sure arrays all have at least 16 elements
		if(store.length < 16f || src.length < 16f || scratchMem.length < 16f){
			// Arrays shorter than 16 are rejected before store is touched.
			return false;
		}

		// Loops are 1-based with index (row-1)*4+(col-1). This inverts correctly for column-major
		// data too, because inverting the transpose gives the transpose of the inverse.
		int dim = 4;

		//step 1 decompose the src matrix into L|U
		for(int k = 1; k <= dim; k++){
			//entries above the diagonal in column k
			for(int i = 1; i <= k-1; i++){
				// Crout form: the upper factor has a unit diagonal and the lower factor holds the
				// pivots. Without pivoting, any zero pivot returns false, including m[0] == 0.
				float diagonal = store[(i-1)*dim+(i-1)];
				if(diagonal==0f){
					//system not invertible
					return false;
				}
				float tempSum = src[(i-1)*dim+(k-1)];
				for(int j = 1; j < i; j++){
					tempSum-=store[(i-1)*dim+(j-1)]*store[(j-1)*dim+(k-1)];
				}
				store[(i-1)*dim+(k-1)] = tempSum/diagonal;
			}
			//entries of row k up to the diagonal
			for(int j = 1; j <= k; j++){
				float tempSum = src[(k-1)*dim+(j-1)];
				for(int i = 1; i < j; i++){
					tempSum-=store[(i-1)*dim+(j-1)]*store[(k-1)*dim+(i-1)];
				}
				store[(k-1)*dim+(j-1)] = tempSum;
			}
		}

		int k = 1;

		//preprocessing to solve for scratchMem that gives the inverse
		for(k = 1; k <= dim; k++){
			// The lower triangle of scratchMem, diagonal included, receives the inverse of the
			// lower factor.
			if(store[(k-1)*dim+(k-1)]==0f){
				//system is not invertible
				return false;
			}
			scratchMem[(k-1)*dim+(k-1)]=1f/store[(k-1)*dim+(k-1)];
			if(k!=1){	//not first row, need to do stuff
				for(int i = k-1; i > 0; i--){
					float tempSum = 0f;
					for(int j = i + 1; j <= k; j++){
						tempSum+=(store[(j-1)*dim+(i-1)]*scratchMem[(k-1)*dim+(j-1)]);
					}
					if(store[(i-1)*dim+(i-1)]==0f){
						//system is not invertible
						return false;
					}
					scratchMem[(k-1)*dim+(i-1)] = -tempSum/store[(i-1)*dim+(i-1)];
				}
			}
		}

		//solve for inverse
		for(int i=2;i<=dim;i++){
			for(int j=i-1;j>0;j--){
				float tempSum = -store[(j-1)*dim+(i-1)];
				for(int k2 = j+1; k2 < i; k2++){
					tempSum-=store[(k2-1)*dim+(i-1)]*scratchMem[(j-1)*dim+(k2-1)];
				}
				scratchMem[(j-1)*dim+(i-1)] = tempSum;
			}
		}

		//upper L * U
		for(int l=0;l < dim;l++){
			for(int m=0;m < dim;m++){
				float total = 0;
				for(int i=0;i< dim;i++){
					float mmult;
					float linv;
					if(i<m){
						mmult = 0f;
					}else{
						mmult = scratchMem[m + i * dim];
					}
					if(i<l){
						linv = 0f;
					}else{
						if(i == l){
							linv = 1f;
						}else{
							linv = scratchMem[l * dim + i];
						}
					}
					total += linv * mmult;
				}
				store[l * dim + m] = total;
			}
		}


		//done
		return true;
	}

	/**
	 * Does nothing at all when source is longer than dest.
	 */
	private static void copyArray(float[] source, float[] dest){
		if(source.length<=dest.length){
			System.arraycopy(source, 0, dest, 0, source.length);
		}
	}

	//column-major product: store = m1 * m2
	private static void multiplyMatrices(float[] store, float[] m1, float[] m2){

		// store must not be m1 or m2, because store[i] is written while the operands are still
		// being read. For i = 6 this sums m1[2+4r] * m2[4+r].
		for(int i=0;i<16;i++){
			float sum = 0f;

			//what row(for left operand) of i are we on?
			int col1 = i%4;

			for(int row=0;row<4;row++){
				//what's the index of the right operand's needed value?
				int index2 = (i/4)*4+row;
				//what's the index of the left operand's needed value?
				int index1 = col1+(row*4);

				sum+=m1[index1]*m2[index2];
			}

			store[i] = sum;
		}

	}

	/**
	 * Computes store = M * v for a column-major M. store must not be vector.
	 */
	private static void transformVector4(float[] store, float[] xformMatrix, float[] vector){
		for(int i=0;i<4;i++){
			float sum = 0f;
			int col1 = i%4;
			for(int row=0;row<4;row++){
				int index2 = row;
				int index1=col1+(row*4);

				sum+=xformMatrix[index1]*vector[index2];
			}
			store[i] = sum;
		}
	}


	//math functionality
	public void rotateAboutXY(double radians, float x, float y){
		// Overwrites the whole matrix instead of composing, and discards any earlier translation
		// or scale.
		fillAxisRotation(this.matrix, radians, x, y, 0);
	}

	public void rotate(double radians, float x, float y, float z){
		//update temp matrix
		fillAxisRotation(temp, radians, x, y, z);
		//then multiply by it
		multiply(temp);
	}

	/**
	 * Premultiplies: the result is S * M, so on a vector the scale acts after the existing
	 * transform.
	 */
	public void scale(float sx, float sy, float sz){
		temp[0] = sx;
		temp[1] = 0f;
		temp[2] = 0f;
		temp[3] = 0f;
		temp[4] = 0f;
		temp[5] = sy;
		temp[6] = 0f;
		temp[7] = 0f;
		temp[8] = 0f;
		temp[9] = 0f;
		temp[10] = sz;
		temp[11] = 0f;
		temp[12] = 0f;
		temp[13] = 0f;
		temp[14] = 0f;
		temp[15] = 1f;

		premultiply(temp);	//T(S(x, y, z), M(model))

	}

	public void setFrom(Matrix2 source){	this.load(source.matrix);		}

	public void transform(float[] output, float[] vector){	Matrix2.transformVector4(output, this.matrix, vector);	}


	/**
	 * multiply, premultiply and invert swap this array with scratch, so a reference obtained
	 * earlier then points at scratch data; fetch it again after those calls.
	 */
	public float[] getMatrix(){	return this.matrix;	}

	public void reset() {	setIdentity(this.matrix);	}

	public void setPerspective(double fovy, float aspect, float zNear, float zFar){
		// The tangent is taken of fovy itself, so fovy acts as the half-angle in radians. pi/4
		// gives a cotangent of 1, a 90 degree vertical view.
		float cotangent = (float) (1/Math.tan(fovy));
		this.matrix[0] = cotangent/aspect;
		this.matrix[1] = 0f;
		this.matrix[2] = 0f;
		this.matrix[3] = 0f;
		this.matrix[4] = 0f;
		this.matrix[5] = cotangent;
		this.matrix[6] = 0f;
		this.matrix[7] = 0f;
		this.matrix[8] = 0f;
		this.matrix[9] = 0f;
		this.matrix[10] = (zFar+zNear)/(zNear-zFar);
		// Together with m[15] = 0 this makes clip w equal to -z, as the perspective divide
		// expects.
		this.matrix[11] = -1;
		this.matrix[12] = 0f;
		this.matrix[13] = 0f;
		this.matrix[14] = 2*zFar*zNear/(zNear-zFar);
		this.matrix[15] = 0;
	}

	public void translate(float x, float y, float z){
		//setting up vars
		float xtrans = x;
		float ytrans = y;
		float ztrans = z;

		//filling temp matrix and translation
		this.temp[0] = 1f;
		this.temp[1] = 0f;
		this.temp[2] = 0f;
		this.temp[3] = 0f;
		this.temp[4] = 0f;
		this.temp[5] = 1f;
		this.temp[6] = 0f;
		this.temp[7] = 0f;
		this.temp[8] = 0f;
		this.temp[9] = 0f;
		this.temp[10] = 1f;
		this.temp[11] = 0f;
		this.temp[12] = xtrans;
		this.temp[13] = ytrans;
		this.temp[14] = ztrans;
		this.temp[15] = 1f;

		premultiply(temp);	//T(S(x, y, z), M(model))
	}

	/**
	 * The argument ends up on the left: matrix = argument * matrix.
	 */
	public void premultiply(float[] rightOperand){
		//matrix stored into scratch buffer
		multiplyMatrices(this.scratch, rightOperand, this.matrix);
		//scratch now holds the product of the last multiplication
		//we want "matrix" to be the new matrix, but no re-instancing if possible...
		float[] tmp = this.matrix;
		this.matrix = this.scratch;	//previous data lost, no deep copy
		this.scratch = tmp;	//arrays are now swapped, next call to premultiply will work just fine
	}

	public void invert(){
		//inverse of "matrix" stored into scratch buffer, "temp" is working memory
		//the result is swapped in even if the matrix was not invertible
		invert(this.scratch, this.matrix, this.temp);
		//we want "matrix" to be the new matrix, but no re-instancing if possible...
		float[] tmp = this.matrix;
		this.matrix = this.scratch;	//previous data lost, no deep copy
		this.scratch = tmp;	//arrays are now swapped
	}

	/**
	 * matrix = matrix * argument, so the argument's transform acts first on a vector.
	 */
	public void multiply(float[] rightOperand){
		//matrix stored into scratch buffer
		multiplyMatrices(this.scratch, this.matrix, rightOperand);
		//scratch now holds the product of the last multiplication
		//we want "matrix" to be the new matrix, but no re-instancing if possible...
		float[] tmp = this.matrix;
		this.matrix = this.scratch;	//previous data lost, no deep copy
		this.scratch = tmp;	//arrays are now swapped, next call to premultiply will work just fine
	}

	public void transformVec4(float[] vec4){
		//float4 stored into scratch buffer's first 4 elements
		//vals are intrinsically copied in case called with (vec, vec)
		transformVector4(this.scratch, this.matrix, vec4);
		//copy result back
		System.arraycopy(this.scratch, 0, vec4, 0, 4);
	}

	/**
	 * The translation applies because w is taken as 1. The resulting w is dropped with no
	 * perspective divide.
	 */
	public void transformPoint(float[] point3){
		//stored into scratch, copy into point
		float[] in = point3;
		float[] result = this.scratch;
		float[] tempMatrix = this.matrix;
		for(int i=0;i<3;i++){
			//only the first three rows are computed, w of the point is taken as 1
			float sum = 0f;
			int col1 = i%4;
			for(int row=0;row<4;row++){
				int index2 = row;
				int index1=col1+(row*4);

				float temp = tempMatrix[index1];
				float tempVec = (row<3)?in[index2]:1f;

				sum+=(temp*tempVec);
			}
			result[i] = sum;
		}
		//copy result back
		System.arraycopy(this.scratch, 0, point3, 0, 3);
	}

	/**
	 * Directly loads the contents of the array into the current
	 * matrix. Does not check for valid matrix.
	 */
	public void load(float[] mat){	copyArray(mat, this.matrix);		}

	/**
	 * Writes this matrix into the supplied float array.
	 */
	public void store(float[] destination){	copyArray(this.matrix, destination);	}

	/**
	 * Returns a String representation of each matrix element.
	 */
	@Override
	public String toString(){
		float[] data = this.matrix;
		String ret = "";
		for(int i=0;i<data.length;i++){
			ret+=" m["+i+"]="+data[i];
		}
		return ret;
	}


}
