/*
 * Lays out one row of dots: each sits at half the view height, centred in its slot of the width
 * and shifted by the scroll offset, with a radius fitting both slot and height.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.portal;

final class DefaultDotRenderer extends DotRenderer
{
    private final float scale = 1.0f;

    @Override
    public final float computeSize(float viewHeight)
    {
        return viewHeight / 2;
    }

    @Override
    public final float computeRadius(int count, float size, float viewHeight)
    {
        final int divisor = count;
        final float base = size / divisor;
        // Example: count 4, size 400, height 60 gives slots of 100 and a radius of 30.
        final float maxRadius = ((viewHeight < base) ? viewHeight : base) / 2;
        return scale * maxRadius;
    }

    @Override
    public final float computePosition(int index, int count, float viewWidth, float positionToDbg)
    {
        return (index - 0.5f + positionToDbg) * viewWidth / count;
    }
}
