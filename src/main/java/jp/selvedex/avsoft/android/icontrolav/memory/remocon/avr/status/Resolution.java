/*
 * Maps each VideoStatus.eResolution value to a numeric code and a display label such as
 * "1080/60p", using a private table of sixteen entries. fromResolution looks up an entry, and
 * HdmiColorInfo.reset uses it to get the "---" entry.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status;

public final class Resolution {
    /** Code for eResolution */
    public final int code;
    /** for display */
    public final String label;
    /** Resolution */
    public final VideoStatus.eResolution resolution;

    private Resolution(final int code, final String label, final VideoStatus.eResolution resolution) {
        this.code = code;
        this.label = label;
        this.resolution = resolution;
    }

    /**
     * Codes run from 0 to 15 in array order, so each code equals its index. A resolution with no
     * entry here makes lookups for it return null.
     */
    private static final Resolution[] VALUES = {
        new Resolution(0, "---", VideoStatus.eResolution.RESOLUTION_BAR),
        new Resolution(1, "480/60i", VideoStatus.eResolution.RESOLUTION_480_60I),
        new Resolution(2, "576/50i", VideoStatus.eResolution.RESOLUTION_576_50I),
        new Resolution(3, "480/60p", VideoStatus.eResolution.RESOLUTION_480_60P),
        new Resolution(4, "576/50p", VideoStatus.eResolution.RESOLUTION_576_50P),
        new Resolution(5, "720/60p", VideoStatus.eResolution.RESOLUTION_720_60P),
        new Resolution(6, "720/50p", VideoStatus.eResolution.RESOLUTION_720_50P),
        new Resolution(7, "1080/60i", VideoStatus.eResolution.RESOLUTION_1080_60I),
        new Resolution(8, "1080/50i", VideoStatus.eResolution.RESOLUTION_1080_50I),
        new Resolution(9, "1080/60p", VideoStatus.eResolution.RESOLUTION_1080_60P),
        new Resolution(10, "1080/50p", VideoStatus.eResolution.RESOLUTION_1080_50P),
        new Resolution(11, "1080/24p", VideoStatus.eResolution.RESOLUTION_1080_24P),
        new Resolution(12, "4Kx2K/24Hz", VideoStatus.eResolution.RESOLUTION_4K_2K_24HZ),
        new Resolution(13, "4Kx2K/25Hz", VideoStatus.eResolution.RESOLUTION_4K_2K_25HZ),
        new Resolution(14, "4Kx2K/30Hz", VideoStatus.eResolution.RESOLUTION_4K_2K_30HZ),
        new Resolution(15, "4Kx2K/24Hz(SMPTE)", VideoStatus.eResolution.RESOLUTION_4K_2K_24HZ_SMPTE),
    };

    /**
     * Compares by identity and returns the first match, or null otherwise, including for a null
     * argument. RESOLUTION_4K_2K_24HZ_SMPTE is the last entry, so it is found only after all
     * sixteen entries are checked.
     */
    public static Resolution fromResolution(final VideoStatus.eResolution resolution) {
        for (final Resolution entry : VALUES) {
            if (entry.resolution == resolution) {
                return entry;
            }
        }
        return null;
    }
}
