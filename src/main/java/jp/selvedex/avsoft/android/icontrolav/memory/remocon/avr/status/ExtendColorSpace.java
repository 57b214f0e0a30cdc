/*
 * Maps each VideoStatus.eExtendColorSpace value to a numeric code and a display label held in a
 * private table. fromSpace returns the entry for a value, and HdmiColorInfo.formatSpaces reads the
 * labels of five of them.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status;

public final class ExtendColorSpace {
    /** Code for eExtendColorSpace */
    public final int code;
    /** for display */
    public final String label;
    /** Extend color space */
    public final VideoStatus.eExtendColorSpace space;

    private ExtendColorSpace(final int code, final String label, final VideoStatus.eExtendColorSpace space) {
        this.code = code;
        this.label = label;
        this.space = space;
    }

    /**
     * Codes 0 to 6 equal the array positions, and the BAR entry carries the "---" label.
     */
    private static final ExtendColorSpace[] VALUES = {
        new ExtendColorSpace(0, "---", VideoStatus.eExtendColorSpace.EXTENDCOLORSPACE_BAR),
        new ExtendColorSpace(1, "Standard", VideoStatus.eExtendColorSpace.EXTENDCOLORSPACE_STANDARD),
        new ExtendColorSpace(2, "xvYCC601", VideoStatus.eExtendColorSpace.EXTENDCOLORSPACE_XVYCC601),
        new ExtendColorSpace(3, "xvYCC709", VideoStatus.eExtendColorSpace.EXTENDCOLORSPACE_XVYCC709),
        new ExtendColorSpace(4, "sYCC", VideoStatus.eExtendColorSpace.EXTENDCOLORSPACE_SYCC),
        new ExtendColorSpace(5, "AdobeYCC601", VideoStatus.eExtendColorSpace.EXTENDCOLORSPACE_ADOBEYCC601),
        new ExtendColorSpace(6, "AdobeRGB", VideoStatus.eExtendColorSpace.EXTENDCOLORSPACE_ADOBERGB),
    };

    /**
     * Returns the first entry whose space is identical, or null when none matches, as for null.
     * formatSpaces reads the label of the result without a null check.
     */
    public static ExtendColorSpace fromSpace(final VideoStatus.eExtendColorSpace space) {
        for (final ExtendColorSpace entry : VALUES) {
            if (entry.space == space){
                return entry;
            }
        }
        return null;
    }
}
