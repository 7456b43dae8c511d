/* AndEngine stand-in: the option named. */
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
