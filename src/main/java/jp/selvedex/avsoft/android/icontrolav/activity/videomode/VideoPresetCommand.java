/*
 * Requests that VideoPresetActivity queues; runPendingCommand sends the head entry.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.videomode;

enum VideoPresetCommand {
	GET_POWER, GET_OPERATION_MODE, GET_VIDEO_MODE_VALIDITY, GET_VIDEO_MODE_PRESET
}
