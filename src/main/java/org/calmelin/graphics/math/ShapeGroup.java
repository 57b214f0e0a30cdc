package org.calmelin.graphics.math;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Tests a segment against each child shape and reports the hit whose point lies closest to the
 * coordinate origin.
 */
public final class ShapeGroup extends Shape {
    public final ArrayList children = new ArrayList();


    @Override
    public final boolean intersect(float[] from, float[] to,
                                    float[] intersectionPoint) 
    {
        float[] point = new float[4];
        float distance = -1;

        for (Iterator ci = children.iterator(); ci.hasNext();) {
            Shape child = (Shape) ci.next();

            if (child.intersect(from, to, point)) { 
                // Distance is the length of the point's first three components; the -1 start makes
                // the first hit always count, and ties keep the earlier child.
                float d = Vector4.magnitude(point, 3);

                if (distance < 0 || d < distance) {
                    System.arraycopy(point, 0, intersectionPoint, 0, 3);
                    distance = d;
                }
            }
        }

        // When no child is hit, intersectionPoint is left as it was.
        return distance >= 0;
    }
}
