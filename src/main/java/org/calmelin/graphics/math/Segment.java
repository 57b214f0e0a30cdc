package org.calmelin.graphics.math;

/**
 * An open interval (line segment) between two points in three dimensional
 * space.
 */

public final class Segment extends SceneNode
{
    private final float[] start = new float[3];
    private final float[] end   = new float[3];


    /**
     * Creates a new line segment.
     * 
     * @param eye the camera position, stored as the segment end
     * @param target the point looked at, stored as the segment start
     */

    public Segment(String name, float[] eye, float[] target)
    {
        super(name);
        System.arraycopy(target, 0, this.start, 0, this.start.length);
        System.arraycopy(eye, 0, this.end, 0, this.end.length);
        orient();
    }


    /**
     * Returns the segment's length.
     * @return The segment's length. 
     */

    public final float length()
    {
        // Euclidean distance between the stored points; e.g. (0,0,0) to (3,4,0) gives 5.
        return (float) Math.sqrt((end[0] - start[0])
                                 * (end[0] - start[0])
                                 + (end[1] - start[1])
                                 * (end[1] - start[1])
                                 + (end[2] - start[2])
                                 * (end[2] - start[2]));
    }


    /**
     * Places the context at start and aims it along the segment: a yaw from atan2(x, z) when z is
     * nonzero, then a pitch from height over horizontal length.
     */
    public final void orient()
    {
        getContext().setOffset(start[0], start[1], start[2]);
        float xc = end[0] - start[0];
        float yc = end[1] - start[1];
        float zc = end[2] - start[2];
        double dxz = Math.sqrt(xc * xc + zc * zc);
        getContext().rotate(0, 0, 1.0f);

        if (zc != 0) {
             getContext().rotate(Math.atan2(xc, zc), 0, 1.0f, 0);
        }

        // A vertical segment has zero horizontal length, so the pitch is set to plus or minus 90
        // degrees by the sign of y.
        getContext().rotate(dxz != 0 ? Math.atan2(yc, dxz) : ((yc < 0 ? -1 : 1) * Math.PI / 2.0), -1.0f, 0, 0);
    }
}
