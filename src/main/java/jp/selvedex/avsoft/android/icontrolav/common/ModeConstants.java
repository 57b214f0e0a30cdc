/*
 * Lookup tables for video and sound modes: names for resolution ids 0–9 and display type ids 0–4,
 * a sparse table of sound feature names in which unnamed ids are null, and the list of mode ids
 * with a changeable default of 3. Callers reading soundFeatureNames must handle null.
 */
package jp.selvedex.avsoft.android.icontrolav.common;

public final class ModeConstants
{

    public static final byte modeIds[] = {
        0, 1, 2, 3, 4, 5, 6
    };
	public static byte defaultMode = 3;
    public static final String soundFeatureNames[];
    public static final String resolutionNames[] = {
        "Auto", "Pure", "480i/576i", "480p/576p", "720p", "1080i", "1080p", "1080/24p", "4K", "4K/24p"
    };
    public static final String displayTypeNames[] = {
        "PDP", "LCD", "Front Projector", "Professional", "Memory"
    };

    public ModeConstants()
    {
    }

    static 
    {
        soundFeatureNames = (new String[] {
            null, null, null, "Virtual Speakers", null, null, null, null, "PQLS Bitstream", "Full Band Phase Control", 
            "Auto Phase Control Plus", "Advanced Sound Retriever", null, null, null, null, "Hi-bit32 Audio Signal Processing", "Hi-bit24 Audio Signal Processing", null, "Digital Filter",
            null, null, null, null
        });
    }
}
