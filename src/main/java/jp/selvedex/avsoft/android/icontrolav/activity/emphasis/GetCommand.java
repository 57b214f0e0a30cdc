/*
 * Status requests the emphasis screen queues and sends one at a time.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.emphasis;

enum GetCommand {
    GET_POWER,
    GET_BALANCE,
    GET_FINGER_EQ,
}
