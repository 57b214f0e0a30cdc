/*
 * Stores received video signal details as public fields. A primary set holds connector, aspect,
 * resolution, color format, deep color and extended color space, and a second set holds the same
 * fields without connector. The remaining fields are resolution and deep color for later sets,
 * three groups of five flags, input and output HDR codes and two HdmiColorInfo objects. The
 * constructor and reset put every enum field at its first constant, the bar-display one, set the
 * HDR codes to -1 and the flags to false. AvrStatus.reset leaves this object untouched, so it is
 * cleared only through its own reset.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status;

/** 受信した映像情報の格納クラスです。 */
public final class VideoStatus {

	/**
	 * The fifth, third and fourth flag groups hold five flags each, and reset clears all fifteen
	 * to false.
	 */
	public boolean fifthFirstFlag;
	public boolean fifthSecondFlag;
	public boolean fifthThirdFlag;
	public boolean fifthFourthFlag;
	public boolean fifthFifthFlag;
	/**
	 * Only the primary set has a connecter; the second set mirrors the primary set without one.
	 */
	public VideoStatus.eConnecter connecter;
	public VideoStatus.eAspect aspect;
	public VideoStatus.eResolution resolution;
	public VideoStatus.eColorFormat colorFormat;
	public VideoStatus.eDeepColor deepColor;
	public VideoStatus.eExtendColorSpace extendColorSpace;
	public boolean thirdFirstFlag;
	public boolean thirdSecondFlag;
	public boolean thirdThirdFlag;
	public boolean thirdFourthFlag;
	public boolean thirdFifthFlag;
	public VideoStatus.eAspect secondAspect;
	public VideoStatus.eResolution secondResolution;
	public VideoStatus.eColorFormat secondColorFormat;
	public VideoStatus.eDeepColor secondDeepColor;
	public VideoStatus.eExtendColorSpace secondExtendColorSpace;
	public boolean fourthFirstFlag;
	public boolean fourthSecondFlag;
	public boolean fourthThirdFlag;
	public boolean fourthFourthFlag;
	public boolean fourthFifthFlag;
	public VideoStatus.eResolution thirdResolution;
	public VideoStatus.eDeepColor thirdDeepColor;
	public VideoStatus.eResolution fourthResolution;
	public VideoStatus.eDeepColor fourthDeepColor;
	public VideoStatus.eResolution fifthResolution;
	public VideoStatus.eDeepColor deepColorBar;
	/** HDR mode of the input and output signal (HdrConversion code), -1 until reported. */
	public int inputHdrMode;
	/**
	 * Follows the same rule as inputHdrMode: it is -1 after reset until a report sets it.
	 */
	public int outputHdrMode;
	/**
	 * These fields are final, so reset keeps the same objects and clears them through their own
	 * reset, and references held elsewhere stay valid.
	 */
	public final HdmiColorInfo firstDisplayState = new HdmiColorInfo();
	public final HdmiColorInfo secondDisplayState = new HdmiColorInfo();

	/** このインスタンスを初期化します。 */
	public VideoStatus() {
		// Calling reset here means no enum field starts as null; each field gets its bar value, -1
		// or false.
		this.reset();
		return;
	}


	/** このインスタンスの内容を初期化します。 */
	public final void reset() {

		// 初期値
		this.connecter = VideoStatus.eConnecter.CONNECTER_BAR;
		this.resolution = VideoStatus.eResolution.RESOLUTION_BAR;
		// ASPECT_BAR is the value AspectRatio.fromAspect maps to code 0 and the "---" label.
		this.aspect = VideoStatus.eAspect.ASPECT_BAR;
		this.colorFormat = VideoStatus.eColorFormat.COLORFORMAT_BAR;
		this.deepColor = VideoStatus.eDeepColor.DEEPCOLOR_BAR;
		this.extendColorSpace = VideoStatus.eExtendColorSpace.EXTENDCOLORSPACE_BAR;

		this.secondAspect = VideoStatus.eAspect.ASPECT_BAR;
		this.secondResolution = VideoStatus.eResolution.RESOLUTION_BAR;
		this.secondColorFormat = VideoStatus.eColorFormat.COLORFORMAT_BAR;
		this.secondDeepColor = VideoStatus.eDeepColor.DEEPCOLOR_BAR;
		this.secondExtendColorSpace = VideoStatus.eExtendColorSpace.EXTENDCOLORSPACE_BAR;

		// The third, fourth and fifth groups keep only resolution and deep color, and all of them
		// start at their bar value.
		this.thirdResolution = VideoStatus.eResolution.RESOLUTION_BAR;
		this.thirdDeepColor = VideoStatus.eDeepColor.DEEPCOLOR_BAR;

		this.fourthResolution = VideoStatus.eResolution.RESOLUTION_BAR;
		this.fourthDeepColor = VideoStatus.eDeepColor.DEEPCOLOR_BAR;

		this.fifthResolution = VideoStatus.eResolution.RESOLUTION_BAR;
		this.deepColorBar = VideoStatus.eDeepColor.DEEPCOLOR_BAR;
		// Both HDR codes use -1 to mean not yet reported.
		this.inputHdrMode = -1;
		this.outputHdrMode = -1;

		this.fifthFirstFlag = false;
		this.fifthSecondFlag = false;
		this.fifthThirdFlag = false;
		this.fifthFourthFlag = false;
		this.fifthFifthFlag = false;
		this.thirdFirstFlag = false;
		this.thirdSecondFlag = false;
		this.thirdThirdFlag = false;
		this.thirdFourthFlag = false;
		this.thirdFifthFlag = false;
		this.fourthFirstFlag = false;
		this.fourthSecondFlag = false;
		this.fourthThirdFlag = false;
		this.fourthFourthFlag = false;
		this.fourthFifthFlag = false;

		// Resets the nested objects in place rather than replacing them, as their final fields
		// require.
		this.firstDisplayState.reset();
		this.secondDisplayState.reset();

		return;
	}

	/** 1 個の映像アスペクト比を表します。 */
	public static enum eAspect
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

	/** 1 個の映像色形式を表します。 */
	public static enum eColorFormat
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

	/** 1 個の映像コネクタを表します。 */
	public static enum eConnecter
	{
		/** （入力）バー表示 */
		CONNECTER_BAR,
		/** コンポジット端子 */
		CONNECTER_CVBS,
		/** Sビデオ端子 */
		CONNECTER_S,
		/** コンポーネント端子 */
		CONNECTER_COMPONENT,
		/** HDMI 端子 */
		CONNECTER_HDMI, 
		/** 自己生成 OSD 用 (SELF-OSD JPG) */
		CONNECTER_SELF_OSD_JPG
	}

	/** 1 個のディープカラー値を表します。 */
	public static enum eDeepColor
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

	/** 1 個の拡張色域を表します。 */
	public static enum eExtendColorSpace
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

	/** 1 個の映像解像度を表します。 */
	public static enum eResolution
	{
		/** バー表示 */
		RESOLUTION_BAR,
		/** 480/60I */
		RESOLUTION_480_60I,
		/** 576/50I */
		RESOLUTION_576_50I,
		/** 480/60P */
		RESOLUTION_480_60P,
		/** 576/50P */
		RESOLUTION_576_50P,
		/** 720/60P */
		RESOLUTION_720_60P,
		/** 720/50P */
		RESOLUTION_720_50P,
		/** 1080/60I */
		RESOLUTION_1080_60I,
		/** 1080/50I */
		RESOLUTION_1080_50I,
		/** 1080/60P */
		RESOLUTION_1080_60P,
		/** 1080/50P */
		RESOLUTION_1080_50P,
		/** 1080/24P */
		RESOLUTION_1080_24P,
		/** 4K/2K 24Hz */
		RESOLUTION_4K_2K_24HZ,
		/** 4K/2K 25Hz */
		RESOLUTION_4K_2K_25HZ,
		/** 4K/2K 30Hz */
		RESOLUTION_4K_2K_30HZ,
		/** 4K/2K 24Hz(SMPTE) */
		RESOLUTION_4K_2K_24HZ_SMPTE
	}

}
