/*
 * Translucent red path status item whose model groups a tube mesh and a cap mesh. It starts
 * hidden, and each setStart or setEnd call stores a point and rebuilds both meshes.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import org.calmelin.model.cache.CapMesh;
import org.calmelin.model.cache.RenderNode;
import org.calmelin.model.cache.RenderNodeGroup;
import org.calmelin.model.cache.TubeMesh;

final class StartEndPath extends ShadowedStatusItem {
  private final TubeMesh primary;
  private final CapMesh secondary;
  private float startX, startY;
  private float endX, endY;

  public StartEndPath(final String s, final float[] fs, final TubeMesh m, final CapMesh m2) {
    super(s, fs, 0.0, new RenderNodeGroup(new RenderNode[]{ m, m2 }), null, null);
    this.primary = m;
    this.secondary = m2;
    // With depth writes off and blending on, the path is drawn at alpha 0.15 as a faint overlay
    // that does not occlude later geometry.
    super.getFrontModel().state.depthWrite = false;
    super.getFrontModel().state.blend = true;
    super.getFrontModel().state.color[0] = 1.0f;
    super.getFrontModel().state.color[1] = 0.0f;
    super.getFrontModel().state.color[2] = 0.0f;
    super.getFrontModel().state.color[3] = 0.15f;
    this.primary.buildTexCoords();
    this.secondary.buildTexCoords();
    super.setVisible(false);
  }

  /**
   * Unset coordinates stay 0, so a setStart alone builds toward an end at the origin; the tube
   * uses start Y and end X/Y, and the cap uses start X/Y and end Y.
   */
  public final void setStart(final float[] xy) {
    this.startX = xy[0];
    this.startY = xy[1];
    this.primary.buildVertices(
      this.startY, this.endY,
      this.endX
    );
    this.secondary.buildVertices(
      this.startX, this.startY,
      this.endY
    );
  }

  public final void setEnd(final float[] xy) {
    this.endX = xy[0];
    this.endY = xy[1];
    this.primary.buildVertices(
      this.startY, this.endY,
      this.endX
    );
    this.secondary.buildVertices(
      this.startX, this.startY,
      this.endY
    );
  }
}
