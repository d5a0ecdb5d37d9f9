/*
 * Shows a pause overlay with home and resume buttons over a dimmed full screen. Every exit first
 * calls disposeScene, which unloads the pause resources, detaches and disposes each entity and
 * calls back(). Home then defers to the subclass's onHomeClicked. Resume and the back key set
 * GameScene.RUNNING to true.
 */
package calnoto.cars.scenes;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.detector.ClickDetector;
import org.andengine.input.touch.detector.JClickListener;

import calnoto.cars.utils.BaseScene;
import calnoto.cars.utils.Helper;

public abstract class PauseScene extends BaseScene implements JClickListener {

    private static final int BTN_HOME = 1;
    private static final int BTN_RESUME = 2;

    Sprite title;
    Sprite home, resume;
    Rectangle bg;


    @Override
    protected void createScene() {
        bg = new Rectangle(Helper.CENTER_X, Helper.CENTER_Y, Helper.WIDTH, Helper.HEIGHT, vbm);
        title = new Sprite(360, y(415), resManager.pauseTitleRegion, vbm);
        home = new Sprite(265, y(700), resManager.pauseHomeRegion, vbm);
        resume = new Sprite(455, y(700), resManager.pauseResumeRegion, vbm);
        resume.setScale(0.62f);

        bg.setColor(0, 0, 0, Helper.LAYER_ALPHA);

        home.setOnClickListener(this, BTN_HOME, this);
        resume.setOnClickListener(this, BTN_RESUME, this);

        // Attached after the rectangle so the buttons draw above the dimming layer.
        attachChild(bg);
        attachChild(title);
        attachChild(home);
        attachChild(resume);

        setBackgroundEnabled(false);
    }

    abstract public void onHomeClicked();

    @Override
    protected void disposeScene() {
        resManager.unloadPauseResources();

        title.detachSelf();
        home.detachSelf();
        resume.detachSelf();
        bg.detachSelf();

        title.dispose();
        home.dispose();
        resume.dispose();
        bg.dispose();

        detachSelf();
        // back() runs last, after this scene and its children are already disposed.
        dispose();
        back();
    }

    @Override
    public void onBackPressed() {
        disposeScene();
        GameScene.RUNNING = true;
    }

    @Override
    protected void setCameraToDefault() {}

    @Override
    public void onClick(Sprite pButtonSprite, int pTag, ClickDetector pClickDetector, int pPointerID, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // Teardown happens for every tag before branching, and any tag other than home is treated
        // as resume.
        disposeScene();
        if (pTag == BTN_HOME){
            onHomeClicked();
        }else {
            GameScene.RUNNING = true;
        }
    }
}
