/*
 * Deferred task that builds and starts the animation group for the playback panel's first key,
 * using the context and view captured when it was constructed.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

import android.content.Context;
import android.view.View;

import jp.selvedex.avsoft.android.icontrolav.common.ViewAnimationGroup;

final class SetupIconRunnable
  implements Runnable
{
  final PlaybackPanel owner;
  private final Context context;
  private final View view;
  
  SetupIconRunnable(PlaybackPanel paramPlaybackPanel, Context paramContext, View paramView)
  {
    this.owner = paramPlaybackPanel;
    this.context = paramContext;
    this.view = paramView;
  }
  
  @Override
  public final void run()
  {
    // Skipped once the key holder array has been cleared; only slot 0 is filled, using the first
    // key view id.
    if (owner.keyHolders != null)
    {
      owner.keyHolders[0] = new ViewAnimationGroup(context, view, new LevelBackgroundButton(owner, owner.keyViewIds[0], false));
      owner.keyHolders[0].start();
    }
  }
}
