/*
 * Maps each VideoStatus.eConnecter value to a numeric code and a display label, such as "HDMI" for
 * CONNECTER_HDMI, held in a private table of six entries.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status;

public final class VideoConnecter {
    /** Code for eConnecter */
    public final int code;
    /** for display */
    public final String label;
    /** Connecter */
    public final VideoStatus.eConnecter connecter;

    private VideoConnecter(final int code, final String label, final VideoStatus.eConnecter connecter) {
        this.code = code;
        this.label = label;
        this.connecter = connecter;
    }

    /**
     * Codes 0 to 5 equal the array positions, and CONNECTER_BAR shows "---".
     */
    private static final VideoConnecter[] VALUES = {
        new VideoConnecter(0, "---", VideoStatus.eConnecter.CONNECTER_BAR),
        new VideoConnecter(1, "VIDEO", VideoStatus.eConnecter.CONNECTER_CVBS),
        new VideoConnecter(2, "S-VIDEO", VideoStatus.eConnecter.CONNECTER_S),
        new VideoConnecter(3, "COMPONENT", VideoStatus.eConnecter.CONNECTER_COMPONENT),
        new VideoConnecter(4, "HDMI", VideoStatus.eConnecter.CONNECTER_HDMI),
        new VideoConnecter(5, "Self OSD/JPEG", VideoStatus.eConnecter.CONNECTER_SELF_OSD_JPG),
    };

    /**
     * Scans in order and compares by identity. An unlisted or null connecter yields null, so check
     * the result before reading its label.
     */
    public static VideoConnecter fromConnecter(final VideoStatus.eConnecter connecter) {
        for (final VideoConnecter entry : VALUES) {
            if (entry.connecter == connecter) {
                return entry;
            }
        }
        return null;
    }
}
