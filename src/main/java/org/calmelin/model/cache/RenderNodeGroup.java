/*
 * Forwards drawing, GL resource handling and picking from one node to an array of child nodes,
 * skipping null entries. The level, -1 until setLevel changes it, chooses between drawing every
 * child and drawing one. prepare and release always reach every child, so changing the level needs
 * no reload.
 */
package org.calmelin.model.cache;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.opengles.GL10;

import org.calmelin.graphics.math.Shape;
import org.calmelin.graphics.math.ShapeGroup;

/**
 * Several nodes handled as one. With level -1 every node is drawn; otherwise only the node at
 * that index (nothing when it is null). All nodes are prepared and released.
 */
public class RenderNodeGroup extends RenderNode {
	private final RenderNode[] nodes;
	private int level = -1;

	public RenderNodeGroup(RenderNode[] nodes) {
		this.nodes = nodes;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	@Override
	public final void draw(GL10 gl) {
		super.draw(gl);
		// Any negative level draws every child; a level past the end draws nothing, as a null
		// entry does.
		if (level < 0) {
			for (RenderNode node : nodes) {
				if (node != null) {
					node.draw(gl);
				}
			}
		} else if (level < nodes.length && nodes[level] != null) {
			nodes[level].draw(gl);
		}
	}

	@Override
	public final void prepare(GL10 gl, GLSurfaceView view) {
		for (RenderNode node : nodes) {
			if (node != null) {
				node.prepare(gl, view);
			}
		}
	}

	@Override
	public final void release(GL10 gl, GLSurfaceView view) {
		for (RenderNode node : nodes) {
			if (node != null) {
				node.release(gl, view);
			}
		}
	}

	@Override
	public final Shape getBoundingGeometry() {
		if (level >= 0) {
			return level < nodes.length && nodes[level] != null ? nodes[level].getBoundingGeometry() : null;
		}
		// The pick shape with all children is a ShapeGroup of each child's non-null shape, or null
		// when no child has one.
		ShapeGroup group = new ShapeGroup();
		for (RenderNode node : nodes) {
			Shape shape = node != null ? node.getBoundingGeometry() : null;
			if (shape != null) {
				group.children.add(shape);
			}
		}
		return group.children.isEmpty() ? null : group;
	}
}
