package jp.selvedex.avsoft.android.icontrolav.activity.status;

import org.calmelin.model.cache.RenderNode;

final class HighlightStatusItem extends ShadowedStatusItem {
	
	/**
	 * コンストラクタで生成時に、モデル位置、モデルの指定を行う
	 * @param name インスタンス名
	 * @param modelPosition モデル位置
	 * @param front 正面のモデル
	 */
	public HighlightStatusItem(String name, float[] modelPosition, RenderNode front) {
		// No shadow and no rotation; the touch area is offset by (0.2, 1, 0).
		super(name, modelPosition, 0.0, front, null, new float[] {0.2f, 1, 0});
	}
}
