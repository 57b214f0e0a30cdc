package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status;

/** 1 個の映像アスペクト比を表します。 */
public enum VideoStatus$eAspect
{
	/** バー表示 */
	ASPECT_BAR,
	/** 4:3 */
	ASPECT_4_3,
	/** 16:9 */
	ASPECT_16_9,
	/** 14:9 */
	ASPECT_14_9
}
