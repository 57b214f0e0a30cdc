/*
 * Animation listener that moves a vector target and a rotation together: translate sets pose's
 * target, setMatrix feeds the rotation source, and update advances both.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

final class CameraController implements org.calmelin.graphics.anim.AnimationListener, org.calmelin.graphics.math.Transformable
{
	private final org.calmelin.graphics.math.VectorLerp pose;
	private final org.calmelin.graphics.math.SlerpRotation transform;

	CameraController()
	{
		pose = new org.calmelin.graphics.math.VectorLerp((byte) 0);
		transform = new org.calmelin.graphics.math.SlerpRotation();
	}

	@Override
	public final void translate(float x, float y, float z)
	{
		pose.to[0] = x;
		pose.to[1] = y;
		pose.to[2] = z;
	}

	@Override
	public final void setMatrix(float[] m)
	{
		transform.setSourceMatrix(m);
	}

	@Override
	public final org.calmelin.graphics.math.Matrix2 getTransform()
	{
		return transform.getTransform();
	}

	@Override
	public final org.calmelin.graphics.math.Vector4 getVector()
	{
		return pose.getVector();
	}

	@Override
	public final boolean update(float time, boolean seek)
	{
		boolean dirty = pose.update(time, seek);
		// The |= form runs transform.update even when pose already changed, so both always
		// advance, and the result is true if either changed; currentTime comes from pose alone.
		dirty |= transform.update(time, seek);
		return dirty;
	}

	@Override
	public final long currentTime()
	{
		return pose.currentTime();
	}
}
