/*
 * Key touch handler for the playback panel: isBlocked sets the view's background level from the
 * panel's key level, onRetrigger resets it to 0, and onRelease forwards to the panel's key click
 * listener.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.content.Context;
import android.view.View;

final class VolumeKeyTouchHandler
  extends AnimatedTouchHandler
{
  final PlaybackPanel owner;
  
  VolumeKeyTouchHandler(PlaybackPanel paramPlaybackPanel, Context paramContext, View paramView, int paramInt)
  {
    super(paramPlaybackPanel, paramContext, paramView, paramInt);
    this.owner = paramPlaybackPanel;
  }
  
  @Override
  protected final boolean isBlocked(AnimatedTouchHandler paramTouchHandlerGroup)
  {
    // The level is read from the panel on each call, and the method always returns true.
    paramTouchHandlerGroup.getView().getBackground().setLevel(owner.getKeyLevel());
    return true;
  }
  
  @Override
  protected final void onRelease(View paramView)
  {
    owner.keyClickListener.onClick(paramView);
  }
  
  @Override
  protected final void onRetrigger(AnimatedTouchHandler paramTouchHandlerGroup)
  {
    paramTouchHandlerGroup.getView().getBackground().setLevel(0);
  }
}
