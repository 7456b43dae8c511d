/* AndEngine stand-in: no GL state. */
package org.andengine.opengl.util;

public class GLState {
}
