// Stand-in for AndEngine's TiledTextureRegion: an image cut into columns x rows tiles; sizes are one tile's.
package org.andengine.opengl.texture.region;

public class TiledTextureRegion implements ITiledTextureRegion {
    private final float tileWidth, tileHeight;

    public TiledTextureRegion(float pWidth, float pHeight, int pTileColumns, int pTileRows) {
        tileWidth = pWidth / pTileColumns;
        tileHeight = pHeight / pTileRows;
    }

    @Override
    public float getWidth() {
        return tileWidth;
    }

    @Override
    public float getHeight() {
        return tileHeight;
    }
}
