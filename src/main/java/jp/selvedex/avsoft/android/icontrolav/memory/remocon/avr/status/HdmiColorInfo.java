/*
 * Holds HDMI video color state: a resolution entry, a deep-color entry and five flags for extended
 * color spaces, which getSpaces turns into one display string. Fields stay null and false until
 * reset sets them to the "---" entries.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status;

public final class HdmiColorInfo {
    public Resolution resolution;
    public DeepColor deepColor;
    public boolean xvYcc601;
    public boolean xvYcc709;
    public boolean sYcc;
    public boolean adobeYcc601;
    public boolean adobeRgb;

    public final void reset() {
        resolution = Resolution.fromResolution(VideoStatus.eResolution.RESOLUTION_BAR);
        deepColor = DeepColor.fromDeepColor(VideoStatus.eDeepColor.DEEPCOLOR_BAR);
        xvYcc601 = xvYcc709 = sYcc = adobeYcc601 = adobeRgb = false;
    }

    public final String getSpaces() {
        return formatSpaces(xvYcc601, xvYcc709, sYcc, adobeYcc601, adobeRgb);
    }

    /**
     * Appends the label of each set flag in a fixed order and puts a space before every label but
     * the first. For example, with only xvYcc709 and adobeRgb true the result is "xvYCC709
     * AdobeRGB".
     */
    public static String formatSpaces(final boolean xvYcc601, final boolean xvYcc709, final boolean sYcc, final boolean adobeYcc601, final boolean adobeRgb) {
        String result = "";
        String delimiter = "";
        
        if (xvYcc601) {
            result += delimiter + ExtendColorSpace.fromSpace(VideoStatus.eExtendColorSpace.EXTENDCOLORSPACE_XVYCC601).label;
            delimiter = " ";
        }

        if (xvYcc709) {
            result += delimiter + ExtendColorSpace.fromSpace(VideoStatus.eExtendColorSpace.EXTENDCOLORSPACE_XVYCC709).label;
            delimiter = " ";
        }

        if (sYcc) {
            result += delimiter + ExtendColorSpace.fromSpace(VideoStatus.eExtendColorSpace.EXTENDCOLORSPACE_SYCC).label;
            delimiter = " ";
        }

        if (adobeYcc601) {
            result += delimiter + ExtendColorSpace.fromSpace(VideoStatus.eExtendColorSpace.EXTENDCOLORSPACE_ADOBEYCC601).label;
            delimiter = " ";
        }
        
        if (adobeRgb) {
            result += delimiter + ExtendColorSpace.fromSpace(VideoStatus.eExtendColorSpace.EXTENDCOLORSPACE_ADOBERGB).label;
        }
        
        // With no flag set the string is still empty, so it becomes "---", the same as the BAR
        // labels.
        if (result.length() == 0) result = "---";
        return result;
    }
}
