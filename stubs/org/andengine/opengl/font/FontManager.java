// Stand-in for AndEngine's FontManager: a plain object handed out by the engine; nothing to manage.
package org.andengine.opengl.font;

public class FontManager {
}
