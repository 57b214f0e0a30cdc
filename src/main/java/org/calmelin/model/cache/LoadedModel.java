/*
 * One load result filled by ModelLoader: the parsed mesh, its bounding shape, and texture objects
 * keyed by image file name.
 */
package org.calmelin.model.cache;

import java.util.HashMap;
import java.util.Map;

import org.calmelin.graphics.math.Shape;
import org.calmelin.graphics.wavefront.WavefrontObj;

/**
 * {@link AsyncModel}を構成するオブジェクト
 *
 */
final class LoadedModel {
	WavefrontObj mesh;
	Shape boundingGeometry;
	Map textures = new HashMap();
}
