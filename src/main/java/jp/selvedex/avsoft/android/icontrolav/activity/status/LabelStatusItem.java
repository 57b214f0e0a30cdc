package jp.selvedex.avsoft.android.icontrolav.activity.status;

import org.calmelin.model.cache.RenderNode;

final class LabelStatusItem extends WaveSpeaker {

	/**
	 * モデル位置、正面と影のモデルを指定して生成する
	 * @param name インスタンスの名前
	 * @param modelPosition モデル位置指定
	 * @param front 正面のモデル
	 * @param shadow 影のモデル
	 */
	public LabelStatusItem(String name, float[] modelPosition, RenderNode front, RenderNode shadow, RenderNode[] selection) {
		// Rotation is fixed at 0. The last argument is the only offset given, (0, 0.2, 0), and the
		// argument before it is null.
		super(name, modelPosition, 0.0, front, shadow, selection, null, new float[] { 0, 0.2f, 0 });
	}
}
