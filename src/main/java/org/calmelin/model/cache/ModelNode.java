package org.calmelin.model.cache;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.opengles.GL10;

import org.calmelin.graphics.math.SceneNode;
import org.calmelin.graphics.math.Shape;

/**
 * Scene node that draws a {@link RenderNode} with its own {@link RenderState}.
 */
public class ModelNode extends SceneNode {
	/** GL state applied before the node is drawn. */
	public final RenderState state = new RenderState();
	/** The mesh drawn by this node. */
	public final RenderNode node;
	private boolean visible = true;

	public ModelNode(String name, RenderNode node) {
		super(name);
		this.node = node;
	}

	public final void setVisible(boolean visible) {
		this.visible = visible;
	}

	public final boolean isVisible() {
		return visible;
	}

	/** Draws the mesh with this node's state; a hidden node draws nothing. */
	public final void render(GL10 gl) {
		if (visible && node != null) {
			state.apply(gl);
			node.draw(gl);
		}
	}

	/** Loads the mesh's GL resources. */
	public final void draw(GL10 gl, GLSurfaceView view) {
		if (node != null) {
			node.prepare(gl, view);
		}
	}

	/** Frees the mesh's GL resources. */
	public final void drawOverlay(GL10 gl, GLSurfaceView view) {
		if (node != null) {
			node.release(gl, view);
		}
	}

	@Override
	public final Shape getRenderCommand() {
		return node != null ? node.getBoundingGeometry() : null;
	}
}
