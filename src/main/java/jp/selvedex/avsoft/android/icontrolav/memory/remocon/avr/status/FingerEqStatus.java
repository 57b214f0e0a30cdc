/*
 * Holds one overall level and nine band levels, from 63 Hz to 16 kHz, as public floats. The
 * constructor runs Initialize to zero them, AvrStatus.reset calls Initialize again, and customCopy
 * returns an independent copy.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status;

import java.io.Serializable;

public class FingerEqStatus implements Serializable {
    private static final long serialVersionUID = -195113542226309167L;

    public static final float MAX_FINGER_EQ_LEVEL = 12.0f;

    public static final float MIN_FINGER_EQ_LEVEL = -12.0f;

    /**
     * The limits and step are for callers; the level fields accept any float.
     */
    public static final float FINGER_EQ_STEP = 0.5f;

    /**
     * Counts the band fields from 63Hz through 16kHz; level_All is not one of them.
     */
    public static final int FINGER_EQ_FREQ_COUNT = 9;

    public float level_All;

    public float level_63Hz;

    public float level_125Hz;

    public float level_250Hz;

    public float level_500Hz;

    public float level_1kHz;

    public float level_2kHz;

    public float level_4kHz;

    public float level_8kHz;

    public float level_16kHz;

    public FingerEqStatus() {
        Initialize();
    }

    public void Initialize() {
        this.level_All = 0.0f;
        this.level_63Hz = 0.0f;
        this.level_125Hz = 0.0f;
        this.level_250Hz = 0.0f;
        this.level_500Hz = 0.0f;
        this.level_1kHz = 0.0f;
        this.level_2kHz = 0.0f;
        this.level_4kHz = 0.0f;
        this.level_8kHz = 0.0f;
        this.level_16kHz = 0.0f;
    }

    /** 自身のコピーを採取します。
     * 
     * @return コピー */
    public FingerEqStatus customCopy() {
        // The constructor has already zeroed every level, so a field missed below would come out
        // as 0.0 rather than the source value.
        final FingerEqStatus copied = new FingerEqStatus();
        copied.level_All = this.level_All;
        copied.level_63Hz = this.level_63Hz;
        copied.level_125Hz = this.level_125Hz;
        copied.level_250Hz = this.level_250Hz;
        copied.level_500Hz = this.level_500Hz;
        copied.level_1kHz = this.level_1kHz;
        copied.level_2kHz = this.level_2kHz;
        copied.level_4kHz = this.level_4kHz;
        copied.level_8kHz = this.level_8kHz;
        copied.level_16kHz = this.level_16kHz;
        return copied;
    }
}
