// Stand-in for AndEngine's Font: remembers its size; loading uploads nothing.
package org.andengine.opengl.font;

public class Font implements IFont {
    private final float size;

    public Font(float pSize) {
        size = pSize;
    }

    @Override
    public float getSize() {
        return size;
    }

    @Override
    public void load() {
    }
}
