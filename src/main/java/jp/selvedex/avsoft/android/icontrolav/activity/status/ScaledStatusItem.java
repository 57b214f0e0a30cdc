/*
 * Wave speaker whose front and shadow are RenderGroups built from arrays of nodes. setLevel passes
 * the level to each group that exists and scales it uniformly, to 0.8 at level 3 and to 1.0
 * otherwise. It returns this so that calls can be chained.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import org.calmelin.render.model.RenderGroup;
import org.calmelin.model.cache.RenderNode;

/**
 * レベルに応じて正面と影の表示を切り替えるクラス
 */
final class ScaledStatusItem extends WaveSpeaker{
	public ScaledStatusItem(String name, float[] position, double rotation, RenderNode[] front, RenderNode[] shadow, RenderNode[] back, float[] frontTouch, float[] backTouch) {
		super(name, position, rotation, new RenderGroup(front), new RenderGroup(shadow), back, frontTouch, backTouch);
	}

	/**
	 * レベル設定を行う(3のときは0.8、それ以外は1.0を適用する)
	 */
	public final ScaledStatusItem setLevel(int level) {
		// A missing front or shadow model is skipped, so the other one still gets the level.
		if (getFrontModel() != null) {
			((RenderGroup) getFrontModel().node).setLevel(level);
			final float factor = level == 3 ? 0.8f : 1.0f;
			getFrontModel().getContext().setUniformScale(factor);
		}
		if (getShadowModel() != null) {
			((RenderGroup) getShadowModel().node).setLevel(level);
			final float factor = level == 3 ? 0.8f : 1.0f;
			getShadowModel().getContext().setUniformScale(factor);
		}

		return this;
	}
}
