/* AndEngine stand-in: nothing is laid out. */
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) {
	}
}
