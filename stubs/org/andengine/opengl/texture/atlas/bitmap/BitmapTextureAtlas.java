/* AndEngine stand-in: draws nothing. */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas {
	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions) {
	}

	/**
	 * Empty; AndEngine's hands itself to the manager.
	 */
	public void load() {
	}
}
