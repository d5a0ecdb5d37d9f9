// Stand-in for AndEngine's Sprite: an entity sized by its texture region, clickable through a scene's click areas.
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.detector.JClickListener;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity {
    public Sprite(float pX, float pY, ITextureRegion pTextureRegion,
                  VertexBufferObjectManager pVertexBufferObjectManager) {
        super(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight());
    }

    /** Shows another region; the sprite takes its size. */
    public void setRegion(ITextureRegion pTextureRegion) {
        setSize(pTextureRegion.getWidth(), pTextureRegion.getHeight());
    }

    /** Clicks on this sprite in pScene call pListener with pTag; a null listener removes it. */
    public void setOnClickListener(Scene pScene, int pTag, JClickListener pListener) {
        if (pListener == null) {
            pScene.unregisterTouchArea(this);
        } else {
            pScene.registerTouchArea(this, pTag, pListener);
        }
    }

    public void setOnClickListener(Scene pScene, JClickListener pListener) {
        setOnClickListener(pScene, 0, pListener);
    }
}
