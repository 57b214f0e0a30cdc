/*
 * Maps sample rate codes to display labels. Codes 0 to 7, 0x20 and 0x21 are listed, and fromCode
 * returns the shared UNKNOWN entry (code -1, "???") for any other code.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status;

/** 1 個の信号サンプルレートの定義です。 */
public final class SampleRate
{
	/** 不明 */
	public static final SampleRate UNKNOWN = new SampleRate(-1, "???");
	
	/**
	 * Code 7 is a listed entry with a "---" label, not UNKNOWN. Codes 8 to 0x1f and codes above
	 * 0x21 all give UNKNOWN.
	 */
	private static final SampleRate[] VALUES =
	{
		new SampleRate(0, "32kHz"),
		new SampleRate(1, "44.1kHz"),
		new SampleRate(2, "48kHz"),
		new SampleRate(3, "88.2kHz"),
		new SampleRate(4, "96kHz"),
		new SampleRate(5, "176.4kHz"),
		new SampleRate(6, "192kHz"),
		new SampleRate(7, "---"),
		new SampleRate(0x20, "2.8MHz"),
		new SampleRate(0x21, "5.6MHz")
	};
	
	/** 信号サンプルレートのコードです。 */
	public final int code;
	
	/** 信号サンプルレートのラベルです。 */
	public final String label;
	
	private SampleRate(final int code, final String label)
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
	public static SampleRate fromCode(final int code)
	{
		for (final SampleRate instance : VALUES)
		{
			if (instance.code != code)
				continue;
			
			return instance;
		}
		
		return UNKNOWN;
	}
}
