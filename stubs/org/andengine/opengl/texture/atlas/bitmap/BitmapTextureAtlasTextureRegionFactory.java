// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: reads an asset image's size and makes a region of it inside an atlas.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
    private static String assetBasePath = "";

    private BitmapTextureAtlasTextureRegionFactory() {
    }

    public static void setAssetBasePath(String pAssetBasePath) {
        assetBasePath = pAssetBasePath;
    }

    public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext,
                                                String pAssetPath, int pX, int pY) {
        int[] size = placeImage(pAtlas, pContext, pAssetPath, pX, pY);
        // The region keeps only the image's size. AndEngine's region also records its atlas and
        // its x,y position, and the image's pixels are added to the atlas for upload. Here nothing
        // is ever added to the atlas.
        return new TextureRegion(size[0], size[1]);
    }

    public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pAtlas, Context pContext,
                                                          String pAssetPath, int pX, int pY,
                                                          int pTileColumns, int pTileRows) {
        int[] size = placeImage(pAtlas, pContext, pAssetPath, pX, pY);
        return new TiledTextureRegion(size[0], size[1], pTileColumns, pTileRows);
    }

    /** Reads the asset image's size and checks it fits in the atlas at x,y. */
    private static int[] placeImage(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath,
                                    int pX, int pY) {
        String path = assetBasePath + pAssetPath;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = pContext.getAssets().open(path)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            throw new IllegalArgumentException("Failed loading asset: " + path, e);
        }
        int width = options.outWidth;
        int height = options.outHeight;
        if (width <= 0 || height <= 0) {
            throw new IllegalArgumentException("Not a readable image: " + path);
        }
        if (pX < 0 || pY < 0 || pX + width > pAtlas.getWidth() || pY + height > pAtlas.getHeight()) {
            throw new IllegalArgumentException("Image " + path + " (" + width + "x" + height
                    + ") at " + pX + "," + pY + " does not fit in the atlas ("
                    + pAtlas.getWidth() + "x" + pAtlas.getHeight() + ")");
        }
        return new int[]{width, height};
    }
}
