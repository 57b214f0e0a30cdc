package org.calmelin.graphics.wavefront;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the files a Wavefront model refers to: the model itself and its material libraries.
 */
public interface StreamProvider {
	/** Opens the model file. */
	public InputStream openStream(String fileName) throws IOException;


	/** Opens a file the model names, such as a material library. */
	public InputStream openResource(String fileName) throws IOException;
}
