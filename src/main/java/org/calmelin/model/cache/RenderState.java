/*
 * Holds fixed-function GL ES settings in public fields and pushes all of them at once in apply.
 * Each call turns every capability on or off explicitly, so no earlier state is left behind.
 * Lighting chooses between sending the material colours and sending one flat colour, and the
 * combine settings are sent only in GL_COMBINE mode. The float arrays are final but their contents
 * can be edited, and apply reads them at call time.
 */
package org.calmelin.model.cache;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11ExtensionPack;

/**
 * <p>Fixed Functionの背景色以外の状態を一度に{@link GL10}に適用するようにまとめたもの。
 * {@link #apply(GL10)}を呼び出すと全ての状態をGLに設定する。
 *
 */
public final class RenderState {
	/**
	 * Index i of each of these four tables names the GL parameter for source or operand i, paired
	 * by index with the caller's arrays.
	 */
	private static final int[] rgbSourceEnums = new int[] {GL11.GL_SRC0_RGB, GL11.GL_SRC1_RGB, GL11.GL_SRC2_RGB};
	private static final int[] alphaSourceEnums = new int[] {GL11.GL_SRC0_ALPHA, GL11.GL_SRC1_ALPHA, GL11.GL_SRC2_ALPHA};
	private static final int[] rgbOperandEnums = new int[] {GL11.GL_OPERAND0_RGB, GL11.GL_OPERAND1_RGB, GL11.GL_OPERAND2_RGB};
	private static final int[] alphaOperandEnums = new int[] {GL11.GL_OPERAND0_ALPHA, GL11.GL_OPERAND1_ALPHA, GL11.GL_OPERAND2_ALPHA};

	/** 背面を隠すならtrue */
	public boolean cullFace = false;
	/** ライトを利用するならtrue */
	public boolean lighting = true;
	/** ディザを利用するならtrue */
	public boolean dither = false;

	/** ブレンドするならtrue */
	public boolean blend = false;
	/** デプスバッファに書き込むならtrue */
	public boolean depthWrite = true;
	/** 法線を正規化するならtrue */
	public boolean normalize = false;
	/** 法線を再スケールするならtrue */
	public boolean rescaleNormal = false;
	/** マルチサンプリングするならtrue */
	public boolean multisample = false;
	/** ブレンド元の計算方法 */
	public int blendSrc = GL10.GL_SRC_ALPHA;
	/** ブレンド先の計算方法 */
	public int blendDst = GL10.GL_ONE_MINUS_SRC_ALPHA;

	/** ブレンド方程式 */
	public int blendEquation = GL11ExtensionPack.GL_FUNC_ADD;
	/** シェーディングモード */
	public int shadeModel = GL10.GL_SMOOTH;
	/** テクスチャに対する環境色機能 */
	public int texEnvMode = GL10.GL_MODULATE;
	/** {@link GL11#GL_COMBINE_RGB} */
	public int combineRgb = GL11.GL_INTERPOLATE;
	/** {@link GL11#GL_COMBINE_ALPHA} */
	public int combineAlpha = GL11.GL_INTERPOLATE;
	/** {@link GL11#GL_SRC0_RGB}~{@link GL11#GL_SRC2_RGB} */
	public int[] rgbSources = null;
	/** {@link GL11#GL_OPERAND0_RGB}~{@link GL11#GL_OPERAND2_RGB} */
	public int[] rgbOperands = null;
	/** {@link GL11#GL_SRC0_ALPHA}~{@link GL11#GL_SRC2_ALPHA} */
	public int[] alphaSources = null;
	/** {@link GL11#GL_OPERAND0_ALPHA}~{@link GL11#GL_OPERAND2_ALPHA} */
	public int[] alphaOperands = null;

	/** line smoothing hint */
	public int lineSmoothHint = GL11.GL_DONT_CARE;
	/** polygon smoothing hint */
	public int polygonSmoothHint = GL11.GL_DONT_CARE;

	/** 鏡面反射の鋭さ(Material) */
	public float shininess = 0.0f;

	/** テクスチャ環境色(Texture) */
	public final float[] texEnvColor = new float[] {0.0f, 0.0f, 0.0f, 0.0f};
	/** 放射光(Material) */
	public final float[] emission = new float[] {0.0f, 0.0f, 0.0f, 1.0f};
	/** 環境色(Material) */
	public final float[] ambient = new float[] {0.2f, 0.2f, 0.2f, 1.0f};
	/** 拡散色(Material) */
	public final float[] diffuse = new float[] {0.8f, 0.8f, 0.8f, 1.0f};
	/** 鏡面反射光(Material) */
	public final float[] specular = new float[] {0.0f, 0.0f, 0.0f, 1.0f};

	/** 材質なし時のポリゴンの色(Lighting off) */
	public final float[] color = new float[] {0.0f, 0.0f, 0.0f, 1.0f};


	/**
	 * Sends source[i] for target[i]; a null source leaves GL's current values untouched.
	 */
	private static void applyCombineArray(GL10 gl, int[] target, int[] source) {
		if (source == null) {
			return;
		}
		// Only the shorter length is used: a two-entry rgbSources sets SRC0 and SRC1 and leaves
		// SRC2 as it was, and entries past the third are ignored.
		final int count = Math.min(target.length, source.length);
		for (int i = 0; i < count; i++) {
			gl.glTexEnvx(GL10.GL_TEXTURE_ENV, target[i], source[i]);
		}
	}


	/** この状態をGLに就職させる */
	public final void apply(GL10 gl) {
		if (cullFace) {
			gl.glEnable(GL10.GL_CULL_FACE);
		} else {
			gl.glDisable(GL10.GL_CULL_FACE);
		}
		if (dither) {
			gl.glEnable(GL10.GL_DITHER);
		} else {
			gl.glDisable(GL10.GL_DITHER);
		}
		// With lighting on, the five material values go to both faces and color is not sent.
		if (lighting) {
			gl.glEnable(GL10.GL_LIGHTING);

			// Lighting
			gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_AMBIENT, ambient, 0);
			gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_DIFFUSE, diffuse, 0);
			gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_SPECULAR, specular, 0);
			gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_EMISSION, emission, 0);
			gl.glMaterialf(GL10.GL_FRONT_AND_BACK, GL10.GL_SHININESS, shininess);
		} else {
			// With lighting off, no materials are sent; color's four entries are red, green, blue
			// and alpha.
			gl.glDisable(GL10.GL_LIGHTING);
			// 色
			gl.glColor4f(color[0], color[1], color[2], color[3]);
		}

		if (blend) {
			gl.glEnable(GL10.GL_BLEND);
			// blendSrc and blendDst are sent only when blending is on.
			gl.glBlendFunc(blendSrc, blendDst);
		} else {
			gl.glDisable(GL10.GL_BLEND);
		}

		gl.glDepthMask(depthWrite);

		// 法線の正規化
		if (normalize) {
			gl.glEnable(GL10.GL_NORMALIZE);
		} else {
			gl.glDisable(GL10.GL_NORMALIZE);
		}
		// 法線の再スケール
		if (rescaleNormal) {
			gl.glEnable(GL10.GL_RESCALE_NORMAL);
		} else {
			gl.glDisable(GL10.GL_RESCALE_NORMAL);
		}
		if (multisample) {
			gl.glEnable(GL10.GL_MULTISAMPLE);
		} else {
			gl.glDisable(GL10.GL_MULTISAMPLE);
		}
		gl.glShadeModel(shadeModel);
		// Texturing is always switched off here, so a textured draw has to turn it on after apply.
		gl.glDisable(GL10.GL_TEXTURE_2D);

		gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, texEnvMode);
		// The environment colour is sent whatever texEnvMode is.
		gl.glTexEnvfv(GL10.GL_TEXTURE_ENV, GL11.GL_TEXTURE_ENV_COLOR, texEnvColor, 0);

		// Combine sources and operands are sent only in combine mode, and a null array among them
		// is skipped.
		if (texEnvMode == GL11.GL_COMBINE) {
			gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL11.GL_COMBINE_RGB, combineRgb);
			gl.glTexEnvx(GL10.GL_TEXTURE_ENV, GL11.GL_COMBINE_ALPHA, combineAlpha);
			applyCombineArray(gl, rgbSourceEnums, rgbSources);
			applyCombineArray(gl, alphaSourceEnums, alphaSources);
			applyCombineArray(gl, rgbOperandEnums, rgbOperands);
			applyCombineArray(gl, alphaOperandEnums, alphaOperands);
		}

		// Both smoothing hints are sent on every call; by default they are GL_DONT_CARE.
		gl.glHint(GL11.GL_LINE_SMOOTH_HINT, lineSmoothHint);
		gl.glHint(GL11.GL_POLYGON_SMOOTH_HINT, polygonSmoothHint);
	}
}
