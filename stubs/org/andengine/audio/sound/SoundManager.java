// Stand-in for AndEngine's SoundManager: a plain object handed out by the engine; there is no sound device.
package org.andengine.audio.sound;

public class SoundManager {
}
