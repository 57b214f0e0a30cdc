/*
 * GL renderer for the status view. On creation it enables depth testing and has the state build
 * its overlay and then its frame; on resize it updates the viewport. Each frame it reports the
 * frame rate, then draws.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/** Set render info to parent view. */
final class SurfaceRenderer implements GLSurfaceView.Renderer {
  /** private use outer reference. */
  final Fy14StatusView view;

  SurfaceRenderer(final Fy14StatusView v) {
    this.view = v;
  }

  @Override
  public final void onDrawFrame(final GL10 g) {
    FpsListener lf = this.view.listener;
    if(null!=lf) {
      final long time = System.currentTimeMillis();
      // The frame rate comes from the gap since the time kept in lastEventTime; for example,
      // frames 20 ms apart give 1000/20 = 50 fps.
      final float fps = 1000f/(time-this.view.lastEventTime);
      this.view.lastEventTime = time;
      lf.onFpsChanged(fps);
    }
    this.view.state.draw(g);
    return;
  }

  @Override
  public final void onSurfaceChanged(final GL10 g, final int w, final int h) {
    g.glViewport(0, 0, w, h);
    this.view.state.setViewport(w, h);
    return;
  }

  @Override
  public final void onSurfaceCreated(final GL10 g, final EGLConfig c) {
    g.glEnable(GL10.GL_DEPTH_TEST);
    g.glDepthFunc(GL10.GL_LEQUAL);
    this.view.state.updateOverlay(this.view, g);
    this.view.state.updateFrame(this.view, g);
    return;
  }
}
