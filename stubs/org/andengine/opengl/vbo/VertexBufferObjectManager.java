// Stand-in for AndEngine's VertexBufferObjectManager: a plain object handed out by the engine; nothing to manage.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
