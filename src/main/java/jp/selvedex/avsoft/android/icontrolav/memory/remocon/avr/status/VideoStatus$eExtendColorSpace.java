package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status;

/** 1 個の拡張色域を表します。 */
public enum VideoStatus$eExtendColorSpace
{
	/** バー表示 */
	EXTENDCOLORSPACE_BAR,
	/** standard */
	EXTENDCOLORSPACE_STANDARD,
	/** xvYCC 601 */
	EXTENDCOLORSPACE_XVYCC601,
	/** xvYCC 709 */
	EXTENDCOLORSPACE_XVYCC709,
	/** sYCC */
	EXTENDCOLORSPACE_SYCC,
	/** AdobeYCC 601 */
	EXTENDCOLORSPACE_ADOBEYCC601,
	/** AdobeRGB */
	EXTENDCOLORSPACE_ADOBERGB
}
