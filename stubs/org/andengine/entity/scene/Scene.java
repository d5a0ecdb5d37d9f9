// Stand-in for AndEngine's Scene: root entity with a background, one child scene slot and click areas for sprites.
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ClickDetector;
import org.andengine.input.touch.detector.JClickListener;
import org.andengine.opengl.util.GLState;

public class Scene extends Entity {
    private Scene childScene;
    private Scene parentScene;
    private boolean childSceneModalDraw, childSceneModalUpdate, childSceneModalTouch;
    private SpriteBackground background;
    private boolean backgroundEnabled = true;
    private final List<TouchArea> touchAreas = new ArrayList<>();

    public Scene() {
        // No size: the children's (0,0) is the scene's own x,y.
        super(0, 0, 0, 0);
    }

    // ---- child scene ----

    public void setChildScene(Scene pChildScene) {
        putChildScene(pChildScene, true, true, true);
    }

    public void setChildScene(Scene pChildScene, boolean pModalDraw, boolean pModalUpdate,
                              boolean pModalTouch) {
        putChildScene(pChildScene, pModalDraw, pModalUpdate, pModalTouch);
    }

    private void putChildScene(Scene pChildScene, boolean pModalDraw, boolean pModalUpdate,
                               boolean pModalTouch) {
        pChildScene.parentScene = this;
        childScene = pChildScene;
        childSceneModalDraw = pModalDraw;
        childSceneModalUpdate = pModalUpdate;
        childSceneModalTouch = pModalTouch;
    }

    public boolean hasChildScene() {
        return childScene != null;
    }

    public Scene getChildScene() {
        return childScene;
    }

    public void clearChildScene() {
        childScene = null;
    }

    /** Takes this scene out of its parent scene's child slot. */
    public void back() {
        // Unlike AndEngine, whose back also clears this scene's own child scene and always empties
        // the parent's slot, this stub keeps its child scene and clears the parent's slot only
        // while it still holds this scene.
        if (parentScene != null) {
            if (parentScene.childScene == this) {
                parentScene.clearChildScene();
            }
            parentScene = null;
        }
    }

    // ---- background ----

    public void setBackground(SpriteBackground pBackground) {
        background = pBackground;
    }

    public void setBackgroundEnabled(boolean pEnabled) {
        backgroundEnabled = pEnabled;
    }

    // ---- touch ----

    /** Registers a sprite as a click area of this scene (used by Sprite.setOnClickListener). */
    public void registerTouchArea(Sprite pSprite, int pTag, JClickListener pListener) {
        unregisterTouchArea(pSprite);
        touchAreas.add(new TouchArea(pSprite, pTag, pListener));
    }

    public void unregisterTouchArea(Sprite pSprite) {
        touchAreas.removeIf(area -> area.sprite == pSprite);
    }

    /**
     * Offers the event (in this scene's parent coordinates) to this scene's click areas, topmost
     * first. Never forwards to the child scene.
     */
    public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
        // AndEngine first offers the event to the child scene and stops if that handles it,
        // refusing only when the child is modal; here a modal child makes this return false
        // straight away.
        if (childScene != null && childSceneModalTouch) {
            return false;
        }
        float localX = pSceneTouchEvent.getX() - getX();
        float localY = pSceneTouchEvent.getY() - getY();
        List<TouchArea> areas = new ArrayList<>(touchAreas);
        for (int i = areas.size() - 1; i >= 0; i--) {
            TouchArea area = areas.get(i);
            if (area.sprite.contains(localX, localY)) {
                if (pSceneTouchEvent.isActionUp()) {
                    area.listener.onClick(area.sprite, area.tag, area.detector,
                            pSceneTouchEvent.getPointerID(), localX, localY);
                }
                return true;
            }
        }
        return false;
    }

    // ---- frames ----

    @Override
    protected void onManagedUpdate(float pSecondsElapsed) {
        if (childScene == null || !childSceneModalUpdate) {
            super.onManagedUpdate(pSecondsElapsed);
        }
        Scene child = childScene;
        if (child != null) {
            child.onUpdate(pSecondsElapsed);
        }
    }

    @Override
    protected void onManagedDraw(GLState pGLState, Camera pCamera) {
        if (childScene == null || !childSceneModalDraw) {
            if (backgroundEnabled && background != null) {
                background.onDraw(pGLState, pCamera);
            }
            super.onManagedDraw(pGLState, pCamera);
        }
        Scene child = childScene;
        if (child != null) {
            child.onDraw(pGLState, pCamera);
        }
    }

    private static final class TouchArea {
        final Sprite sprite;
        final int tag;
        final JClickListener listener;
        final ClickDetector detector = new ClickDetector();

        TouchArea(Sprite pSprite, int pTag, JClickListener pListener) {
            sprite = pSprite;
            tag = pTag;
            listener = pListener;
        }
    }
}
