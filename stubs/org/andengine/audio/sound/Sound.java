// Stand-in for AndEngine's Sound: no sound device, so play() only sets a flag saying it has been played.
package org.andengine.audio.sound;

public class Sound {
    private boolean playing;

    public void play() {
        playing = true;
    }

    public boolean isPlaying() {
        return playing;
    }
}
