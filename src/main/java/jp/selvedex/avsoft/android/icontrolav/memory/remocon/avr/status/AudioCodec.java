/*
 * Turns a numeric audio codec code into a display label. fromCode walks the private table in
 * declaration order and returns the first entry whose code equals the argument. When no entry
 * matches, it returns the shared UNKNOWN entry (code -1, label "???"). All entries are built once
 * in static initialisers and their fields are final.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status;

/** 1 個の信号オーディオコーデックの定義です。 */
public final class AudioCodec
{
	/** 不明 */
	public static final AudioCodec UNKNOWN = new AudioCodec(-1, "???");
	
	/**
	 * Codes run from 0x00 to 0x1c and from 0x40 to 0x47, with a gap between, so 0x20 or 0x30
	 * yields UNKNOWN. Labels repeat: 0x00 to 0x02 are all ANALOG, 0x14 to 0x1a are all DTS-HD High
	 * Resolution, and 0x0e and 0x1c are both DSD. Compare code, not label, to tell entries apart.
	 */
	private static final AudioCodec[] VALUES =
	{
		new AudioCodec(0x00, "ANALOG"),
		new AudioCodec(0x01, "ANALOG"),
		new AudioCodec(0x02, "ANALOG"),
		new AudioCodec(0x03, "PCM"),
		new AudioCodec(0x04, "PCM"),
		new AudioCodec(0x05, "DOLBY DIGITAL"),
		new AudioCodec(0x06, "DTS"),
		new AudioCodec(0x07, "DTS-ES Matrix"),
		new AudioCodec(0x08, "DTS-ES Discrete"),
		new AudioCodec(0x09, "DTS 96/24"),
		new AudioCodec(0x0a, "DTS 96/24 ES Matrix"),
		new AudioCodec(0x0b, "DTS 96/24 ES Discrete"),
		new AudioCodec(0x0c, "MPEG-2 AAC"),
		new AudioCodec(0x0d, "WMA9 Pro"),
		new AudioCodec(0x0e, "DSD"),
		new AudioCodec(0x0f, "HDMI THROUGH"),
		new AudioCodec(0x10, "DOLBY DIGITAL PLUS"),
		new AudioCodec(0x11, "DOLBY TrueHD"),
		new AudioCodec(0x12, "DTS EXPRESS"),
		new AudioCodec(0x13, "DTS-HD Master Audio"),
		new AudioCodec(0x14, "DTS-HD High Resolution"),
		new AudioCodec(0x15, "DTS-HD High Resolution"),
		new AudioCodec(0x16, "DTS-HD High Resolution"),
		new AudioCodec(0x17, "DTS-HD High Resolution"),
		new AudioCodec(0x18, "DTS-HD High Resolution"),
		new AudioCodec(0x19, "DTS-HD High Resolution"),
		new AudioCodec(0x1a, "DTS-HD High Resolution"),
		new AudioCodec(0x1b, "DTS-HD Master Audio"),
		new AudioCodec(0x1c, "DSD"),
		new AudioCodec(0x40, "MP3"),
		new AudioCodec(0x41, "WAV"),
		new AudioCodec(0x42, "WMA"),
		new AudioCodec(0x43, "MPEG4-AAC"),
		new AudioCodec(0x44, "FLAC"),
		new AudioCodec(0x45, "ALAC(Apple Lossless)"),
		new AudioCodec(0x46, "AIFF"),
		new AudioCodec(0x47, "DSD (USB-DAC)")
	};
	
	/** 信号オーディオコーデックのコードです。 */
	public final int code;
	
	/** 信号オーディオコーデックのラベルです。 */
	public final String label;
	
	/**
	 * The constructor is private, so the table entries and UNKNOWN are the only instances, and
	 * identity comparison against UNKNOWN works.
	 */
	private AudioCodec(final int code, final String label)
	{
		this.code = code;
		this.label = label;
		
		return;
	}
	
	/**
	 * 定義値のうち、指定したコードに対応する定義値を表します。
	 * 
	 * @param code 検索するコード
	 * @return 対応する定義値 (見つからない場合 {@link #UNKNOWN})
	 */
	public static AudioCodec fromCode(final int code)
	{
		for (final AudioCodec instance : VALUES)
		{
			if (instance.code != code)
				continue;
			
			return instance;
		}
		
		// This is also the result for -1, since no table entry uses that code.
		return UNKNOWN;
	}
}
