package jp.selvedex.avsoft.android.icontrolav.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Each code stands for a different method of laying out and connecting speakers.
 */
public final class SpeakerLayout {

	/** Lookup table for all available speaker layouts based on their codes. */
	private static final Map byCode = new HashMap();

	/** Normal (SB/FH). */
	public static final SpeakerLayout NORMAL_SB_FH = new SpeakerLayout(
		(byte)0x00, "Normal (SB/FH)", 1, 1, 0, 1, 1, 1
	);
	/** Normal (SB/FW). */
	public static final SpeakerLayout NORMAL_SB_FW = new SpeakerLayout(
		(byte)0x01, "Normal (SB/FW)", 1, 1, 1, 1, 1, 0
	);
	/** Speaker B.  */
	public static final SpeakerLayout SPEAKER_B = new SpeakerLayout(
		(byte)0x02, "Speaker B", 1, 1, 0, 1, 1, 0
	);
	/** Front bi-amp. */
	public static final SpeakerLayout FRONT_BI_AMP = new SpeakerLayout(
		(byte)0x03, "Front Bi-Amp", 1, 2, 0, 1, 0, 0
	);
	/** Zone 2. */
	public static final SpeakerLayout ZONE_2 = new SpeakerLayout(
		(byte)0x04, "ZONE 2", 1, 1, 0, 1, 1, 0
	);
	/** 9.1ch(FH/FW). */
	public static final SpeakerLayout CH_9_1_FH_FW = new SpeakerLayout(
		(byte)0x0A, "9.1ch FH/FW", 1, 1, 1, 1, 1, 1
	);
	/** 7.1ch+SP-B. */
	public static final SpeakerLayout CH_7_1_SPEAKER_B = new SpeakerLayout(
		(byte)0x0B, "7.1ch + Speaker B", 1, 1, 0, 1, 1, 1
	);
	/** 7.1ch Bi-Amp. */
	public static final SpeakerLayout CH_7_1_FRONT_BI_AMP = new SpeakerLayout(
		(byte)0x0C, "7.1ch Front Bi-Amp", 1, 2, 0, 1, 1, 0
	);
	/** 7.1ch + ZONE2. */
	public static final SpeakerLayout CH_7_1_ZONE_2 = new SpeakerLayout(
		(byte)0x0D, "7.1ch + ZONE2", 1, 1, 0, 1, 1, 0
	);
	/** 7.1ch FH/FW + ZONE 2. */
	public static final SpeakerLayout CH_7_1_FH_FW_ZONE_2 = new SpeakerLayout(
		(byte)0x0E, "7.1ch FH/FW + ZONE 2", 1, 1, 1, 1, 0, 1
	);
	/** 5.1ch Bi-Amp + ZONE 2. */
	public static final SpeakerLayout CH_5_1_BI_AMP_ZONE_2 = new SpeakerLayout(
		(byte)0x0F, "5.1ch Bi-Amp + ZONE 2", 1, 2, 0, 1, 0, 0
	);
	/** 5.1ch ZONE 2 + ZONE 3. */
	public static final SpeakerLayout CH_5_1_ZONE_2_ZONE_3 = new SpeakerLayout(
		(byte)0x10, "5.1ch ZONE 2 + ZONE 3", 1, 1, 0, 1, 0, 0
	);
	/** 5.1ch + SP-B Bi-Amp. */
	public static final SpeakerLayout CH_5_1_SPB_BI_AMP = new SpeakerLayout(
		(byte)0x11, "5.1ch + SP-B Bi-Amp", 1, 1, 0, 1, 0, 0
	);
	/** 5.1ch F+Surr Bi-Amp. */
	public static final SpeakerLayout CH_5_1_F_SURR_BI_AMP = new SpeakerLayout(
		(byte)0x12, "5.1ch F + Surr Bi-Amp", 1, 2, 0, 2, 0, 0
	);
	/** 5.1ch F+C Bi-Amp. */
	public static final SpeakerLayout CH_5_1_F_C_BI_AMP = new SpeakerLayout(
		(byte)0x13, "5.1ch F + C Bi-Amp", 2, 2, 0, 1, 0, 0
	);
	/** 5.1ch C + Surr Bi-Amp. */
	public static final SpeakerLayout CH_5_1_C_SURR_BI_AMP = new SpeakerLayout(
		(byte)0x14, "5.1ch C + Surr Bi-Amp", 2, 1, 0, 2, 0, 0
	);
	/** Multi-ZONE Music. */
	public static final SpeakerLayout MULTI_ZONE_MUSIC = new SpeakerLayout(
		(byte)0x15, "Multi-ZONE Music", 1, 1, 0, 1, 0, 0
	);


	/**
	 * Set from the third constructor argument, named surround. Every table entry holds 1 or 2
	 * here.
	 */
	public final int frontChannels;
	/** Always 1. */
	public final int subwooferChannels;
	/**
	 * Set from the argument named front. It is 2 in most of the bi-amp layouts and 1 everywhere
	 * else.
	 */
	public final int frontHeight;
	public final int frontWide;
	public final int surroundChannels;
	public final int surroundBack;
	public final int zoneOutput;
	/** Speaker Layout Label. */
	public final String label;


	/**
	 * After the title, the arguments fill frontChannels, frontHeight, frontWide, surroundChannels,
	 * surroundBack and zoneOutput in that order. subwooferChannels is always 1, and code is used
	 * only as the lookup key.
	 */
	private SpeakerLayout(byte code, String title,
						  int surround, int front, int frontWide,
						  int surroundChannels, int surroundBack, int zoneOutput) {
		label = title;
		frontChannels = surround;
		subwooferChannels = 1;
		frontHeight = front;
		this.frontWide = frontWide;
		this.surroundChannels = surroundChannels;
		this.surroundBack = surroundBack;
		// The following put runs while each constant is being statically initialised. byCode must
		// therefore stay declared above the constants, or it would still be null at that point. A
		// repeated code would replace the earlier entry.
		this.zoneOutput = zoneOutput;

		// Register in the lookup table by code.
		byCode.put(code, this);
	}

	/**
	 * Attempts to find a speaker layout by its code.
	 *
	 * @param code the speaker layout code.
	 * @return the speaker layout object or <code>null</code> if it wasn't found.
	 */
	public static SpeakerLayout fromCode(byte code) {
		// The byte is autoboxed to Byte, which matches the keys stored by put. An int or Integer
		// key would never match. Codes that are not registered give null.
		return (SpeakerLayout)byCode.get(code);
	}
}
