/*
 * Contract for anything the portal view paints into a given rectangle for a list index.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.portal;

import android.graphics.Canvas;

/**
 * ポータルビューで画像を表すインターフェース
 */
public interface PortalDrawable
{
    void draw( Fy14PortalViewBase view, Canvas canvas, float x, float y, float width, float height, int index );
}
