/*
 * Callable that AsyncModel's FutureTask runs on a background thread to build a LoadedModel. It
 * prefers a serialized mesh asset and falls back to parsing the .obj file. It then derives the
 * bounding shape and one TextureImage for each distinct map file named by the materials. When
 * done, it queues the onLoaded callback on the view's thread before returning the model.
 */
package org.calmelin.model.cache;

import android.opengl.GLSurfaceView;

import java.io.BufferedInputStream;
import java.io.ObjectInputStream;
import java.util.HashSet;
import java.util.concurrent.Callable;

import org.calmelin.graphics.wavefront.WavefrontObj;

final class ModelLoader implements Callable {
	private final String basePath;

	private final String fileName;

	private final Runnable onLoaded;

	private final GLSurfaceView view;

	ModelLoader(GLSurfaceView view,
			String basePath,
			String fileName,
			Runnable onLoaded) {
		this.view = view;
		this.basePath = basePath;
		this.fileName = fileName;
		this.onLoaded = onLoaded;
	}

	private LoadedModel load() {
		final long startTime = System.currentTimeMillis();
		String startMessage = "LOAD_STA=" + startTime;
		final LoadedModel model = new LoadedModel();
		try {
			// ASSETSにキャッシュ形式のマッシュファイルがある場合そちらを読み込む
			model.mesh = null;

			// The cached copy uses the same name with every ".obj" replaced by ".bin", so
			// "ship.obj" becomes "ship.bin" under basePath.
			ObjectInputStream in = new ObjectInputStream(
					new BufferedInputStream(view.getContext().getResources().getAssets().open(basePath
							+ fileName.replace(".obj", ".bin"))));
			model.mesh = WavefrontObj.loadObject(in);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		if (model.mesh == null) {
			// ロードに失敗した場合はobjファイルを直接読み込む
			try {
				model.mesh = WavefrontObj.load(new AssetResolver(this, view, basePath), fileName);
			} catch (Exception ex) {
				ex.printStackTrace();
				// Rethrown unchecked so the FutureTask records it and get reports an
				// ExecutionException.
				throw new RuntimeException(ex);
			}
		}

		final long endTime = System.currentTimeMillis();
		String endMessage = "LOAD_END=" + endTime;
		String elapsedMessage = "load WavefrontObj ..." + (endTime - startTime) + "ms";
		model.boundingGeometry = model.mesh.createBoundingGeometry();

		// モデル内のマテリアルを元にテクスチャのキー一覧を作成する
		HashSet textureNames = new HashSet();
		for (Object element : model.mesh.mContextList) {
			WavefrontObj.Context context = (WavefrontObj.Context) element;
			WavefrontObj.Material material = context.material;
			if (null == material) {
				continue;
			}
			if (material.map_Ka.filename != null) {
				textureNames.add(material.map_Ka.filename);
			}
			if (material.map_Kd.filename != null) {
				textureNames.add(material.map_Kd.filename);
			}
			if (material.map_Ks.filename != null) {
				textureNames.add(material.map_Ks.filename);
			}
			if (material.map_d.filename != null) {
				textureNames.add(material.map_d.filename);
			}
		}

		// テクスチャのキー一覧から、テクスチャを作成する
		model.textures.clear();
		for (Object element : textureNames) {
			String name = (String) element;
			model.textures.put(name, new TextureImage(basePath + name));
		}
		if (onLoaded != null) {
			view.queueEvent(new CallbackTask(this, onLoaded));
		}

		return model;
	}

	@Override
	public final Object call() {
		return load();
	}
}
