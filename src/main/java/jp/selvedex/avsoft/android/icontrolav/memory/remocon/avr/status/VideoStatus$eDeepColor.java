package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status;

/** 1 個のディープカラー値を表します。 */
public enum VideoStatus$eDeepColor
{
	/** バー表示 */
	DEEPCOLOR_BAR,
	/** 8 Bit */
	DEEPCOLOR_8BIT,
	/** 10 Bit */
	DEEPCOLOR_10BIT,
	/** 12 Bit */
	DEEPCOLOR_12BIT,
	/** 16 Bit */
	DEEPCOLOR_16BIT
}
