/*
 * Opens files named by the Wavefront loader from the app's assets, putting basePath in front of
 * each name; both stream methods open the same asset.
 */
package org.calmelin.model.cache;

import android.opengl.GLSurfaceView;

import java.io.IOException;
import java.io.InputStream;

import org.calmelin.graphics.wavefront.StreamProvider;

final class AssetResolver implements StreamProvider {

	final ModelLoader loader;

	private final GLSurfaceView view;

	private final String basePath;

	AssetResolver(ModelLoader loader, GLSurfaceView view, String basePath) {
		this.loader = loader;
		this.view = view;
		this.basePath = basePath;
	}

	@Override
	public final InputStream openStream(String fileName) throws IOException {
		// basePath is joined with no separator, so it must end with one: "models/" plus "ship.mtl"
		// opens "models/ship.mtl".
		return view.getContext().getResources().getAssets().open(basePath + fileName);
	}

	@Override
	public final InputStream openResource(String fileName) throws IOException {
		return view.getContext().getResources().getAssets().open(basePath + fileName);
	}
}
