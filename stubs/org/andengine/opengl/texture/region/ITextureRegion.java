/* AndEngine stand-in: keeps its picture's size. */
package org.andengine.opengl.texture.region;

/**
 * A class here; AndEngine's is an interface.
 */
public class ITextureRegion {
	private final float mWidth;
	private final float mHeight;

	public ITextureRegion(float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}
}
