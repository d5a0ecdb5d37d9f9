// Stand-in for AndEngine's TextureRegion: an image region of a given size, remembering its asset path.
package org.andengine.opengl.texture.region;

public class TextureRegion implements ITextureRegion {
    private final float width, height;
    private String assetPath;

    public TextureRegion(float pWidth, float pHeight) {
        width = pWidth;
        height = pHeight;
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public float getHeight() {
        return height;
    }

    public TextureRegion setAssetPath(String pAssetPath) {
        assetPath = pAssetPath;
        return this;
    }
}
