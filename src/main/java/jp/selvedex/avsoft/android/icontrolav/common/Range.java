/*
 * Serializable location and length pair. customCopy returns a new Range with the same fields, and
 * isEqual and isEqualRange compare both fields.
 */
package jp.selvedex.avsoft.android.icontrolav.common;

import java.io.Serializable;

public class Range
    implements Serializable
{

    private static final long serialVersionUID = 569269489394796200L;
    public int location;
    public int length;

    public Range(int rLocation, int rLength)
    {
        location = rLocation;
        length = rLength;
    }

    public Range customCopy()
    {
        Range newRange = new Range(location, length);
        return newRange;
    }

    public boolean isEqual(int loc, int len)
    {
        if(location == loc && length == len)
            return true;
        return false;
    }

    public boolean isEqualRange(Range range)
    {
        // A null range throws NullPointerException.
        if(location == range.location && length == range.length)
            return true;
        return false;
    }
}
