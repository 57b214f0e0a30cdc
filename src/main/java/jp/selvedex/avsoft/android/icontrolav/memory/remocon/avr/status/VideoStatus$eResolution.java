package jp.selvedex.avsoft.android.icontrolav.memory.remocon.avr.status;

/** 1 個の映像解像度を表します。 */
public enum VideoStatus$eResolution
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
