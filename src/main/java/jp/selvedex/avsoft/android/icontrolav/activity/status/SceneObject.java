/*
 * Base for scene items: subclasses draw a frame and an overlay and attach themselves under a scene
 * node. collectObjects lets them add objects to a list, and by default it adds nothing.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import android.opengl.GLSurfaceView;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.calmelin.graphics.math.SceneNode;

abstract class SceneObject {
	public abstract void drawFrame(GLSurfaceView view, GL10 gl);

	public void collectObjects(List target) {
	}

	public abstract void attachToNode(SceneNode sceneNode);

	public abstract void drawOverlay(GLSurfaceView view, GL10 gl);
}
