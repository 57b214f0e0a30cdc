/*
 * Animates the portal view's position toward a whole-number destination by reposting itself on the
 * view's message queue. animateTo records the start time, the start position and a speed of
 * flingRatio toward the target; each run computes the position from elapsed time, then either
 * stops exactly on the target, snaps to the nearest item if the motion no longer heads toward it,
 * or posts the next frame. Every entry point removes earlier callbacks first, so at most one run
 * is pending.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.portal;

import jp.selvedex.avsoft.android.icontrolav.common.AppLog;

public final class ScrollAnimator implements Runnable
{
    final Fy14PortalView portalView;

    /**
     * 加速開始時刻
     */
    private long startTime;

    /**
     * 加速開始位置
     */
    private float startPosition;

    /**
     * 加速完了位置
     */
    private int destination;

    /**
     * 加速開始時の速度
     */
    private float velocity;

    /**
     * 加速度
     */
    private float acceleration;

    public ScrollAnimator(Fy14PortalView portalView)
    {
        this.portalView = portalView;
    }

    final void snapToNearest()
    {
        animateTo( Math.round(portalView.getPosition()) );
    }

    final void animateTo( int destination )
    {
        // Speed is in position units per millisecond; a target equal to the current position gets
        // a positive speed.
        final float velocity = (destination < portalView.getPosition()) ? -portalView.flingRatio : +portalView.flingRatio;
        portalView.removeCallbacks( this );

        startTime = System.currentTimeMillis();
        startPosition = portalView.getPosition();
        this.destination = destination;
        this.velocity = velocity;
        // With zero acceleration the position changes linearly with time.
        this.acceleration = 0.0f;
        portalView.post( this );
        AppLog.debug( "iControlAV", "requestStart: pos=" + startPosition + " dest=" + this.destination + " vel=" + velocity + " acc=0.0" );
    }

    final void cancel()
    {
        portalView.removeCallbacks( this );
    }

    @Override
    public final void run()
    {
        portalView.removeCallbacks( this );

        long nowTime = System.currentTimeMillis();
        long time = nowTime - startTime;

        // Example: start 2.0, speed 0.004 and 150 ms elapsed give 2.6.
        final float currentPosition = startPosition + velocity * time + 0.5f * acceleration * time * time;

        // Reached once the current position meets or passes the destination in the direction of
        // travel; setting it exactly removes overshoot, and notifyScrolled(false) marks the end.
        if ( ( startPosition <= destination && destination <= currentPosition )
                || ( destination <= startPosition && currentPosition <= destination ) )
        {
            // 目的地に達したので減速完了
            portalView.setPosition( destination );
            portalView.notifyScrolled( false );
        }
        else
        {
            final float v = velocity + acceleration * time;

            // If the speed no longer points toward the destination, the motion stops here and
            // snaps to the nearest whole position.
            if ( (destination - startPosition) * v <= 0.0f )
            {
                // 目的地を追い抜いたので減速完了
                portalView.setPosition( currentPosition );
                portalView.notifyScrolled( true );
                snapToNearest();
            }
            else
            {
                // 移動を継続する
                portalView.postDelayed(this, Math.round(1000.0f / portalView.frameRate));
                portalView.setPosition(currentPosition);
                portalView.notifyScrolled( true );
            }
        }
    }
}
