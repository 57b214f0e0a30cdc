/*
 * Acts as a camera node in the scene and finds the node under a screen point. pick unprojects the
 * point at depths 0 and 1 into near and far world points, walks the scene from its root with
 * SceneTraversal, maps both points into each node's local frame, tests the node's bounding Shape,
 * and keeps the hit nearest the near point. unproject depends on applyView and applyProjection to
 * build the combined matrix it inverts, and attachTo places the picker under a Segment so its view
 * follows that segment.
 */
package org.calmelin.graphics.math;

public final class RayPicker extends SceneNode {
    private Matrix2 viewMatrix = new Matrix2();
    private SceneTraversal matrixStack = new SceneTraversal(null);
    private final Projection projection;

    public RayPicker() {
        this(new Projection(1.0f, 0.6283185307179586));
    }


    public RayPicker(Projection projection) {
        this.projection = projection;
    }


    /**
     * Maps pixels to -1..1, so x 400 of width 800 gives 0; f is the depth used for the near and
     * far points.
     */
    private void unproject(float[] out, float x, float y, float f, 
                            float width, float height ) 
    {
        Matrix2 result = new Matrix2();
        float[] ray = new float[] { (2.0f * x) / width - 1.0f,
                                    (2.0f * y) / height - 1.0f,
                                    f, 1.0f };
        applyView(result); 
        applyProjection(result);

        // Inverting the combined view and projection takes the screen-space point back into world
        // space.
        result.invert();
        result.transformVec4(ray);

        // Divides by the homogeneous w to get ordinary coordinates.
        out[0] = ray[0] / ray[3];
        out[1] = ray[1] / ray[3];
        out[2] = ray[2] / ray[3];

        // Four-element outputs get w set to 1 so they can be transformed as points.
        if (out.length > 3) {
            out[3] = 1;
        }
    }


    public final SceneNode pick(float x, float y, int width, int height) {
        float[] ultimateNear = new float[4];
        float[] ultimateFar = new float[4];
        float[] near = new float[4];
        float[] far = new float[4];
        Matrix2 m = new Matrix2();
        SceneNode minimumNode = null;
        float minimumIntersect = -1;
        float[] intersect = new float[3];

        unproject(near, x, y, 0, width, height);
        unproject(far, x, y, 1, width, height);

        // The root must be set and the traversal reset before currentNode, so the walk starts at
        // the scene root.
        matrixStack.setRoot(getRoot());
        matrixStack.reset();

        SceneNode node = matrixStack.currentNode();

        while (node != null) {
            Shape bounding = node.getRenderCommand();
            String msg;

            if (bounding != null) {
                m.load(matrixStack.currentMatrix().getMatrix());
                // The inverted node matrix takes the world-space near and far points into the
                // node's own frame, where its bounding shape is defined.
                m.invert();

                m.transform(ultimateNear, near);
                m.transform(ultimateFar, far);

                if (bounding.intersect(ultimateNear, ultimateFar, intersect)) {
                    // The hit is found in local coordinates and transformed back so distances are
                    // compared in world space.
                    matrixStack.currentMatrix().transformPoint(intersect);

                    msg = "near: " + ultimateNear[0] + "," + ultimateNear[1] + "," + ultimateNear[2];
                    msg = "far : " + ultimateFar[0] + "," + ultimateFar[1] + "," + ultimateFar[2];
                    msg = "intersect: " + intersect[0] + "," + intersect[1] + "," + intersect[2];

                    // Subtracting the near point makes the magnitude the distance from the near
                    // point.
                    intersect[0] -= near[0];
                    intersect[1] -= near[1];
                    intersect[2] -= near[2];

                    float distance = Vector4.magnitude(intersect, intersect.length);
                    msg = "magnitude: " + distance + " [" + node.getName() + "]";

                    // The -1 start means no hit yet, so the first hit is always kept; a later hit
                    // replaces it only when strictly closer, so ties keep the earlier node.
                    if (minimumIntersect < 0 || minimumIntersect > distance) {
                        minimumIntersect = distance;
                        minimumNode = node;
                    }
                }
                else {
                    msg = "not intersected [" + node.getName() + "]";
                }
            }
            else {
                msg = "no bounding [" + node.getName() + "]";
            }


            node = matrixStack.next();
        }

        // Null when no node with a bounding shape was hit.
        return minimumNode;
    }


    public final void attachTo(Segment segment, Transformable cameraTranslation) {
        // Re-applies the segment's offset and rotations to its context before its transform is
        // read below.
        segment.orient();

        segment.getContext().setTranslation((VectorSource) null);
        segment.getContext().setRotation((MatrixProvider) null);
        // The segment loses its translation, rotation and scale sources, so only its own offset,
        // scale and rotation feed the transforms built below.
        segment.getContext().clearScale();

        if (cameraTranslation != null) {
            Transform combined = new Transform();
            float[] matrix = new float[16];
            Transform rootTransform = new Transform();
          
            // Multiplying from the node up to the root gives its transform in root coordinates.
            for (SceneNode node = segment; node != null; node = node.getParent()) {
                rootTransform.multiplyBy(node.getContext());
            }

            for (SceneNode node = this; node != null; node = node.getParent()) {
                combined.multiplyBy(node.getContext());
            }

            // Expresses the picker's root transform relative to the segment's, giving its pose as
            // a child of the segment.
            combined.relativeTo(rootTransform);

            getContext().setTranslation((VectorSource) null);
            getContext().setRotation((MatrixProvider) null);

            if (getParent() != null) {
                // Detaching first keeps the picker under one parent once it is added to the
                // segment.
                getParent().removeChild(this);
            }

            getContext().copyFrom(combined);
            // These values added to the offset copied from combined sum to (0, 0, segment length),
            // the spot the else branch sets directly.
            cameraTranslation.translate(-combined.offsetComponent(0),
                                        -combined.offsetComponent(1),
                                        segment.length() - combined.offsetComponent(2));

            combined.getRotationMatrix(matrix);
            cameraTranslation.setMatrix(matrix); 

            // cameraTranslation then feeds both the translation and the rotation of the picker's
            // transform.
            getContext().setTranslation(cameraTranslation);
            getContext().setRotation(cameraTranslation);
            segment.addChild(this);
        }
        else {
            getContext().setTranslation((VectorSource) null);
            getContext().setRotation((MatrixProvider) null);
            segment.addChild(this);
            // Places the picker at the segment's far end along its local z axis.
            getContext().setOffset(0, 0, segment.length());
            getContext().rotate(0.0, -1, 0);
        }
    }
    

    public final void applyView(Matrix2 m) {
        viewMatrix.reset();
        applyTransform(viewMatrix);
        // The inverse of the picker's own transform serves as the view matrix.
        viewMatrix.invert();
        m.premultiply(viewMatrix.getMatrix());
    }


    public final void applyProjection(Matrix2 m) {
        // Without a projection, the matrix is left as it is.
        if (projection != null) {
            m.premultiply(projection.getMatrix().getMatrix());
        }
    }
}
