// Stand-in for AndEngine's Music: no sound device, so it only keeps whether it is playing.
package org.andengine.audio.music;

public class Music {
    private boolean playing;

    public void play() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void seekTo(int pMilliseconds) {
    }

    public void setLooping(boolean pLooping) {
    }
}
