/*
 * Launches the activity cold and checks what startup sets up: engine, camera size, loaded sounds
 * and fonts, banner, billing helper, sign-in state and immersive mode. It then checks that the
 * splash hands over to the game scene with the menu overlay.
 */
package calnoto.cars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.andengine.engine.LimitedFPSEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import calnoto.cars.ad.AdMobAd;
import calnoto.cars.scenes.GameScene;
import calnoto.cars.scenes.MenuScene;
import calnoto.cars.scenes.SplashScene;
import calnoto.cars.utils.InAppHandler;
import calnoto.cars.utils.MovingCamera;
import calnoto.cars.utils.ResourceManager;
import calnoto.cars.utils.SceneManager;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends GameDriver {

    @Test
    public void launchShowsSplashThenGameWithMenu() {
        launch();
        assertTrue(activity.getEngine() instanceof LimitedFPSEngine);
        MovingCamera camera = ResourceManager.getInstance().getCamera();
        // The 720 x 1280 camera is the space that GameDriver's touch method scales coordinates
        // from.
        assertEquals(720, camera.getWidth(), 0);
        assertEquals(1280, camera.getHeight(), 0);
        ResourceManager resources = ResourceManager.getInstance();
        assertTrue(resources.music != null && resources.soundPositive != null
                && resources.soundNegative != null && resources.font150 != null && resources.font75 != null);
        assertTrue(SceneManager.getInstance().getCurrentScene() instanceof SplashScene);

        RelativeLayout adLayout = activity.findViewById(R.id.adLayout);
        assertTrue(adLayout.getChildAt(0) instanceof AdView);
        assertTrue(InAppHandler.getInstance().iabHelper != null);
        // Right after setup no sign-in has happened yet; the menu asks for it only once it is
        // shown.
        assertFalse(activity.isSignedInwithGoogle());
        // The mask isolates the sticky immersive flag, so the check holds whatever other UI flags
        // are set.
        assertNotEquals(0, activity.getWindow().getDecorView().getSystemUiVisibility()
                & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        // Five seconds of frames are enough for the splash to finish and the game scene to take
        // over.
        frames(5);
        assertTrue(SceneManager.getInstance().getCurrentScene() instanceof GameScene);
        assertTrue(overlay() instanceof MenuScene);
        // The interstitial was requested: no ad is served here, so its load failed and was retried.
        assertTrue(AdMobAd.tryCount > 0);
    }
}
