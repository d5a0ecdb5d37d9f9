// Stand-in for AndEngine's HUD: a scene held by the camera, updated, drawn and touched in camera coordinates.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
    public HUD() {
        setBackgroundEnabled(false);
    }
}
