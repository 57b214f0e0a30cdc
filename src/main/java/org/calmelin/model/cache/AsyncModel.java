/*
 * Loads a Wavefront model off the render thread and draws it once it is ready. prepare starts a
 * FutureTask running ModelLoader on a new thread. Later prepare, draw and getModel calls poll that
 * future with a zero timeout, so the GL thread never waits. When loading ends, ModelLoader queues
 * an ApplyTask on the view, which loads textures through applyTextures, where textureOverrides can
 * replace any texture by name. release cancels the load, frees the textures and clears the cached
 * model, so the next prepare starts over.
 */
package org.calmelin.model.cache;

import android.content.res.Resources;
import android.opengl.GLSurfaceView;

import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.microedition.khronos.opengles.GL10;

import org.calmelin.graphics.math.Shape;
import org.calmelin.graphics.wavefront.WavefrontObj;

/**
 * 3Dモデルを非同期でロード・使用するローダー
 *
 */
public final class AsyncModel extends RenderNode {

	/**
	 * Cached load result; once it is set, the future is no longer polled.
	 */
	private LoadedModel model;
	private String basePath;

	private String fileName;

	/**
	 * Null until the first loadModel call and again after release; ApplyTask reads it to see
	 * whether the load was cancelled.
	 */
	Future loadTask = null;

	private boolean useMaterialColors = false;

	/**
	 * Shared with the caller and written back by applyTextures, so after that call both maps hold
	 * the same texture objects.
	 */
	private final Map textureOverrides;

	/**
	 * コンストラクタ
	 *
	 * @param basePath モデル関連ファイルが存在するベースパス
	 * @param fileName メインのモデルファイル名
	 * @param textureOverrides テクスチャ画像のファイル名を上書きした場合のテクスチャ情報
	 */
	public AsyncModel(
			String basePath,
			String fileName,
			Map textureOverrides) {
		this(basePath, fileName, textureOverrides, (byte) 0);
	}

	public AsyncModel(
			String basePath,
			String fileName,
			Map textureOverrides,
			byte usePair) {
		this.basePath = basePath;
		this.fileName = fileName;
		// With this set, draw sends each face's material colours to GL.
		this.useMaterialColors = true;
		this.textureOverrides = textureOverrides;

	}

	private LoadedModel getModel() {
		if (model != null) {
			return model;
		}
		if (loadTask == null) {
			return null;
		}
		try {
			// A zero wait turns get into a poll: a TimeoutException means the load is still
			// running.
			model = (LoadedModel) loadTask.get(0, TimeUnit.MILLISECONDS);
		} catch (TimeoutException e) {
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return model;
	}

	void applyTextures(GL10 gl, Resources resources) {
		LoadedModel model = getModel();
		if (model == null || model.textures == null) {
			return;
		}
		if (textureOverrides == null) {
			for (Object element : model.textures.keySet()) {
				String name = (String) element;
				GlAsset texture = (GlAsset) model.textures.get(name);
				texture.load(gl, resources);
			}
		} else {
			for (Object key : model.textures.keySet()) {
				String name = (String) key;
				GlAsset texture = (GlAsset) textureOverrides.get(name);
				if (texture == null) {
					texture = (GlAsset) model.textures.get(name);
				}
				// The key already exists, so this put only swaps the value and does not disturb
				// the keySet iteration. Example: with overrides {a.png→X}, a.png maps to X in both
				// maps, and b.png's own texture is copied into overrides.
				model.textures.put(name, texture);
				textureOverrides.put(name, texture);
				if (texture != null) {
					texture.load(gl, resources);
				}
			}
		}
	}

	private LoadedModel loadModel(GL10 gl, GLSurfaceView view) {
		if (model != null) {
			return model;
		}
		if (loadTask == null) {
			// The callback is built with this GL and view; ModelLoader later queues it on the
			// view's thread.
			Runnable onLoaded = new ApplyTask(this, gl, view);
			ModelLoader modelLoader = new ModelLoader(
					view,
					basePath,
					fileName,
					onLoaded);
			FutureTask task = new FutureTask(modelLoader);
			new Thread(task).start();
			loadTask = task;
			// The first call only starts loading, so nothing is ready to draw yet.
			return null;
		}
		try {
			model = (LoadedModel) loadTask.get(0, TimeUnit.MILLISECONDS);
		} catch (TimeoutException e) {
			return null;
		} catch (Exception ex) {
			return null;
		}
		if (model == null) {
			return null;
		}
		applyTextures(gl, view.getContext().getResources());
		return model;
	}

	@Override
	public final void draw(GL10 gl) {
		super.draw(gl);
		LoadedModel model = getModel();
		if (model == null || model.mesh == null) {
			return;
		}
		// ポリゴンごと
		for (Object element : model.mesh.mContextList) {
			WavefrontObj.Context context = (WavefrontObj.Context) element;
			if (context instanceof WavefrontObj.FaceContext) {
				WavefrontObj.FaceContext fcontext = (WavefrontObj.FaceContext) context;
				GlAsset texture = null;
				if (null != fcontext.material) {
					// モデルデータに従ったテクスチャとマテリアル
					texture = (GlAsset) model.textures.get(fcontext.material.map_Kd.filename);
					if (useMaterialColors == true) {
						if (fcontext.material.Ka != null) {
							gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_AMBIENT, fcontext.material.Ka, 0);
						}
						if (fcontext.material.Kd != null) {
							gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_DIFFUSE, fcontext.material.Kd, 0);
						}
						if (fcontext.material.Ks != null) {
							gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_SPECULAR, fcontext.material.Ks, 0);
						}
						gl.glMaterialf(GL10.GL_FRONT_AND_BACK, GL10.GL_SHININESS, fcontext.material.Ns);
					}
				}

				applyTexCoords(gl, fcontext.getTexCoordPointer(), texture);
				applyNormals(gl, fcontext.getNormalPointer());
				applyVertices(gl, fcontext.getVertexPointer());

				gl.glDrawArrays(GL10.GL_TRIANGLES, 0, fcontext.getSize());
			}
		}
	}

	@Override
	public final void prepare(GL10 gl, GLSurfaceView view) {
		if (model != null) {
			applyTextures(gl, view.getContext().getResources());
		} else {
			loadModel(gl, view);
		}
	}

	@Override
	public final Shape getBoundingGeometry() {
		LoadedModel model = getModel();
		return model == null ? null : model.boundingGeometry;
	}

	@Override
	public final void release(GL10 gl, GLSurfaceView view) {
		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
		}
		// loadTask is already null here, so this returns only a model that was cached before
		// release.
		LoadedModel model = getModel();
		if (model != null && model.textures != null) {
			for (Object element : model.textures.keySet()) {
				String name = (String) element;
				GlAsset texture = (GlAsset) model.textures.get(name);
				if (texture != null) {
					texture.release(gl);
				}
			}
		}
		this.model = null;
	}
}
