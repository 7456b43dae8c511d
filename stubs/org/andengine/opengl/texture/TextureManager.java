/* AndEngine stand-in: draws nothing. */
package org.andengine.opengl.texture;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {
	/**
	 * Does nothing; AndEngine's queues it for loading.
	 */
	public void loadTexture(BitmapTextureAtlas pTexture) {
	}
}
