/*
 * Shadowed status item at angle 0 with a fixed {0.2, 0.2, 0} vector, whose front model is drawn
 * with lighting on.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

final class ListeningPoint extends ShadowedStatusItem
{
	public ListeningPoint(
			String name,
			float[] pos,
			org.calmelin.model.cache.RenderNode front,
			org.calmelin.model.cache.RenderNode shadow)
	{
		super(name, pos, 0.00, front, shadow, new float[] { 0.20f, 0.20f, 0.00f });

		getFrontModel().state.lighting = true;
	}
}
