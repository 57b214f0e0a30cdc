/*
 * Status item built from one model, with no shadow and no touch area, drawn in GL_REPLACE texture
 * mode.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import javax.microedition.khronos.opengles.GL10;

import org.calmelin.model.cache.RenderNode;

final class PlainStatusItem extends ShadowedStatusItem {
	
	public PlainStatusItem(String name, float[] modelPosition, RenderNode model) {
		super(name, modelPosition, 0.0, model, null, null);
		getFrontModel().state.texEnvMode = GL10.GL_REPLACE;
	}
}
