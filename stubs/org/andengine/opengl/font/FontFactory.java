// Stand-in for AndEngine's FontFactory: checks the font asset opens and returns a Font of the asked size.
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.IOException;

import org.andengine.opengl.texture.ITexture;

public class FontFactory {
    private FontFactory() {
    }

    public static Font createFromAsset(FontManager pFontManager, ITexture pTexture,
                                       AssetManager pAssetManager, String pAssetPath, float pSize,
                                       boolean pAntiAlias, int pColor) {
        openAsset(pAssetManager, pAssetPath);
        // The texture, anti-aliasing and colour (and, for strokes, the stroke settings) are
        // ignored here, whereas AndEngine's Font keeps them to draw its glyphs.
        return new Font(pSize);
    }

    public static Font createStrokeFromAsset(FontManager pFontManager, ITexture pTexture,
                                             AssetManager pAssetManager, String pAssetPath,
                                             float pSize, boolean pAntiAlias, int pColor,
                                             float pStrokeWidth, int pStrokeColor) {
        openAsset(pAssetManager, pAssetPath);
        return new Font(pSize);
    }

    private static void openAsset(AssetManager pAssetManager, String pAssetPath) {
        try {
            pAssetManager.open(pAssetPath).close();
        } catch (IOException e) {
            throw new RuntimeException("Failed loading font asset: " + pAssetPath, e);
        }
    }
}
