/*
 * Holds one audio status in public mutable fields that other code writes and reads directly, with
 * no checks or copies. The constructor runs the same reset() used to clear it, so a new object and
 * a cleared one start alike. Unknown numbers are -1, or 0 for bitDepth and level, and every flag
 * is false, so readers can tell "not yet reported" apart from a reported value.
 */
package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status;

/**
 * Audio status of the receiver, as the ?AST reply reports it: the input signal format (codec),
 * input/output sampling rates and bit depth, which input and output channels carry signal, the
 * per-speaker indicators of the status screen and the later extension block (codes, flags H to K,
 * channel output mode, level, enabled). reset() returns every field to "no information".
 */
public final class AvrExtraStatus {
	/** Input signal format (AudioCodec code, also the format row of the listening-mode tables). */
	public int codec;
	/**
	 * Sampling rates as reported; -1 until one is set.
	 */
	public int inputRate;
	public int outputRate;
	/**
	 * 0 until the reply gives a bit depth.
	 */
	public int bitDepth;
	/**
	 * Input channel flags: twelve numbered channels plus LFE, each false until the reply marks it.
	 */
	public boolean inputCh1;
	public boolean inputCh2;
	public boolean inputCh3;
	public boolean inputCh4;
	public boolean inputCh5;
	public boolean inputCh6;
	public boolean inputCh7;
	public boolean inputCh8;
	public boolean inputCh9;
	public boolean inputCh10;
	public boolean inputCh11;
	public boolean inputCh12;
	public boolean inputLfe;
	/**
	 * Three extra input flags, kept apart from the numbered channels.
	 */
	public boolean extraLeft;
	public boolean extraCenter;
	public boolean extraRight;
	/**
	 * Output channel flags, laid out like the input ones: twelve numbered channels plus LFE.
	 */
	public boolean outputCh1;
	public boolean outputCh2;
	public boolean outputCh3;
	public boolean outputCh4;
	public boolean outputCh5;
	public boolean outputCh6;
	public boolean outputCh7;
	public boolean outputCh8;
	public boolean outputCh9;
	public boolean outputCh10;
	public boolean outputCh11;
	public boolean outputCh12;
	public boolean outputLfe;
	/**
	 * Indicators come in Available/Active pairs; the surround and surround back groups use
	 * numbered members, and reset clears each one.
	 */
	public boolean powerAvailable;
	public boolean powerActive;
	public boolean linkAvailable;
	public boolean linkActive;
	public boolean frontWideAvailable;
	public boolean frontWideActive;
	public boolean modeAvailable;
	public boolean modeActive;
	public boolean speakerAvailable;
	public boolean speakerActive;
	public boolean surroundAvailable;
	public boolean surroundActive;
	public boolean frequencyAvailable;
	public boolean frequencyActive;
	public boolean surroundAvailable1;
	public boolean surroundAvailable2;
	public boolean surroundActive1;
	public boolean surroundActive2;
	public boolean surroundBackAvailable1;
	public boolean surroundBackAvailable2;
	public boolean surroundBackAvailable3;
	public boolean surroundBackActive1;
	public boolean surroundBackActive2;
	public boolean surroundBackActive3;
	public boolean frequencyHighLevel;
	/**
	 * Extension codes, -1 until reported.
	 */
	public int code1;
	public int code2;
	public boolean flagH;
	public boolean flagI;
	public boolean flagJ;
	public boolean flagK;
	/**
	 * Never null after reset, because reset sets UNKNOWN in place of the null default.
	 */
	public ChannelOutputMode channelMode;
	public int level;
	public boolean enabled;

	public AvrExtraStatus() {
		reset();
	}

	/**
	 * Assigns each field explicitly, because Java's defaults would leave codec and the rates at 0
	 * and channelMode null instead of the no-information values.
	 */
	public final void reset() {
		this.codec = -1;
		this.inputRate = -1;
		this.outputRate = -1;
		this.bitDepth = 0;
		this.inputCh1 = false;
		this.inputCh2 = false;
		this.inputCh3 = false;
		this.inputCh4 = false;
		this.inputCh5 = false;
		this.inputCh6 = false;
		this.inputCh7 = false;
		this.inputCh8 = false;
		this.inputCh9 = false;
		this.inputCh10 = false;
		this.inputCh11 = false;
		this.inputCh12 = false;
		this.inputLfe = false;
		this.extraLeft = false;
		this.extraCenter = false;
		this.extraRight = false;
		this.outputCh1 = false;
		this.outputCh2 = false;
		this.outputCh3 = false;
		this.outputCh4 = false;
		this.outputCh5 = false;
		this.outputCh6 = false;
		this.outputCh7 = false;
		this.outputCh8 = false;
		this.outputCh9 = false;
		this.outputCh10 = false;
		this.outputCh11 = false;
		this.outputCh12 = false;
		this.outputLfe = false;
		this.powerAvailable = false;
		this.powerActive = false;
		this.linkAvailable = false;
		this.linkActive = false;
		this.frontWideAvailable = false;
		this.frontWideActive = false;
		this.modeAvailable = false;
		this.modeActive = false;
		this.speakerAvailable = false;
		this.speakerActive = false;
		this.surroundAvailable = false;
		this.surroundActive = false;
		this.frequencyAvailable = false;
		this.frequencyActive = false;
		this.surroundAvailable1 = false;
		this.surroundAvailable2 = false;
		this.surroundActive1 = false;
		this.surroundActive2 = false;
		this.surroundBackAvailable1 = false;
		this.surroundBackAvailable2 = false;
		this.surroundBackAvailable3 = false;
		this.surroundBackActive1 = false;
		this.surroundBackActive2 = false;
		this.surroundBackActive3 = false;
		this.frequencyHighLevel = false;
		this.code1 = -1;
		this.code2 = -1;
		this.flagH = false;
		this.flagI = false;
		this.flagJ = false;
		this.flagK = false;
		this.channelMode = ChannelOutputMode.UNKNOWN;
		// Level and enabled fall back to 0 and false, not -1, so they look like a reported value
		// of zero or off.
		this.level = 0;
		this.enabled = false;
	}
}
