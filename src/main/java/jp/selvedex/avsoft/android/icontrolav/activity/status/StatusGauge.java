package jp.selvedex.avsoft.android.icontrolav.activity.status;

import org.calmelin.model.cache.RenderNode;

/** Status item built from a single render node. */
final class StatusGauge extends ShadowedStatusItem {

  /**
   * Only the name, colors and node vary. The number and the trailing array are the same for every
   * gauge, and no second node is given.
   */
  public StatusGauge(final String name, final float[] colors, final RenderNode n) {
    super(name, colors, 0.0, n, null, new float[]{ 0.5f, 0.2f, 0.0f });
  }
}
