/*
 * Turns touch gestures on the portal view into scrolling: a press stops any running animation and
 * selects the item under the finger, a drag moves the position directly by a fraction of the
 * width, a quick fling animates about one step, and a tap snaps to the nearest item and reports
 * it. Fling and tap movement go through the view's shared ScrollAnimator.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.portal;

import android.view.GestureDetector;
import android.view.MotionEvent;
import jp.selvedex.avsoft.android.icontrolav.common.AppLog;

final class PortalGestureListener extends GestureDetector.SimpleOnGestureListener
{
    final Fy14PortalView portalView;

    PortalGestureListener( Fy14PortalView view )
    {
        this.portalView = view;
    }

    @Override
    public final boolean onDown( MotionEvent ev )
    {
        AppLog.debug( "iControlAV", "ACTION_DOWN" );
        // Stopping the animator first makes a press freeze any fling or snap in progress.
        portalView.scroller.cancel();
        final int pos = portalView.getIndexAt( ev.getX() );
        final PortalDrawable held = portalView.getItem( pos );
        if( held != null )
        {
            ((PortalItem) held).onSelected( portalView );
        }
        return true;
    }

    @Override
    public final boolean onFling( MotionEvent e1, MotionEvent e2, float velocityX, float velocityY )
    {
        AppLog.debug( "iControlAV", "onFling(" + velocityX + ", " + velocityY + ")" );

        final int direction;
        // Only speeds of at least 400 in either direction count as a fling; 350, for example,
        // gives 0 and the event is left unhandled.
        if( velocityX > 0.0f && velocityX >= 400.0f )
        {
            direction = +1;
        }
        else if( velocityX < 0.0f && velocityX <= -400.0f )
        {
            direction = -1;
        }
        else
        {
            // 速度が遅すぎて大きな移動は不可
            direction = 0;
        }

        if (direction != 0)
        {
            // フリックの始点よりも終点のほうが遠い位置にスクロールする
            final float position = portalView.getPosition();
            final float destination = position + direction;
            // Targets the midpoint between the current position and one step on, then rounds: from
            // 2.3 moving +1 the midpoint is 2.8, giving 3; moving -1 it is 1.8, giving 2.
            final float newPosition = (position + destination) * 0.5f;
            portalView.scroller.animateTo( Math.round(newPosition) );
            return true;    // 処理済み
        }
        else
        {
            return false;   // 未処理
        }
    }

    @Override
    public final boolean onScroll( MotionEvent e1, MotionEvent e2, float distanceX, float distanceY )
    {
        AppLog.debug( "iControlAV", "onScroll" );

        // distanceX runs opposite to the finger, so it is negated; with drag scale 1 and width
        // 500, a 100 px move to the right gives +0.2.
        final float diff = (-distanceX) * portalView.getDragScale() / portalView.getWidth();
        portalView.scrollBy( diff );
        portalView.notifyScrolled( true );

        return true;
    }

    @Override
    public final boolean onSingleTapUp( MotionEvent ev )
    {
        // Snapping before reading the index lets a tap settle any partial scroll on a whole item.
        portalView.scroller.snapToNearest();
        AppLog.debug( "iControlAV", "onSingleTapup" );

        final int index = portalView.getIndexAt( ev.getX() );
        final PortalDrawable selected = portalView.getItem( index );

        if( selected instanceof PortalItem )
        {
            if( selected != null )
            {
                ((PortalItem) selected).onTap();
            }
        }

        // The listener receives the tapped index even when no item exists there.
        if (portalView.scrollListener != null)
        {
            portalView.scrollListener.onItemSelected( portalView, index );
        }

        return true;
    }
}
