package org.calmelin.graphics.math;

/**
 * Composite Transformation
 * 
 * 
 * The <code>Transformable</code> interface combines a rotation
 * ({@link MatrixProvider}) and a translation ({@link VectorSource}) that
 * can both be set directly.
 * 
 */
public interface Transformable extends MatrixProvider, VectorSource
{
    /**
     * Sets the translation.
     * @param x The translation x.
     * @param y The translation y.
     * @param z The translation z.
     */

    public void translate(float x, float y, float z);

    
    /**
     * Copies a matrix into the <code>Transformable</code>'s rotation.
     * 
     * @param m The rotation matrix.
     */
    
    public void setMatrix(float[] m);
}
