/* AndEngine stand-in: renders nothing. */
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private boolean mRunning;

	/**
	 * Ignores the options, while AndEngine's takes its camera and settings from them.
	 */
	public Engine(EngineOptions pEngineOptions) {
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public boolean isRunning() {
		return mRunning;
	}

	public void start() {
		mRunning = true;
	}
}
