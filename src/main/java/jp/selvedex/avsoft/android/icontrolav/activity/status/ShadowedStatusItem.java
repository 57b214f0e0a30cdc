/*
 * Scene item built on one SceneNode, placed at modelPosition and rotated by baseAngle, which holds
 * an optional front model, an optional shadow model and an optional touch-area node. The front is
 * drawn unlit in GL_REPLACE mode at half alpha. setFading hooks an ItemFadeListener onto an
 * Animator to drive that alpha, and unhooking it restores 0.5. The shadow is visible only while
 * the item is enabled and the front exists and is visible; setVisible and setEnabled recompute
 * this. setOutline switches the front between plain replace and a texture-combine interpolation.
 */
package jp.selvedex.avsoft.android.icontrolav.activity.status;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import org.calmelin.graphics.anim.AnimationListener;
import org.calmelin.graphics.anim.Animator;
import org.calmelin.graphics.math.SceneNode;
import org.calmelin.model.cache.ModelNode;
import org.calmelin.model.cache.RenderNode;
import org.calmelin.model.cache.RenderState;

/**
 * 影のモデルを追加できる表示クラス
 */
class ShadowedStatusItem extends SceneObject {
	private final double angle;
	private final SceneNode node;
	private ModelNode frontModel, shadowModel;
	private SceneNode touchArea;
	private boolean enabled;
	private final float[] position;
	private final AnimationListener alphaListener;

	/**
	 * 正面のモデルと影のモデル、タッチ領域の位置を指定して生成する。
	 * @param name 名前
	 * @param modelPosition 位置
	 * @param baseAngle 回転角度
	 * @param front 正面のモデル
	 * @param shadow 影のモデル
	 * @param touchPosition タッチ領域指定
	 */
	public ShadowedStatusItem(String name, float[] modelPosition, double baseAngle, RenderNode front, RenderNode shadow, float[] touchPosition) {
		node = new SceneNode();
		enabled = true;

		// One listener per item, so that setFading adds and later removes the same instance.
		alphaListener = new ItemFadeListener(this);

		this.position = modelPosition;
		angle = baseAngle;

		frontModel = front != null ? new ModelNode(name, front) : null;
		// The shadow model is named by the item name followed by "Shadow".
		shadowModel = shadow != null ? new ModelNode(new StringBuilder().append(name).append("Shadow").toString(), shadow) : null;

		node.setUserData(this);
		node.getContext().setOffset(modelPosition[0], modelPosition[1], modelPosition[2]);
		node.getContext().rotate(baseAngle, 0, 1);

		if (null != frontModel) {
			node.addChild(frontModel);

			frontModel.state.texEnvMode = GL10.GL_REPLACE;
			frontModel.state.lighting = false;
			// Half alpha is the resting value, the same value setFading(false) restores.
			frontModel.state.texEnvColor[3] = 0.5f;
			frontModel.setUserData(this);
		}
		if (null != shadowModel) {
			node.addChild(shadowModel);

			shadowModel.setUserData(this);

			shadowModel.state.texEnvMode = GL10.GL_REPLACE;
			shadowModel.state.lighting = false;
			shadowModel.state.blend = true;
		}

		if (null != touchPosition) {
			// The touch-area node is named by the item name followed by "TouchArea", and its
			// offset is relative to the item node.
			touchArea = new SceneNode(new StringBuilder().append(name).append("TouchArea").toString());
			touchArea.getContext().setOffset(touchPosition[0], touchPosition[1], touchPosition[2]);

			node.addChild(touchArea);
		}
	}

	private void updateShadow() {
		if (null != shadowModel) {
			// For example, an enabled item whose front is hidden also hides its shadow.
			shadowModel.setVisible(enabled && frontModel != null && frontModel.isVisible());
		}
	}

	protected final ModelNode getFrontModel() {
		return frontModel;
	}

	public final void setColor(float r, float g, float b) {
		// Writes into the front model's color array, so a front model must exist; alpha is always
		// set to 1.
		float[] color = frontModel.state.color;
		color[0] = r;
		color[1] = g;
		color[2] = b;
		color[3] = 1.0f;
	}

	@Override
	public final void drawFrame(GLSurfaceView v, GL10 gl) {
		if (frontModel != null) {
			// The front is drawn before the shadow.
			frontModel.draw(gl, v);
		}
		if (shadowModel != null) {
			shadowModel.draw(gl, v);
		}
	}

	/**
	 * The enabled parameter here only adds or removes the fade listener; it does not change the
	 * item's enabled field.
	 */
	public final void setFading(Animator owner, boolean enabled) {
		if (enabled) {
			owner.addListener(alphaListener);
		} else {
			owner.removeListener(alphaListener);
			// Restoring 0.5 keeps the front from staying at the last alpha the listener set.
			frontModel.state.texEnvColor[3] = 0.5f;
		}
	}

	@Override
	public void attachToNode(SceneNode root) {
		root.addChild(node);
	}

	public void setVisible(boolean state) {
		// The shadow is recomputed after each visibility change so that it follows the front.
		if (frontModel != null) {
			frontModel.setVisible(state);
		}
		updateShadow();
	}

	protected final ModelNode getShadowModel() {
		return shadowModel;
	}

	@Override
	public final void drawOverlay(GLSurfaceView v, GL10 gl) {
		if (frontModel != null) {
			frontModel.drawOverlay(gl, v);
		}
		if (shadowModel != null) {
			shadowModel.drawOverlay(gl, v);
		}
	}

	public final SceneNode getTouchArea() {
		return touchArea;
	}

	public final void setEnabled(boolean enable) {
		enabled = enable;
		updateShadow();
	}

	public final void setOutline(boolean enable) {
	
		final RenderState item = frontModel.state;
	
		if (!enable) {
			item.texEnvMode = GL11.GL_REPLACE;
		} else {
			// GL_INTERPOLATE gives texture times constant alpha plus primary color times one minus
			// that alpha, so the constant color's alpha sets the blend, while alpha comes from the
			// texture alone.
			item.texEnvMode = GL11.GL_COMBINE;
			item.combineRgb = GL11.GL_INTERPOLATE;
	
			item.rgbSources = new int[] { GL11.GL_TEXTURE, GL11.GL_PRIMARY_COLOR, GL11.GL_CONSTANT };
			item.rgbOperands = new int[] { GL11.GL_SRC_COLOR, GL11.GL_SRC_COLOR, GL11.GL_SRC_ALPHA };
	
			item.combineAlpha = GL11.GL_REPLACE;
			item.alphaSources = new int[] { GL11.GL_TEXTURE };
			item.alphaOperands = new int[] { GL11.GL_SRC_ALPHA };
		}
	}
}
