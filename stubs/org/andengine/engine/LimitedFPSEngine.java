/* AndEngine stand-in: keeps its frame rate. */
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

public class LimitedFPSEngine extends Engine {
	private final int mFramesPerSecond;

	/**
	 * Stores the rate; limits nothing, unlike AndEngine's.
	 */
	public LimitedFPSEngine(EngineOptions pEngineOptions, int pFramesPerSecond) {
		super(pEngineOptions);
		mFramesPerSecond = pFramesPerSecond;
	}

	public int getFramesPerSecond() {
		return mFramesPerSecond;
	}
}
