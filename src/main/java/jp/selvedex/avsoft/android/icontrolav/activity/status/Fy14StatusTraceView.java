/*
 * Draws named trace nodes and turns taps on them into onTap calls. updateNodePosition stores each
 * position, flipping Y against the view height and keeping the depth. onDraw and onTouchEvent both
 * skip nodes whose depth lies outside -1 to 1. Touch handling is a small state machine: a down on
 * a node selects and records it, and moves re-target the highlight. A release on the same node
 * fires onTap.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;
import java.util.Set;

/**
 * <p>
 * ノードの位置を示す View です。
 * </p>
 */
public class Fy14StatusTraceView extends View {
   /**
    * このビューが含むノードの一覧です。
    */
   public HashMap items = new HashMap();
   /**
    * タッチ操作中かどうかを示します。
    */
   private boolean touching = false;
   /**
    * 最後に押下されたノードを示します。
    */
   private TraceElement pressedNode = null;
   /**
    * 選択状態のノードを示します。
    */
   private TraceElement selectedNode = null;
   /**
    * ビューがアクティブかどうかを示します。
    */
   private boolean active = false;
   /**
    * ヒットテストで用いる矩形です。
    */
   private final RectF hitBounds = new RectF();

   /**
    * <p>
    * 新しい StatusTraceView をインスタンス化します。
    * </p>
    * @param context
    * @param attrs
    */
   public Fy14StatusTraceView(final Context context,
                              final AttributeSet attrs) {
      super(context, attrs);
   }

   /**
    * 選択状態のノードを変化させます。
    * @param node
    */
   private void setSelectedNode(final TraceElement node) {
      // The old node is un-highlighted before the new one is set, so at most one node is
      // highlighted at a time.
      if (this.selectedNode != null) {
         this.selectedNode.setHighlight(this, false);
      }
      this.selectedNode = node;
      if (this.selectedNode != null) {
         this.selectedNode.setHighlight(this, true);
      }
   }

   /**
    * <p>
    * 指定の名前を持つノードの位置を更新します。
    * </p>
    * @param name    ノードの識別名
    * @param value0  ノードのX座標
    * @param value1  ノードのY座標
    * @param value2  ノードの深度情報
    */
   public final void updateNodePosition(final String name,
                                        final float value0,
                                        final float value1,
                                        final float value2) {
      final TraceElement item = (TraceElement) this.items.get(name);
      // Unknown names are ignored, and only a node that actually moved triggers a redraw.
      if (item != null) {
         item.offsets[0] = value0;
         // For example, in an 800-pixel-tall view an input Y of 100 is stored as 700.
         item.offsets[1] = this.getHeight() - value1;
         item.offsets[2] = value2;
         this.invalidate();
      }
   }

   /**
    * <p>
    * このビューにノードを追加します。
    * </p>
    * @param node 追加するノード
    */
   public final void addNode(final TraceElement node) {
      this.items.put(node.getName(), node);
   }

   @Override
   protected void onDraw(final Canvas canvas) {
      final int viewWidth = this.getWidth();
      final int viewHeight = this.getHeight();
      for (final String name : (Set<String>) this.items.keySet()) {
         final TraceElement item = (TraceElement) this.items.get(name);
         // A depth of 1.0 is drawn, while 1.2 or -1.5 is skipped.
         if ((item.offsets[2] <= 1) && (item.offsets[2] >= -1) && item.isVisible()) {
            item.draw(canvas, viewWidth, viewHeight, item.offsets[0], item.offsets[1]);
         }
      }
   }

   @Override
   public boolean onTouchEvent(final MotionEvent event) {

      final int w = this.getWidth();
      final int h = this.getHeight();

      // 操作された座標に一致するノードを検索します。
      TraceElement hit = null;
      // HashMap order is unspecified, so when nodes overlap, which one wins the hit is arbitrary.
      for (final String name : (Set<String>) this.items.keySet()) {
         final TraceElement item = (TraceElement) this.items.get(name);
         // 近景すぎるもの、または遠景すぎるものはヒットテストの対象から外します。
         if ((item.offsets[2] <= 1) && (item.offsets[2] >= -1) && item.isActive()) {
            // The shared hitBounds rectangle is filled by getHitBounds and is only tested when
            // that call returns true.
            if (item.getHitBounds(this.hitBounds, w, item.offsets[0], item.offsets[1])) {
               if (this.hitBounds.contains(event.getX(), event.getY())) {
                  hit = item;
                  break;
               }
            }
         }
      }

      // 状態遷移
      switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
         if (hit != null) {
            this.pressedNode = hit;
            this.touching = true;
            this.setSelectedNode(hit);
         } else {
            this.touching = false;
            // Returning false on a down outside every node declines the gesture, so Android
            // delivers none of its later events here.
            return false;
         }
         break;
      case MotionEvent.ACTION_UP:
         if (!this.touching) {
            return false;
         }
         // The highlight is cleared on every release, whether or not it becomes a tap.
         this.setSelectedNode(null);
         // ノードが存在し、かつ押下されたのと同じノードである場合に OnTap を呼び出します。
         if ((hit == this.pressedNode) && (hit != null)) {
            hit.onTap();
         }
         this.touching = false;
         break;
      case MotionEvent.ACTION_MOVE:
         if (!this.touching) {
            return false;
         }
         this.setSelectedNode(hit);
         if (hit == null) {
            // Sliding off all nodes forgets the pressed node, so sliding back and releasing on it
            // does not tap.
            this.pressedNode = null;
         }
         break;
      case MotionEvent.ACTION_CANCEL:
         this.setSelectedNode(null);
         this.pressedNode = null;
         this.touching = false;
         break;
      default:
         break;
      }

      return true;
   }
}
