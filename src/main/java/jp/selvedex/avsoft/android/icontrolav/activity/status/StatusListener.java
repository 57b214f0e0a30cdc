/*
 * Receives traced-model projected positions from StatusWorld.draw and camera-arrival notices from
 * StatusWorldBridge.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

public interface StatusListener
{
	public void onModelPosition(String s, float f, float f1, float f2);

	public void onCameraReached(String cameraName, boolean immediate);
}
