// Stand-in for AndEngine's TextureManager: a plain object handed out by the engine; nothing to manage.
package org.andengine.opengl.texture;

public class TextureManager {
}
