package org.calmelin.model.cache;

import android.content.res.Resources;

import javax.microedition.khronos.opengles.GL10;

/**
 * OpenGL ESを適用され描画に使用されるアセット
 *
 */
public interface GlAsset {

	/** コンテキストに就職させる */
	void load(GL10 gl, Resources resources);

	/** コンテキストへのリンクを廃棄する */
	void release(GL10 gl);

	/** このアセットを描画する */
	void draw(GL10 gl);
}
