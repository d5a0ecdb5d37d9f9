/*
 * Shows a rate prompt with a rate button and a cancel button. Unlike the overlays, it loads its
 * own resources in createScene and unloads them in disposeScene. Rate opens the store page and
 * records that the user rated, and every button or the back key closes the prompt.
 */
package calnoto.cars.scenes;

import android.content.Intent;
import android.net.Uri;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.detector.ClickDetector;
import org.andengine.input.touch.detector.JClickListener;

import calnoto.cars.utils.BaseScene;
import calnoto.cars.utils.Helper;
import calnoto.cars.utils.Prefs;

public class RateScene extends BaseScene implements JClickListener {

    private static final int BTN_RATE = 1;
    private static final int BTN_CANCEL = 2;

    Sprite bg;
    Sprite rate, cancel;

    @Override
    protected void createScene() {
        // Loaded here because the sprites below use the rate regions; disposeScene unloads them
        // again.
        resManager.loadRateResources();

        bg = new Sprite(Helper.CENTER_X, Helper.CENTER_Y, resManager.rateBGRegion, vbm);
        rate = new Sprite(200, y(790), resManager.rateStarRegion, vbm);
        cancel = new Sprite(520, y(790), resManager.rateCancelRegion, vbm);

        rate.setOnClickListener(this, BTN_RATE, this);
        cancel.setOnClickListener(this, BTN_CANCEL, this);

        attachChild(bg);
        attachChild(rate);
        attachChild(cancel);

        setBackgroundEnabled(false);

        // 1000*60*60*24 is 86,400,000 ms, one day, which fits in an int before being added to the
        // long time. It is written on creation, so merely showing the prompt pushes the next one a
        // day out whatever the user picks.
        Prefs.writeLong("NEXT_RATE" , System.currentTimeMillis()+1000 * 60 * 60 * 24);
    }

    @Override
    protected void disposeScene() {
        resManager.unloadRateResources();

        rate.detachSelf();
        cancel.detachSelf();
        bg.detachSelf();

        rate.dispose();
        cancel.dispose();
        bg.dispose();

        detachSelf();
        dispose();
        back();
    }

    @Override
    public void onBackPressed() {
        disposeScene();
    }

    @Override
    protected void setCameraToDefault() {

    }

    @Override
    public void onClick(Sprite pButtonSprite, int pTag, ClickDetector pClickDetector, int pPointerID, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // Cancel needs no branch of its own, since both tags fall through to closing the prompt.
        if (pTag == BTN_RATE){
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            Prefs.writeBoolean("RATED", true);
        }


        // Runs after the store intent is started, so the prompt is gone when the user returns.
        disposeScene();
    }
}
