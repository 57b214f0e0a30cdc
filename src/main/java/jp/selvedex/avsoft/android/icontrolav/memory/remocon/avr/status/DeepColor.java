/*
 * Maps each VideoStatus.eDeepColor value to a fixed numeric code and a display label through a
 * private table, and fromDeepColor returns the table entry for a given value.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status;

public final class DeepColor {
    /** Code for eDeepColor */
    public final int code;
    /** for display */
    public final String label;
    /** Deep color */
    public final VideoStatus.eDeepColor deepColor;

    private DeepColor(final int code, final String label, final VideoStatus.eDeepColor deepColor) {
        this.code = code;
        this.label = label;
        this.deepColor = deepColor;
    }

    private static final DeepColor[] VALUES = {
        new DeepColor(0, "---", VideoStatus.eDeepColor.DEEPCOLOR_BAR),
        new DeepColor(1, "24bit (8bit x3)", VideoStatus.eDeepColor.DEEPCOLOR_8BIT),
        new DeepColor(2, "30bit (10bit x3)", VideoStatus.eDeepColor.DEEPCOLOR_10BIT),
        new DeepColor(3, "36bit (12bit x3)", VideoStatus.eDeepColor.DEEPCOLOR_12BIT),
        new DeepColor(4, "48bit (16bit x3)", VideoStatus.eDeepColor.DEEPCOLOR_16BIT),
    };

    /**
     * Scans the table in order and compares by identity, so a null or unlisted value gives null
     * and callers must check the result. For example, DEEPCOLOR_10BIT returns the third entry:
     * code 2, label "30bit (10bit x3)".
     */
    public static DeepColor fromDeepColor(final VideoStatus.eDeepColor deepColor) {
        for (final DeepColor entry : VALUES) {
            if (entry.deepColor == deepColor) {
                return entry;
            }
        }
        return null;
    }

}
