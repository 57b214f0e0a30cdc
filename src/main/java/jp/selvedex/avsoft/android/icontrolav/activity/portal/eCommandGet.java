/*
 * Status queries that Fy14PortalActivity queues, sends one at a time and matches against replies.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.portal;

enum eCommandGet {
    GET_HDMI_OUT_ASSIGN,
    GET_STANDBY_THROUGH,
    GET_POWER_MAIN,
    GET_POWER_ZONE2,
    GET_POWER_ZONE3,
    GET_POWER_ZONE4
}
