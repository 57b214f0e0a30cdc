/*
 * Checks the OBJ/MTL loader on a model read from the app's assets. WavefrontObj.load reads the
 * mesh and its material through a StreamProvider, and the first context holds the faces as vertex,
 * texture and normal buffers. The test then builds bounding geometry and casts rays at it. Last,
 * it writes the object with Java serialization and reads it back with loadObject.
 */
package org.calmelin.graphics.wavefront;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.calmelin.graphics.math.Shape;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The OBJ/MTL loader on a placeholder model of the status scene, read from the app's assets. */
@RunWith(RobolectricTestRunner.class)
public class WavefrontObjTest {

	/**
	 * Both methods open from the same assets folder, so any file the loader asks for by name, the
	 * material file included, is looked up under "wavefront/status/".
	 */
	private static final StreamProvider ASSETS = new StreamProvider() {
		@Override
		public InputStream openStream(String fileName) throws IOException {
			return RuntimeEnvironment.getApplication().getAssets().open("wavefront/status/" + fileName);
		}

		@Override
		public InputStream openResource(String fileName) throws IOException {
			return openStream(fileName);
		}
	};

	@Test
	public void loadsTheTvModelWithItsMaterialAndBounds() throws Exception {
		// Only the file name is given; the provider adds the folder.
		WavefrontObj obj = WavefrontObj.load(ASSETS, "13AVR_3D_IP_012_01.obj");

		WavefrontObj.FaceContext faces = (WavefrontObj.FaceContext) obj.mContextList.get(0);
		// six quads split into two triangles each
		assertEquals(36, faces.getSize());
		// Worked sizes: 6 quads give 12 triangles, that is 36 vertices, so the buffers hold 36*3
		// position floats and 36*2 texture floats.
		assertEquals(36 * 3, faces.getVertexPointer().capacity());
		assertEquals(36 * 2, faces.getTexCoordPointer().capacity());
		assertEquals("13AVR_3D_IP_012_01.png", faces.material.map_Kd.filename);
		// Index 2 is the third diffuse component read from the material file.
		assertEquals(0.2f, faces.material.Kd[2], 1e-6f);

		// the box spans x -0.65..0.65, y 0..0.75: a ray through it hits, one beside it misses
		Shape box = obj.createBoundingGeometry();
		// intersect writes the hit point into this array and returns whether the ray meets the
		// shape.
		float[] hit = new float[3];
		assertTrue(box.intersect(new float[] {0, 0.4f, 5}, new float[] {0, 0.4f, -5}, hit));
		assertEquals(0.03f, hit[2], 1e-4f);
		// x = 1 lies outside -0.65..0.65, so this parallel ray misses.
		assertFalse(box.intersect(new float[] {1, 0.4f, 5}, new float[] {1, 0.4f, -5}, hit));

		// the .bin cache form is the serialised mesh
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// Writes the whole object graph; the object must be Serializable, or writeObject throws.
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(obj);
		out.close();
		WavefrontObj cached = WavefrontObj.loadObject(new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())));
		// After reading it back the normal buffer is expected to be present again, and the vertex
		// count still 36.
		assertNotNull(((WavefrontObj.FaceContext) cached.mContextList.get(0)).getNormalPointer());
		assertEquals(36, ((WavefrontObj.FaceContext) cached.mContextList.get(0)).getSize());
	}
}
