package org.calmelin.graphics.math;

/**
 * Offset, scale and rotation, each optionally combined with a linked source, composed into one
 * cached matrix.
 */
@SuppressWarnings("unchecked")
public final class Transform
{
    /**
     * Rebuilds only when a setter marked the transform dirty or a linked source's currentTime
     * changed; an absent source counts as 0.
     */
    @SuppressWarnings("unchecked")
    private Matrix2 computeMatrix()
    {
        long translationSignature
            = translationSource == null ? 0 : translationSource.currentTime(),
             rotationSignature
            = rotationSource == null ? 0 : rotationSource.currentTime(),
            scaleSignature
            = scaleSource == null ? 0 : scaleSource.currentTime();

        if (this.dirty || translationSignature != this.translationSignature
                    || rotationSignature != this.rotationSignature
                    || scaleSignature != this.scaleSignature) {
            this.dirty = false;
            this.rotationSignature = rotationSignature;
            this.translationSignature = translationSignature;
            this.scaleSignature = scaleSignature;

            matrix.reset();

            Vector4 scaleVector
                = scaleSource == null ? null : scaleSource.getVector();

            Vector4 translateVector
                = translationSource == null ? null
                                            : translationSource.getVector();

            Matrix2 rotationMatrix 
                = rotationSource == null ? null 
                                         : rotationSource.getTransform();

            // Own scale times linked scale per component, with 1 when there is no source; e.g. 2
            // and 3 give 6.
            float cx = scale.components[0]
                     * (scaleVector != null ? scaleVector.components[0] : 1.0f),
                  cy = scale.components[1]
                     * (scaleVector != null ? scaleVector.components[1] : 1.0f);
            float cz = scale.components[2]
                     * (scaleVector != null ? scaleVector.components[2] : 1.0f);
        
            // Built in the order scale, own rotation, linked rotation, translation; changing this
            // order changes the result.
            matrix.scale(cx, cy, cz);
            matrix.premultiply(rotation.getMatrix());

            if (rotationMatrix != null) {
                matrix.premultiply(rotationMatrix.getMatrix());
            }

            // Own offset plus linked translation, with 0 when there is no source.
            cx = offset.components[0]
                     + (translateVector != null ? translateVector.components[0] : 0.0f);
            cy = offset.components[1]
                     + (translateVector != null ? translateVector.components[1] : 0.0f);
            cz = offset.components[2]
                     + (translateVector != null ? translateVector.components[2] : 0.0f);
            matrix.translate(cx, cy, cz);
        }

        return matrix;
    }


    /**
     * Reads only the own offset, not any linked translation.
     */
    public final float offsetComponent(int i) {
        return offset.components[i];
    }


    /**
     * Rotates the transformation (in radians) and about the given axis.
     * 
     * @param rad The rotation in radians.
     * @param xa The x axis.
     * @param ya The y axis.
     * @param za The z axis.
     */

    public final void rotate(double rad, float xa, float ya, float za)
    {
        // Rotations accumulate onto the own rotation; dirty forces the next computeMatrix to
        // rebuild.
        rotation.rotate(rad, xa, ya, za);
        this.dirty = true;
    }


    /**
     * Rotates the transformation.
     * 
     * @param rad The rotation in radians.
     * @param xa The x axis.
     * @param ya The y axis.
     */

    public final void rotate(double rad, float xa, float ya)
    {
        rotation.rotateAboutXY(rad, xa, ya);
        this.dirty = true;
    }


    /**
     * Computes the relation of an absolute transform to this transform.
     * 
     * The absolute transform is assumed to have multiplied by the dependent
     * transform.
     * 
     * @param at The absolute transform.
     */ 

    public final void relativeTo(Transform at) 
    {
        // Re-expresses this transform relative to at: subtract at's total offset, rotate, then
        // divide offset and scale by at's total scale. Without rotation, offset (5,0,0), at's
        // offset (1,0,0) and scale 2 give (2,0,0).
        dirty = true;
        Vector4 absoluteTrans = at.translationSource == null ? null 
                                                             : at.translationSource.getVector();
        Matrix2 absoluteRot = at.rotationSource == null ? null : at.rotationSource.getTransform();
        Vector4 absoluteScale = at.scaleSource == null ? null : at.scaleSource.getVector();

        Matrix2 toAbsoluteRot = new Matrix2();
        toAbsoluteRot.setFrom(at.rotation);

        if (absoluteRot != null) {
            toAbsoluteRot.premultiply(absoluteRot.getMatrix());
        }

        toAbsoluteRot.invert();
        rotation.premultiply(toAbsoluteRot.getMatrix());

    
        float ax = at.offset.components[0]
                + (absoluteTrans != null ? absoluteTrans.components[0] : 0.0f),
            ay = at.offset.components[1]
                + (absoluteTrans != null ? absoluteTrans.components[1] : 0.0f);
        float az = at.offset.components[2]
                + (absoluteTrans != null ? absoluteTrans.components[2] : 0.0f);

        offset.components[0] -= ax;
        offset.components[1] -= ay;
        offset.components[2] -= az;

        toAbsoluteRot.transformVec4(offset.components);


        ax = at.scale.components[0]
                * (absoluteScale != null ? absoluteScale.components[0] : 1.0f);
        ay = at.scale.components[1]
                * (absoluteScale != null ? absoluteScale.components[1] : 1.0f);
        az = at.scale.components[2]
                * (absoluteScale != null ? absoluteScale.components[2] : 1.0f);

        // A zero component in at's total scale makes that offset and scale component infinite or
        // NaN.
        offset.components[0] /= ax;
        offset.components[1] /= ay;
        offset.components[2] /= az;

        scale.components[0] /= ax;
        scale.components[1] /= ay;
        scale.components[2] /= az;
    }


    /**
     * Changes a uniform scale (magnitude) to the given value.
     * 
     * @param s The new value for the uniform scale.
     */ 

    public final void setUniformScale(float s)
    {
        scale.components[2] = scale.components[1] = scale.components[0] = s;
        this.dirty = true;
    }
    

    /**
     * Disables the scale source (if the transform was linked to a scale provider).
     */

    public final void clearScale()
    {
        // Own scale stays; only the linked scale source is dropped.
        scaleSource = null;
        this.dirty = true;
    }


    /**
     * Sets the rotation.
     * @param m The new rotation.
     */

    public final void setRotation(MatrixProvider m)
    {
        // Null unlinks the source; the own rotation still applies.
        rotationSource = m;
        this.dirty = true;
    }


    /**
     * Sets the translation.
     * @param v The new translation.
     */

    public final void setTranslation(VectorSource v)
    {
        // Null unlinks the source; the own offset still applies.
        translationSource = v;
        this.dirty = true;
    }

    
    /**
     * Sets the offset (translation).
     * @param x The new translation, x.
     * @param y The new translation, y.
     * @param z The new translation, z.
     */ 

    public final void setOffset(float x, float y, float z)
    {
        offset.components[0] = x;
        offset.components[1] = y;
        offset.components[2] = z;
        this.dirty = true;
    }


    /**
     * Sets a single translation component.
     * 
     * @param i The component index offset to modify.
     * @param v The new component value.
     */ 

    public final void setOffsetComponent(int i, float v)
    {
        offset.components[i] = v;
        this.dirty = true;
    }


    /**
     * Copies the offset, scale and rotation from another transformation.
     * @param t The transformation to copy.
     */

    public final void copyFrom(Transform t)
    {
        // Linked sources are not copied; this transform keeps its own.
        this.dirty = true;
        offset.copyFrom(t.offset);
        scale.copyFrom(t.scale);
        rotation.setFrom(t.rotation);
    }

    /**
     * Appends an addition transformation to this transform.
     * 
     * The appended transformation's linked dependencies are also applied to
     * the offset and rotation.
     * 
     * @param t The appended transformation.
     */

    public final void multiplyBy(Transform t)
    {
        // Folds t's total transform in: offset is scaled, rotated by t's own then linked rotation,
        // then shifted. Without rotation, offset (1,0,0), t scale 2 and offset (0,3,0) give
        // (2,3,0).
        dirty = true;
        Vector4 tempScale = t.scaleSource == null ? null : t.scaleSource.getVector();
        Vector4 tempTranslation = t.translationSource == null ? null : t.translationSource.getVector();
        Matrix2 tempRotation = t.rotationSource == null ? null : t.rotationSource.getTransform();

        float cx = t.scale.components[0]
                * (tempScale != null ? tempScale.components[0]
                                             : 1.0f),
              cy = t.scale.components[1]
                      * (tempScale != null ? tempScale.components[1]
                                             : 1.0f),
              cz = t.scale.components[2]
                      * (tempScale != null ? tempScale.components[2]
                                             : 1.0f);
        
        scale.components[0] *= cx;
        scale.components[1] *= cy;
        scale.components[2] *= cz;
        dirty = true;

        offset.components[0] *= cx;
        offset.components[1] *= cy;
        offset.components[2] *= cz;

        // Own rotation before the linked one, matching the order in computeMatrix.
        t.rotation.transformVec4(offset.components);

        if (tempRotation != null) {
            tempRotation.transformVec4(offset.components);
        }

        offset.components[0] += t.offset.components[0]
                                + (tempTranslation != null ? tempTranslation.components[0] : 0.0f);
        offset.components[1] += t.offset.components[1]
                                + (tempTranslation != null ? tempTranslation.components[1] : 0.0f);
        offset.components[2] += t.offset.components[2]
                                + (tempTranslation != null ? tempTranslation.components[2] : 0.0f);

        rotation.premultiply(t.rotation.getMatrix());
        

        if (tempRotation != null) {
            rotation.premultiply(tempRotation.getMatrix());
        }
    }


    /**
     * Applies the transformation to a Matrix2.
     * @param m The Matrix2 to transform.
     */

    public final void applyTo(Matrix2 m)
    {
        // Premultiplies m by the composed matrix, rebuilding it first if stale.
        m.premultiply(computeMatrix().getMatrix());
    }


    /**
     * Copies the 16 values of the rotation matrix into a float array.
     * @param m The array receiving the rotation. 
     */

    public final void getRotationMatrix(float[] m)
    {
        // Copies only the own rotation, without any linked source; m needs at least 16 slots.
        for (int i = 0; i < 16; ++i) {
            m[i] = rotation.getMatrix()[i];
        }
    }


    /**
     * Gets the product of the transformation's matrices.
     * This is the product of the translation (optional), scale, and rotation
     * (optional).
     * 
     * @param m The array in which the transformation matrix is stored (accumulated).
     */
    
    public final void getMatrix(float[] m)
    {
        computeMatrix().store(m);
    }

    
    /**
     * Adds a transform to the current transformation.
     * @param transform The transformation to add to this transformation.
     */
    
    public final void preMultiply(Matrix2 transform)
    {
        // Calls multiply on the given matrix with this transform's matrix, whereas applyTo
        // premultiplies.
        transform.multiply(computeMatrix().getMatrix());
    }


    /**
     * Starts dirty so the first computeMatrix always builds the matrix.
     */
    private boolean dirty = true;
    private MatrixProvider rotationSource;
    private VectorSource  translationSource;
    private VectorProvider  scaleSource;
    
    /**
     * currentTime values seen at the last rebuild; 0 stands for an absent source.
     */
    private long rotationSignature;
    private long translationSignature;
    private long scaleSignature;



    private final Vector4 offset = new Vector4(0.0f, 0.0f, 0.0f);
    private final Vector4 scale  = new Vector4(1.0f, 1.0f, 1.0f);
    private final Matrix2 rotation = new Matrix2();
    private final Matrix2 matrix = new Matrix2();
}
