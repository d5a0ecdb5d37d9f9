// Stand-in for AndEngine's TextureOptions: texture filtering choices (only named here).
package org.andengine.opengl.texture;

public class TextureOptions {
    public static final TextureOptions BILINEAR = new TextureOptions();

    private TextureOptions() {
    }
}
