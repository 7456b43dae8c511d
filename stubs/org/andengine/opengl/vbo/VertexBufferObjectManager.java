/* AndEngine stand-in: no buffers. */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
