package jp.selvedex.avsoft.android.icontrolav.activity.status;

import org.calmelin.model.cache.RenderNode;

/**
 * <p>
 * 3D ビューを構成する要素の表示設定オブジェクトです。
 * </p>
 */
final class StatusItem extends ShadowedStatusItem {

   /**
    * <p>
    * インスタンス生成用のメソッドです。
    * </p>
    * @param name          オブジェクトの名前
    * @param coordinates   オブジェクトの座標
    * @param imageOn       有効な状態の描画オブジェクト
    * @param imageOff      無効な状態の描画オブジェクト
    */
   public StatusItem(final String name,
              final float[] coordinates,
              final RenderNode imageOn,
              final RenderNode imageOff) {
      // The third argument is fixed at 0.0 and the last at null. Only the name, coordinates and
      // the two images vary.
      super(name, coordinates, 0.0, imageOn, imageOff, null);
   }

}
