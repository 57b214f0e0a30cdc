/*
 * Forwards CameraScene's onCameraReached to StatusWorld's listener, reading the field per call so
 * a listener set after construction still gets it.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

final class StatusWorldBridge extends CameraScene
{
	final StatusWorld statusWorld;

	StatusWorldBridge(StatusWorld statusWorld)
	{
		this.statusWorld = statusWorld;
	}

	@Override
	protected final void onCameraReached(String name, boolean immediate)
	{
		if (statusWorld.listener != null)
		{
			statusWorld.listener.onCameraReached(name, immediate);
		}
	}
}
