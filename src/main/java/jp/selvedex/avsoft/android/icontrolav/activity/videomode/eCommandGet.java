package jp.selvedex.avsoft.android.icontrolav.activity.videomode;

/**
 * Queries sent one at a time by the video mode screen. The first three are foreground checks
 * queued before the item reads.
 */
enum eCommandGet
{
	/* Foreground */
	GET_POWER,
	GET_OPERATION_MODE,
	GET_VIDEO_MODE_VALIDITY,
	/* Converter */
	GET_VIDEO_MODE_CONVERTER,
	/* Resolution */
	GET_VIDEO_MODE_RESOLUTION,
	/* Pure Cinema for Progressive */
	GET_VIDEO_MODE_PURE_CINEMA,
	/* Progressive Motion */
	GET_VIDEO_MODE_PROGRE_MOTION,
	/* Stream Smoother */
	GET_VIDEO_MODE_STREAM_SMOOTHER,
	GET_VIDEO_MODE_VIDEO_PRESET	/* Video Preset */;
	private eCommandGet()
	{
	}
}
