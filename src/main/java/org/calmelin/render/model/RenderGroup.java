package org.calmelin.render.model;

import org.calmelin.model.cache.RenderNode;
import org.calmelin.model.cache.RenderNodeGroup;

/**
 * Group of alternative nodes of which one, chosen by setLevel, is drawn; level 0 at first.
 */
public final class RenderGroup extends RenderNodeGroup {
	public RenderGroup(RenderNode[] nodes) {
		super(nodes);
		setLevel(0);
	}
}
