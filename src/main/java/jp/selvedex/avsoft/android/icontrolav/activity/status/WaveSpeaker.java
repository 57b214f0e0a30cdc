/*
 * Shadowed status item that owns up to three wave rings placed at the speaker and turned to face
 * the origin. The rings hang from infoAreaLocal, which attachToNode adds beside the item under the
 * same parent, while infoArea hangs from the front model. Rings show only while the front model is
 * visible, output is enabled and the source is active, and every setter recomputes that.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

class WaveSpeaker extends ShadowedStatusItem
{
	private final org.calmelin.graphics.math.SceneNode infoAreaLocal;
	public final WaveSegment[] waves;

	private boolean sourceActive;
	private boolean outputEnabled;

	public final org.calmelin.graphics.math.SceneNode infoArea;

	public WaveSpeaker(
			String name, float[] pos, double angle,
			org.calmelin.model.cache.RenderNode front, org.calmelin.model.cache.RenderNode shadow,
			org.calmelin.model.cache.RenderNode[] wave,
			float[] symmetry, float[] infoAreaOffset)
	{
		super(name, pos, angle, front, shadow, symmetry);

		infoAreaLocal = new org.calmelin.graphics.math.SceneNode();

		waves = new WaveSegment[3];
		sourceActive = false;
		outputEnabled = false;

		infoArea = new org.calmelin.graphics.math.SceneNode(name + "InfoArea");
		if (infoAreaOffset != null)
		{
			infoArea.getContext().setOffset(infoAreaOffset[0], infoAreaOffset[1], infoAreaOffset[2]);
		}
		getFrontModel().addChild(infoArea);

		infoAreaLocal.getContext().setOffset(pos[0], pos[1], pos[2]);

		// turn the waves towards the listening point at the origin
		float dx = -pos[0];
		float dz = -pos[2];
		// atan2(dx, dz) gives the heading from the speaker to the origin in the x–z plane;
		// SpeakerLeft at (-1.65, 0, -2.36) gives atan2(1.65, 2.36), about 0.61 rad. The angle
		// parameter is reused here after super has already received it.
		angle = Math.atan2(dx, dz);
		infoAreaLocal.getContext().rotate((float) angle, 0, 1);

		// Without a wave model the array keeps three nulls, which updateShadow skips.
		if (wave != null)
		{
			WaveSegment segment;
			for (int i = 0; i < waves.length; i++)
			{
				segment = new WaveSegment(this, name + "Wave#" + i, new org.calmelin.model.cache.WaveEffect(wave));
				waves[i] = segment;
				infoAreaLocal.addChild(segment);
			}
		}
	}

	private void updateShadow()
	{
		boolean enabled = getFrontModel().isVisible() && outputEnabled && sourceActive;
		for (WaveSegment segment : waves)
		{
			if (segment != null)
			{
				segment.setVisible(enabled);
			}
		}
	}

	@Override
	public final void attachToNode(org.calmelin.graphics.math.SceneNode parent)
	{
		super.attachToNode(parent);
		parent.addChild(infoAreaLocal);
	}

	@Override
	public final void setVisible(boolean flag)
	{
		super.setVisible(flag);
		updateShadow();
	}

	public final void setOutputEnabled(boolean active)
	{
		outputEnabled = active;
		updateShadow();
	}

	public final void setSourceActive(boolean active)
	{
		sourceActive = active;
		updateShadow();
	}
}
