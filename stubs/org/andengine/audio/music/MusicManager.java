// Stand-in for AndEngine's MusicManager: a plain object handed out by the engine; there is no sound device.
package org.andengine.audio.music;

public class MusicManager {
}
