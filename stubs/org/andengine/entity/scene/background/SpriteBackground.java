// Stand-in for AndEngine's SpriteBackground: a scene background that draws one sprite.
package org.andengine.entity.scene.background;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.util.GLState;

public class SpriteBackground {
    private final Sprite sprite;

    public SpriteBackground(Sprite pSprite) {
        sprite = pSprite;
    }

    public void onDraw(GLState pGLState, Camera pCamera) {
        sprite.onDraw(pGLState, pCamera);
    }
}
