// Stand-in for AndEngine's MusicFactory: checks the music asset opens (IOException if missing) and returns a Music.
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class MusicFactory {
    private static String assetBasePath = "";

    private MusicFactory() {
    }

    public static void setAssetBasePath(String pAssetBasePath) {
        assetBasePath = pAssetBasePath;
    }

    public static Music createMusicFromAsset(MusicManager pMusicManager, Context pContext,
                                             String pAssetPath) throws IOException {
        pContext.getAssets().open(assetBasePath + pAssetPath).close();
        return new Music();
    }
}
