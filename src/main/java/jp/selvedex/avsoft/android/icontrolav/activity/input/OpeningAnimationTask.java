/*
 * Deferred task that starts the playback panel's opening animation, and does nothing if the
 * panel's context or base panel has been cleared by then.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.input;

final class OpeningAnimationTask
  implements Runnable
{
  final PlaybackPanel owner;
  
  OpeningAnimationTask(PlaybackPanel paramPlaybackPanel)
  {
    owner = paramPlaybackPanel;
  }
  
  @Override
  public final void run()
  {
    if ((owner.context != null) && (owner.playBasePanel != null)) {
      owner.startOpeningAnimation(owner.context, owner.playBasePanel);
    }
  }
}
