/*
 * Reads a Wavefront OBJ mesh and the MTL files it names into flat float arrays for GL vertex
 * arrays, or reads such a mesh back from Java serialisation. load walks the OBJ lines once,
 * collecting positions, texture coordinates and normals into lists. On each face line it splits
 * the polygon into triangles whose corners go into the current Builder, and each usemtl starts a
 * new Builder, so one material can own several face groups. When the file ends, each Builder
 * holding corners becomes a FaceContext. addCorner also widens the shared min/max extent that
 * createBoundingGeometry turns into a box, and FaceContext makes its direct buffers only on first
 * use.
 */
package org.calmelin.graphics.wavefront;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.calmelin.graphics.math.AxisBox;
import org.calmelin.graphics.math.Shape;

/**
 * Wavefront OBJ mesh with its MTL materials. Faces are split into triangles and de-indexed, one
 * {@link FaceContext} per material run. The object is serialisable, which is the ".bin" cache
 * form read by {@link #loadObject(ObjectInputStream)}.
 */
public final class WavefrontObj implements Serializable {
	/**
	 * Changing this value makes every cached .bin written before the change fail to read with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/** Face groups in file order. */
	public final ArrayList mContextList = new ArrayList();

	/**
	 * Starting at the float extremes lets the first vertex set both bounds; while min[0] > max[0],
	 * no corner has been added yet.
	 */
	private final float[] min = new float[] { Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE };
	private final float[] max = new float[] { -Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };


	/** Reads a mesh cached with Java serialisation. */
	public static WavefrontObj loadObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		try {
			// A stream holding any other type fails here with ClassCastException; the finally
			// closes the stream either way.
			return (WavefrontObj) in.readObject();
		} finally {
			in.close();
		}
	}


	/** Parses the OBJ file and the material libraries it names. */
	public static WavefrontObj load(StreamProvider provider, String fileName) throws IOException {
		WavefrontObj obj = new WavefrontObj();
		// These lists are shared by all faces of the file and are indexed through index with the
		// OBJ's 1-based numbers.
		ArrayList positions = new ArrayList();
		ArrayList texCoords = new ArrayList();
		ArrayList normals = new ArrayList();
		Map materials = new HashMap();
		// This stays null until the first usemtl or face line; faces before any usemtl go into a
		// group with a null material.
		Builder current = null;
		ArrayList builders = new ArrayList();

		BufferedReader reader = new BufferedReader(new InputStreamReader(provider.openStream(fileName), "UTF-8"));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				// Splitting the trimmed line on runs of whitespace turns a blank line into one
				// empty token, which the next check skips.
				String[] t = line.trim().split("\\s+");
				if (t.length == 0 || t[0].length() == 0 || t[0].startsWith("#")) {
					continue;
				}
				if ("v".equals(t[0])) {
					// Missing components read as 0 through parse, so "v 1 2" gives (1, 2, 0).
					float[] p = new float[] { parse(t, 1), parse(t, 2), parse(t, 3) };
					positions.add(p);
				} else if ("vt".equals(t[0])) {
					// OBJ counts v upwards from the bottom, GL textures from the first row.
					texCoords.add(new float[] { parse(t, 1), 1 - parse(t, 2) });
				} else if ("vn".equals(t[0])) {
					normals.add(new float[] { parse(t, 1), parse(t, 2), parse(t, 3) });
				} else if ("mtllib".equals(t[0])) {
					// One mtllib line may name several files; a later newmtl with an existing name
					// replaces that entry in the map.
					for (int i = 1; i < t.length; i++) {
						readMaterials(provider, t[i], materials);
					}
				} else if ("usemtl".equals(t[0])) {
					// A name not in the map, or a bare usemtl, gives a Builder with a null
					// material.
					current = new Builder((Material) materials.get(t.length > 1 ? t[1] : ""));
					builders.add(current);
				} else if ("f".equals(t[0])) {
					if (current == null) {
						current = new Builder(null);
						builders.add(current);
					}
					// A polygon becomes a fan of triangles around its first corner.
					for (int i = 2; i + 1 < t.length; i++) {
						// For a quad "f a b c d", t.length is 5: i = 2 adds (a, b, c) and i = 3
						// adds (a, c, d). A face with fewer than three corners adds nothing.
						obj.addCorner(current, t[1], positions, texCoords, normals);
						obj.addCorner(current, t[i], positions, texCoords, normals);
						obj.addCorner(current, t[i + 1], positions, texCoords, normals);
					}
				}
			}
		} finally {
			reader.close();
		}

		for (int i = 0; i < builders.size(); i++) {
			Builder b = (Builder) builders.get(i);
			// A usemtl followed by no faces leaves an empty Builder, which is dropped here, so
			// each FaceContext holds at least one triangle.
			if (b.count > 0) {
				obj.mContextList.add(b.build());
			}
		}
		return obj;
	}


	/** Axis-aligned box around every vertex; a mesh without vertices gives an empty box. */
	public Shape createBoundingGeometry() {
		if (min[0] > max[0]) {
			return new AxisBox(0, 0, 0, 0, 0, 0);
		}
		// AxisBox takes the centre, then the size: x from -1 to 3 gives centre 1 and width 4.
		return new AxisBox((min[0] + max[0]) / 2, (min[1] + max[1]) / 2, (min[2] + max[2]) / 2,
				max[0] - min[0], max[1] - min[1], max[2] - min[2]);
	}


	private void addCorner(Builder b, String corner, ArrayList positions, ArrayList texCoords, ArrayList normals) {
		// A corner is v, v/vt, v//vn or v/vt/vn; in v//vn the empty middle token means no texture
		// coordinate.
		String[] idx = corner.split("/");
		// The same position array is referenced, not copied, by every corner that names it.
		float[] p = (float[]) positions.get(index(idx[0], positions.size()));
		b.vertices.add(p);
		for (int i = 0; i < 3; i++) {
			min[i] = Math.min(min[i], p[i]);
			max[i] = Math.max(max[i], p[i]);
		}
		// A null entry marks a corner without a texture coordinate, and build then drops texture
		// coordinates for the whole group.
		b.texCoords.add(idx.length > 1 && idx[1].length() > 0 ? (float[]) texCoords.get(index(idx[1], texCoords.size())) : null);
		b.normals.add(idx.length > 2 && idx[2].length() > 0 ? (float[]) normals.get(index(idx[2], normals.size())) : null);
		// count always equals the size of each of the Builder's three lists.
		b.count++;
	}


	/** OBJ indices start at 1; negative ones count back from the last element read. */
	private static int index(String value, int size) {
		// With size 10, index 1 gives 0, index 10 gives 9, and -1 also gives 9, the last element
		// read so far.
		int i = Integer.parseInt(value);
		return i < 0 ? size + i : i - 1;
	}


	private static float parse(String[] t, int i) {
		// A missing token gives 0; a token that isn't a number throws NumberFormatException.
		return i < t.length ? Float.parseFloat(t[i]) : 0.0f;
	}


	private static void readMaterials(StreamProvider provider, String fileName, Map materials) throws IOException {
		// Material files come through openResource, while the OBJ itself comes through openStream.
		InputStream in = provider.openResource(fileName);
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		try {
			Material m = null;
			String line;
			while ((line = reader.readLine()) != null) {
				String[] t = line.trim().split("\\s+");
				if (t.length == 0 || t[0].length() == 0 || t[0].startsWith("#")) {
					continue;
				}
				if ("newmtl".equals(t[0])) {
					// Each newmtl starts a material that the following lines fill in; lines before
					// the first newmtl are skipped.
					m = new Material(t.length > 1 ? t[1] : "");
					materials.put(m.name, m);
				} else if (m == null) {
					continue;
				} else if ("Ka".equals(t[0])) {
					// The colour takes the alpha set so far; a later d or Tr line updates its
					// fourth element through setAlpha.
					m.Ka = color(t, m.alpha);
				} else if ("Kd".equals(t[0])) {
					m.Kd = color(t, m.alpha);
				} else if ("Ks".equals(t[0])) {
					m.Ks = color(t, m.alpha);
				} else if ("Ns".equals(t[0])) {
					m.Ns = parse(t, 1);
				} else if ("d".equals(t[0])) {
					m.setAlpha(parse(t, 1));
				} else if ("Tr".equals(t[0])) {
					// Tr is the inverse of d: Tr 0.25 gives alpha 0.75.
					m.setAlpha(1 - parse(t, 1));
				} else if ("map_Ka".equals(t[0])) {
					// The file name is taken as the last token, so any options written before it
					// are passed over.
					m.map_Ka.filename = t[t.length - 1];
				} else if ("map_Kd".equals(t[0])) {
					m.map_Kd.filename = t[t.length - 1];
				} else if ("map_Ks".equals(t[0])) {
					m.map_Ks.filename = t[t.length - 1];
				} else if ("map_d".equals(t[0])) {
					m.map_d.filename = t[t.length - 1];
				}
			}
		} finally {
			reader.close();
		}
	}


	private static float[] color(String[] t, float alpha) {
		// Missing channels read as 0, and alpha fills the fourth place.
		return new float[] { parse(t, 1), parse(t, 2), parse(t, 3), alpha };
	}


	static FloatBuffer toBuffer(float[] data) {
		if (data == null) {
			return null;
		}
		// The buffer is direct, in native byte order, 4 bytes a float, and rewound so GL reads
		// from the start. Null input gives null, so absent normals or coordinates stay absent.
		FloatBuffer fb = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		fb.put(data);
		fb.position(0);
		return fb;
	}


	/** Group of faces sharing one material. */
	public static class Context implements Serializable {
		private static final long serialVersionUID = 1L;

		public Material material;
	}


	/** Triangles of one material, de-indexed: three floats a vertex, two a texture coordinate. */
	public static final class FaceContext extends Context {
		private static final long serialVersionUID = 1L;

		/**
		 * This is the number of corners, three for each triangle.
		 */
		private final int size;
		private final float[] vertices;
		private final float[] normals;
		private final float[] texCoords;
		/**
		 * These buffers are transient because direct buffers don't serialise; after
		 * deserialisation they are rebuilt on first use.
		 */
		private transient FloatBuffer vertexBuffer;
		private transient FloatBuffer normalBuffer;
		private transient FloatBuffer texCoordBuffer;

		FaceContext(Material material, int size, float[] vertices, float[] normals, float[] texCoords) {
			this.material = material;
			this.size = size;
			this.vertices = vertices;
			this.normals = normals;
			this.texCoords = texCoords;
		}

		public final int getSize() {
			return size;
		}

		public final FloatBuffer getVertexPointer() {
			if (vertexBuffer == null) {
				vertexBuffer = toBuffer(vertices);
			}
			return vertexBuffer;
		}

		/** Null when the faces give no normals. */
		public final FloatBuffer getNormalPointer() {
			if (normalBuffer == null) {
				normalBuffer = toBuffer(normals);
			}
			return normalBuffer;
		}

		/** Null when the faces give no texture coordinates. */
		public final FloatBuffer getTexCoordPointer() {
			if (texCoordBuffer == null) {
				texCoordBuffer = toBuffer(texCoords);
			}
			return texCoordBuffer;
		}
	}


	/** MTL material; colours are RGBA, the map entries are never null. */
	public static final class Material implements Serializable {
		private static final long serialVersionUID = 1L;

		public final String name;
		public float[] Ka;
		public float[] Kd;
		public float[] Ks;
		public float Ns;
		public final TextureMap map_Ka = new TextureMap();
		public final TextureMap map_Kd = new TextureMap();
		public final TextureMap map_Ks = new TextureMap();
		public final TextureMap map_d = new TextureMap();

		/**
		 * Holds the alpha from d or Tr; colours read later take it as their fourth element.
		 */
		private float alpha = 1.0f;

		Material(String name) {
			this.name = name;
		}

		/**
		 * Colours read before this call get the new alpha too, so d and Kd may appear in either
		 * order.
		 */
		void setAlpha(float a) {
			alpha = a;
			if (Ka != null) Ka[3] = a;
			if (Kd != null) Kd[3] = a;
			if (Ks != null) Ks[3] = a;
		}
	}


	/** Texture named by a material; filename is null when the material names none. */
	public static final class TextureMap implements Serializable {
		private static final long serialVersionUID = 1L;

		public String filename;
	}


	/**
	 * Gathers, for each corner of one material run, references to its position, texture coordinate
	 * and normal until build flattens them.
	 */
	private static final class Builder {
		final Material material;
		final ArrayList vertices = new ArrayList();
		final ArrayList normals = new ArrayList();
		final ArrayList texCoords = new ArrayList();
		int count;

		Builder(Material material) {
			this.material = material;
		}

		FaceContext build() {
			float[] v = new float[count * 3];
			// If any corner lacks a normal, the whole group gets no normal array, and the same
			// holds for texture coordinates below.
			float[] n = normals.contains(null) ? null : new float[count * 3];
			float[] t = texCoords.contains(null) ? null : new float[count * 2];
			for (int i = 0; i < count; i++) {
				System.arraycopy((float[]) vertices.get(i), 0, v, i * 3, 3);
				if (n != null) {
					System.arraycopy((float[]) normals.get(i), 0, n, i * 3, 3);
				}
				if (t != null) {
					System.arraycopy((float[]) texCoords.get(i), 0, t, i * 2, 2);
				}
			}
			return new FaceContext(material, count, v, n, t);
		}
	}
}
