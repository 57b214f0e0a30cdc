/*
 * One ring of a speaker wave: update turns animation time into an alpha and pushes the ring
 * outward and larger as it fades; it starts hidden until WaveSpeaker shows it.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public final class WaveSegment extends org.calmelin.model.cache.ModelNode implements org.calmelin.graphics.anim.AnimationListener
{
	final WaveSpeaker owner;
	private float centerDistance;

	public WaveSegment(WaveSpeaker ws, String name, org.calmelin.model.cache.RenderNode node)
	{
		super(name, node);
		owner = ws;
		getContext().rotate(Math.PI, 0, 1);
		getContext().setOffsetComponent(1, 0.01f * (float)Math.random());

		org.calmelin.model.cache.RenderState rs = state;
		rs.blend = true;
		rs.lighting = false;
		rs.texEnvMode = GL11.GL_COMBINE;
		rs.combineRgb = GL10.GL_REPLACE;
		rs.rgbSources = new int[] { GL10.GL_TEXTURE };
		rs.rgbOperands = new int[] { GL10.GL_SRC_COLOR };
		rs.combineAlpha = GL10.GL_MODULATE;
		// The combined alpha is constant alpha times texture alpha, so texEnvColor[3] sets
		// opacity, while RGB comes straight from the texture.
		rs.alphaSources = new int[] { GL11.GL_CONSTANT, GL10.GL_TEXTURE, GL11.GL_PRIMARY_COLOR };
		rs.alphaOperands = new int[] {
				GL10.GL_SRC_ALPHA,
				GL10.GL_SRC_ALPHA,
				GL10.GL_SRC_ALPHA};
		rs.texEnvColor[3] = 1.0f;
		
		setVisible(false);
	}

	public final void setCenter(float distance)
	{
		centerDistance = distance;
	}

	@Override
	public final boolean update(float totalTime, boolean seek)
	{
		float alpha;

		// Centre 0.25 at time 0.5 gives alpha 0.5, z offset 1.3 and scale 0.5; the first branch
		// reads the time as one unit later, so centre 0.9 at time 0.2 is read as 1.2 and gives
		// 0.4.
		if (totalTime < centerDistance + 0.5f - 1.0f)
		{
			alpha = (centerDistance + 0.5f - (totalTime + 1)) / 0.5f;
		}
		else if (totalTime >= centerDistance && totalTime < centerDistance + 0.5f)
		{
			alpha = (centerDistance + 0.5f - totalTime) / 0.5f;
		}
		else
		{
			alpha = 0;
		}

		state.texEnvColor[3] = alpha;
		getContext().setOffsetComponent(2, 2f * (1 - alpha) + 0.3f);
		getContext().setUniformScale(0.10f + 0.80f * (1 - alpha));

		return true;
	}
}
