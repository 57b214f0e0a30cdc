package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status;

/** 1 個の映像色形式を表します。 */
public enum VideoStatus$eColorFormat
{
	/** バー表示 */
	COLORFORMAT_BAR,
	/** RGB Limit */
	COLORFORMAT_RGB_LIMIT,
	/** RGB Full */
	COLORFORMAT_RGB_FULL,
	/** YCbCr 4:4:4 */
	COLORFORMAT_YCBCR444,
	/** YCbCr 4:2:2 */
	COLORFORMAT_YCBCR422
}
