package org.calmelin.graphics.math;

public final class AxisBox extends Shape {
    private final float[] centroid = new float[3];
    private final float[] sides = new float[centroid.length];

    private AxisBox() 
    {
        this(0,0,0,1,1,1);
    }


    public AxisBox(float x, float y, float z, float width,
                    float height, float depth) 
    {
        centroid[0] = x;
        centroid[1] = y;
        centroid[2] = z;

        sides[0] = width;
        sides[1] = height;
        sides[2] = depth;
    }

    @Override
    public final boolean intersect(float[] from, float[] to,
                                    float[] intersectionPoint) 
    {
        float[] distances = new float[3];
        boolean encapsulated = true;

        for (int i = 0; i < centroid.length; ++i) {
            // fullSide holds the lower face coordinate and halfSide the upper one; centre 0 and
            // side 2 give -1 and 1.
            float fullSide = centroid[i] - sides[i] / 2;
            float halfSide = centroid[i] + sides[i] / 2;

            if (from[i] < fullSide) {
                if (to[i] < fullSide) {
                    // Both ends lie beyond the same face, so the segment cannot reach the box.
                    return false;
                }

                // Fraction along the segment where it meets this face plane; from -2 and to 2
                // reaching the face at -1 gives 0.25.
                distances[i] = (fullSide - from[i]) / (to[i] - from[i]);
                encapsulated = false;
            }
            else if (from[i] > halfSide) {
                if (to[i] > halfSide) {
                    return false;
                }

                distances[i] = (halfSide - from[i]) / (to[i] - from[i]);
                encapsulated = false;
            }
            else {
                // The start lies within this axis's slab, so -1 keeps this axis from being chosen
                // below while another axis has a plane to cross.
                distances[i] = -1;
            }
        }

        // At least one distance is then 0 or more, so the chosen axis has its start outside the
        // slab and a nonzero vdiff on that axis.
        if (!encapsulated) {

            float[] vsum = new float[3];
            float[] vdiff = new float[3];

            vdiff[0] = from[0] - to[0];
            vdiff[1] = from[1] - to[1];
            vdiff[2] = from[2] - to[2];
            vsum[0] = from[0] + to[0];
            vsum[1] = from[1] + to[1];
            vsum[2] = from[2] + to[2];

            for (int i = 0; i < centroid.length; ++i) {
                // We want to work with the normal with the max distance since
                // it will produce the least number of failure cases

                int i2 = (i + 1) % centroid.length;
                int i3 = (i + 2) % centroid.length;

                // if this  side wasn't the best side, skip it

                if (distances[i] < distances[i2]
                        || distances[i] < distances[i3]) {
                    continue;
                }

                         // Takes the face plane on the side of the start point.
                         intersectionPoint[i] = centroid[i] < from[i] ?
                                centroid[i] + sides[i] / 2 :
                                centroid[i] - sides[i] / 2;

                // Solves the other coordinates on the line through from and to, using the slope
                // vdiff[i2]/vdiff[i] through the midpoint vsum/2; for from (-2,0,0) and to (2,0,0)
                // with the plane at x = -1 this gives (-1,0,0).
                intersectionPoint[i2] = intersectionPoint[i] * (vdiff[i2] / vdiff[i])
                                            + (vsum[i2] - vsum[i] * (vdiff[i2] / vdiff[i])) / 2;
                intersectionPoint[i3] = intersectionPoint[i] * (vdiff[i3] / vdiff[i])
                                            + (vsum[i3] - vsum[i] * (vdiff[i3] / vdiff[i])) / 2;

                // The point must lie within the segment's span and inside the box on all three
                // axes; intersectionPoint may already hold values when false is returned.
                if ((intersectionPoint[i] >= Math.min(from[i], to[i])
                       && intersectionPoint[i] <= Math.max(from[i], to[i]))
                && (intersectionPoint[i2] >= Math.min(from[i2], to[i2])
                       && intersectionPoint[i2] <= Math.max(from[i2], to[i2]))
                && (intersectionPoint[i3] >= Math.min(from[i3], to[i3])
                       && intersectionPoint[i3] <= Math.max(from[i3], to[i3]))
                && (intersectionPoint[i] >= centroid[i] - sides[i] / 2
                        && intersectionPoint[i] <= centroid[i] + sides[i] / 2)
                && (intersectionPoint[i2] >= centroid[i2] - sides[i2] / 2
                        && intersectionPoint[i2] <= centroid[i2] + sides[i2] / 2)
                && (intersectionPoint[i3] >= centroid[i3] - sides[i3] / 2
                        && intersectionPoint[i3] <= centroid[i3] + sides[i3] / 2)) {
                     return true;
                }
            }

            return false;
        }

        // The start point lies inside the box on every axis, so it is the contact point.
        System.arraycopy(from, 0, intersectionPoint, 0, centroid.length);
        return true;
    }
}
