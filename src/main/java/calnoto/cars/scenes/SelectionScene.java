/*
 * Offers a choice between single-car and double-car play over a dimmed screen. A tap calls the
 * subclass hook for that mode, then sets GameScene.RUNNING and tears the scene down. The back key
 * tears down and calls onShowMenu instead. disposeScene unloads the selection resources, detaches
 * and disposes every entity and finally calls back().
 */
package calnoto.cars.scenes;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.detector.ClickDetector;
import org.andengine.input.touch.detector.JClickListener;

import calnoto.cars.utils.BaseScene;
import calnoto.cars.utils.Helper;

public abstract class SelectionScene extends BaseScene implements JClickListener {

    private static final int BTN_SINGLE = 1;
    private static final int BTN_DOUBLE = 2;

    Sprite title;
    Sprite singleCar, doubleCar;
    Rectangle bg;

    @Override
    protected void createScene() {
        bg = new Rectangle(Helper.CENTER_X, Helper.CENTER_Y, Helper.WIDTH, Helper.HEIGHT, vbm);
        title = new Sprite(360, y(215), resManager.selectTitleRegion, vbm);
        singleCar = new Sprite(360, y(400), resManager.select1Region, vbm);
        doubleCar = new Sprite(360, y(600), resManager.select2Region, vbm);

        // Black at Helper.LAYER_ALPHA dims whatever lies behind the overlay.
        bg.setColor(0, 0, 0, Helper.LAYER_ALPHA);

        singleCar.setOnClickListener(this, BTN_SINGLE, this);
        doubleCar.setOnClickListener(this, BTN_DOUBLE, this);

        attachChild(bg);
        attachChild(title);
        attachChild(singleCar);
        attachChild(doubleCar);

        setBackgroundEnabled(false);
    }

    abstract public void onSingleClicked();
    abstract public void onDoubleClicked();
    abstract public void onShowMenu();

    @Override
    protected void disposeScene() {
        resManager.unloadSelectionResources();

        title.detachSelf();
        singleCar.detachSelf();
        doubleCar.detachSelf();
        bg.detachSelf();

        title.dispose();
        singleCar.dispose();
        doubleCar.dispose();
        bg.dispose();

        detachSelf();
        dispose();
        back();
    }

    @Override
    public void onBackPressed() {
        disposeScene();
        onShowMenu();
    }

    @Override
    protected void setCameraToDefault() {}

    @Override
    public void onClick(Sprite pButtonSprite, int pTag, ClickDetector pClickDetector, int pPointerID, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // Any tag other than single counts as double.
        if (pTag == BTN_SINGLE){
            onSingleClicked();
        }else {
            onDoubleClicked();
        }

        // The mode hook runs before the running flag and teardown, while this scene is still
        // attached; OverScene does it the other way round, disposing first.
        GameScene.RUNNING = true;
        disposeScene();
    }
}
