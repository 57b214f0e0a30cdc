/*
 * Maps output mode codes 0 to 3 to display labels. fromCode returns the matching table entry, or
 * for any other code the shared UNKNOWN entry with code -1.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status;

/** 1個の信号チャンネル出力モードの定義です。 */
public final class ChannelOutputMode
{
	/** 不明 */
	public static final ChannelOutputMode UNKNOWN = new ChannelOutputMode(-1, "???");
	
	/**
	 * Codes equal array positions here, but fromCode compares codes, so table order does not
	 * matter.
	 */
	private static final ChannelOutputMode[] VALUES =
	{
		new ChannelOutputMode(0, "OFF"),
		new ChannelOutputMode(1, "2ch"),
		new ChannelOutputMode(2, "Multi ch"),
		new ChannelOutputMode(3, "Bitstream")
	};
	
	/** 信号チャンネル出力モードのコードです。 */
	public final int code;
	
	/** 信号チャンネル出力モードのラベルです。 */
	public final String label;
	
	private ChannelOutputMode(final int code, final String label)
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
	public static ChannelOutputMode fromCode(final int code)
	{
		for (final ChannelOutputMode instance : VALUES)
		{
			if (instance.code != code)
				continue;
			
			return instance;
		}
		
		return UNKNOWN;
	}
}
