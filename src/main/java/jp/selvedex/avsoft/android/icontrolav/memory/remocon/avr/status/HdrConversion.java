package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status;

/** One HDR signal mode of the video status (input or output), with its display label. */
public final class HdrConversion
{
	/** 不明 */
	public static final HdrConversion UNKNOWN = new HdrConversion(-1, "---");

	/**
	 * Codes as the video status reports them; any other value, -1 included, maps to UNKNOWN.
	 */
	private static final HdrConversion[] VALUES =
	{
		new HdrConversion(0, "SDR"),
		new HdrConversion(1, "HDR10"),
		new HdrConversion(2, "HLG"),
		new HdrConversion(3, "Dolby Vision"),
	};

	/** HDR モードのコードです。 */
	public final int code;

	/** HDR モードのラベルです。 */
	public final String label;

	private HdrConversion(final int code, final String label)
	{
		this.code = code;
		this.label = label;
	}

	/**
	 * @param code HDR モードのコード
	 * @return 対応する定義値 (見つからない場合 {@link #UNKNOWN})
	 */
	public static HdrConversion fromCode(final int code)
	{
		for (final HdrConversion entry : VALUES)
		{
			if (entry.code == code)
			{
				return entry;
			}
		}
		return UNKNOWN;
	}
}
