/*
 * Status queries that the finger EQ screen queues; each one maps to a single connectionManager
 * request.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.emphasis;

enum eCommandGet {
	GET_POWER, GET_FINGER_EQ;
}
