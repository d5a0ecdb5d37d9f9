// Stand-in for AndEngine's EngineOptions: carries the camera and the option objects the game sets.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

public class EngineOptions {
    private final Camera camera;
    private final AudioOptions audioOptions = new AudioOptions();
    private final TouchOptions touchOptions = new TouchOptions();

    /**
     * Fullscreen, orientation and resolution policy are dropped here, whereas AndEngine keeps
     * them.
     */
    public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation,
                         IResolutionPolicy pResolutionPolicy, Camera pCamera) {
        camera = pCamera;
    }

    public Camera getCamera() {
        return camera;
    }

    public EngineOptions setWakeLockOptions(WakeLockOptions pWakeLockOptions) {
        return this;
    }

    public AudioOptions getAudioOptions() {
        return audioOptions;
    }

    public TouchOptions getTouchOptions() {
        return touchOptions;
    }
}
