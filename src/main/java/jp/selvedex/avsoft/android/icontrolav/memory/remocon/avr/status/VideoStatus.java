package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status;

/** 受信した映像情報の格納クラスです。 */
public final class VideoStatus {

	/**
	 * Not Serializable, unlike the balance and EQ states. Each enum field starts at its *_BAR
	 * constant, which the enum docs give as bar display.
	 */
	public boolean fifthFirstFlag;
	public boolean fifthSecondFlag;
	public boolean fifthThirdFlag;
	public boolean fifthFourthFlag;
	public boolean fifthFifthFlag;
	public VideoStatus$eConnecter connecter;
	public VideoStatus$eAspect aspect;
	public VideoStatus$eResolution resolution;
	public VideoStatus$eColorFormat colorFormat;
	public VideoStatus$eDeepColor deepColor;
	public VideoStatus$eExtendColorSpace extendColorSpace;
	public boolean thirdFirstFlag;
	public boolean thirdSecondFlag;
	public boolean thirdThirdFlag;
	public boolean thirdFourthFlag;
	public boolean thirdFifthFlag;
	public VideoStatus$eAspect secondAspect;
	public VideoStatus$eResolution secondResolution;
	public VideoStatus$eColorFormat secondColorFormat;
	public VideoStatus$eDeepColor secondDeepColor;
	public VideoStatus$eExtendColorSpace secondExtendColorSpace;
	public boolean fourthFirstFlag;
	public boolean fourthSecondFlag;
	public boolean fourthThirdFlag;
	public boolean fourthFourthFlag;
	public boolean fourthFifthFlag;
	public VideoStatus$eResolution thirdResolution;
	public VideoStatus$eDeepColor thirdDeepColor;
	public VideoStatus$eResolution fourthResolution;
	public VideoStatus$eDeepColor fourthDeepColor;
	public VideoStatus$eResolution fifthResolution;
	public VideoStatus$eDeepColor deepColorBar;
	/**
	 * Both display states are final and created once. reset() clears them in place, so references
	 * held elsewhere stay valid across a reset.
	 */
	public final DisplayState firstDisplayState = new DisplayState();
	public final DisplayState secondDisplayState = new DisplayState();

	/** このインスタンスを初期化します。 */
	public VideoStatus() {
		// reset() is final, so calling it here cannot reach an overriding method.
		this.reset();
		return;
	}


	/** このインスタンスの内容を初期化します。 */
	public final void reset() {

		// 初期値
		this.connecter = VideoStatus$eConnecter.CONNECTER_BAR;
		// Every enum field is set to its BAR constant, so none is null after construction or
		// reset.
		this.resolution = VideoStatus$eResolution.RESOLUTION_BAR;
		this.aspect = VideoStatus$eAspect.ASPECT_BAR;
		this.colorFormat = VideoStatus$eColorFormat.COLORFORMAT_BAR;
		this.deepColor = VideoStatus$eDeepColor.DEEPCOLOR_BAR;
		this.extendColorSpace = VideoStatus$eExtendColorSpace.EXTENDCOLORSPACE_BAR;

		this.secondAspect = VideoStatus$eAspect.ASPECT_BAR;
		this.secondResolution = VideoStatus$eResolution.RESOLUTION_BAR;
		this.secondColorFormat = VideoStatus$eColorFormat.COLORFORMAT_BAR;
		this.secondDeepColor = VideoStatus$eDeepColor.DEEPCOLOR_BAR;
		this.secondExtendColorSpace = VideoStatus$eExtendColorSpace.EXTENDCOLORSPACE_BAR;

		this.thirdResolution = VideoStatus$eResolution.RESOLUTION_BAR;
		this.thirdDeepColor = VideoStatus$eDeepColor.DEEPCOLOR_BAR;

		this.fourthResolution = VideoStatus$eResolution.RESOLUTION_BAR;
		this.fourthDeepColor = VideoStatus$eDeepColor.DEEPCOLOR_BAR;

		this.fifthResolution = VideoStatus$eResolution.RESOLUTION_BAR;
		this.deepColorBar = VideoStatus$eDeepColor.DEEPCOLOR_BAR;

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

		// The final display states are cleared in place rather than replaced.
		this.firstDisplayState.reset();
		this.secondDisplayState.reset();

		return;
	}

}
