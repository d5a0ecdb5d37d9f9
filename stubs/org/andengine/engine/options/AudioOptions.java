// Stand-in for AndEngine's AudioOptions: sound/music switches; there is no sound device to set up.
package org.andengine.engine.options;

public class AudioOptions {
    public AudioOptions setNeedsSound(boolean pNeedsSound) {
        return this;
    }

    public AudioOptions setNeedsMusic(boolean pNeedsMusic) {
        return this;
    }
}
