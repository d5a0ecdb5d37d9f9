/*
 * Provides the common base for the game's scenes. The constructor gathers the shared engine,
 * activity, camera and buffer manager from the ResourceManager singleton, recentres the camera and
 * then calls the subclass's createScene. It also shows the ad banner unless the IN_APP preference
 * is set, and back() hides it again. The small helper methods only wrap AndEngine modifier
 * constructors, so subclasses can build animations tersely.
 */
package calnoto.cars.utils;

import org.andengine.engine.Engine;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

import calnoto.cars.CarsActivity;
import calnoto.cars.ad.AdMobAd;
import calnoto.cars.scenes.GameScene;

public abstract class BaseScene extends Scene {
    protected Engine engine;
    protected CarsActivity activity;
    protected MovingCamera camera;
    protected VertexBufferObjectManager vbm;
    protected ResourceManager resManager;
    protected SceneManager sceneManager;

    /**
     * Flips a y value against the 1280-high world, so y(0) gives 1280 and y(1280) gives 0.
     */
    public float y(float y) {
        return Helper.HEIGHT - y;
    }

    public BaseScene() {
        // Clearing this flag stops MovingCamera from scrolling while the new scene is set up.
        GameScene.RUNNING = false;
        sceneManager = SceneManager.getInstance();
        resManager = ResourceManager.getInstance();
        engine = resManager.getEngine();
        activity = resManager.getActivity();
        camera = resManager.getCamera();
        vbm = resManager.getVbm();

        // The camera is recentred first, so the next line works out to 640 - 640 = 0 and the scene
        // sits at its origin.
        setCameraToDefault();
        setY(camera.getCenterY() - Helper.CENTER_Y);
        // createScene runs inside this constructor, before any subclass field initialisers or
        // subclass constructor body, so it must not rely on them.
        createScene();

        // Ads are shown only when the no-ads purchase flag has not been written as true.
        if (!Prefs.readBoolean(Helper.IN_APP))
            AdMobAd.showBanner();
    }

    protected void setCameraToDefault() {
        camera.setCenter(Helper.CENTER_X, Helper.CENTER_Y);
    }

    protected void showMessage(final String msg) {
        activity.showMessage(msg);
    }

    protected LoopEntityModifier loop(IEntityModifier modifier) {
        return new LoopEntityModifier(modifier);
    }

    protected SequenceEntityModifier sequence(IEntityModifier... modifiers) {
        return new SequenceEntityModifier(modifiers);
    }

    protected RotationModifier rotate(float pDuration, float pFromRotation, float pToRotation) {
        return new RotationModifier(pDuration, pFromRotation, pToRotation);
    }

    protected ScaleModifier scale(float pDuration, float pFromScale, float pToScale) {
        return new ScaleModifier(pDuration, pFromScale, pToScale);
    }

    protected MoveXModifier moveX(float pDuration, float pFromX, float pToX) {
        return new MoveXModifier(pDuration, pFromX, pToX);
    }

    protected MoveYModifier moveY(float pDuration, float pFromY, float pToY) {
        return new MoveYModifier(pDuration, pFromY, pToY);
    }

    protected MoveModifier moveXY(float pDuration, float pFromX, float pFromY, float pToX,
                                  float pToY) {
        return new MoveModifier(pDuration, pFromX, pFromY, pToX, pToY);
    }

    @Override
    public void back() {
        super.back();
        // Mirrors the constructor, hiding the banner only under the same preference check.
        if (!Prefs.readBoolean(Helper.IN_APP))
            AdMobAd.hideBanner();
    }

    public void onPause() {
    }

    protected abstract void createScene();

    protected abstract void disposeScene();

    public abstract void onBackPressed();
}
