/* AndEngine stand-in: the orientation named. */
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED
}
