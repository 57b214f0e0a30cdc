/*
 * Maps each VideoStatus.eAspect value to a display entry with a numeric code and a label.
 * fromAspect scans the four private entries in order and returns the entry whose aspect is the
 * same constant, or null when none matches.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status;

/** 1 個の映像アスペクト比です。 */
public final class AspectRatio {

	/** 映像アスペクト比の定義値群です。 */
	private static final AspectRatio[] VALUES = { new AspectRatio(0, "---", VideoStatus.eAspect.ASPECT_BAR),
			new AspectRatio(1, "4:3", VideoStatus.eAspect.ASPECT_4_3), new AspectRatio(2, "16:9", VideoStatus.eAspect.ASPECT_16_9),
			new AspectRatio(3, "14:9", VideoStatus.eAspect.ASPECT_14_9) };
	/**
	 * Runs 0 to 3 in table order, and ASPECT_BAR gets 0 with the "---" label.
	 */
	public final int code;

	public final String label;

	public final VideoStatus.eAspect aspect;

	private AspectRatio(final int code, final String label, final VideoStatus.eAspect aspect) {
		this.code = code;
		this.label = label;
		this.aspect = aspect;

		return;
	}

	/**
	 * 定義値のうち、指定した映像アスペクト比に対応する定義値を表します。
	 * 
	 * @param aspect 検索する映像アスペクト比
	 * @return 対応する定義値 (見つからない場合 null)
	 */
	public static AspectRatio fromAspect(final VideoStatus.eAspect aspect) {
		for (final AspectRatio instance : VALUES) {
			if (instance.aspect != aspect)
				continue;

			return instance;
		}

		// Also reached for a null argument, since every entry holds a non-null aspect, so callers
		// must check the result before reading label.
		return null;
	}
}
