/*
 * Names each status request that ControlActivity queues in pendingCommands and matches to its
 * answer in dispatchNextCommand.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.control;

enum eCommandGet
{
		GET_TARGET_INFO,
		GET_POWER_MAIN,
		GET_POWER_ZONE2,
		GET_POWER_ZONE3,
		GET_POWER_ZONE4,
		GET_VOLUME_MAIN,
		GET_VOLUME_ZONE2,
		GET_VOLUME_ZONE3,
		GET_MUTE_MAIN,
		GET_MUTE_ZONE2,
		GET_MUTE_ZONE3,
		GET_OPERATION_MODE,
		GET_AUDIO_VALIDITY,
		GET_STANDBY_THROUGH;
}
