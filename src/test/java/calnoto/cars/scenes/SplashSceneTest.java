/*
 * Robolectric tests that launch the game through GameDriver and step it with frames(). The first
 * test follows the splash animation: the car moves up and gains children, the in-app check is
 * recorded in Prefs, and later the current scene becomes GameScene with MenuScene as the overlay.
 * The second test shows that an owned no_ads purchase is copied into IN_APP only when
 * IN_APP_CHECKED was false before launch.
 */
package calnoto.cars.scenes;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.android.vending.billing.util.IabHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import calnoto.cars.GameDriver;
import calnoto.cars.utils.Helper;
import calnoto.cars.utils.Prefs;
import calnoto.cars.utils.SceneManager;

@RunWith(RobolectricTestRunner.class)
public class SplashSceneTest extends GameDriver {

    @After
    public void unpaid() {
        // The owned set in IabHelper is static and outlives a test, so clearing it keeps one
        // test's purchase out of the next.
        IabHelper.setOwnedForTest("no_ads", false);
    }

    @Test
    public void carsDriveUpWithDotsThenTheMenuOpens() {
        launch();
        SplashScene splash = (SplashScene) SceneManager.getInstance().getCurrentScene();
        assertNotEquals(SplashScene.IND_0, SplashScene.IND_1);
        float startY = splash.entity1.getY();

        frames(2);
        assertTrue(splash.entity1.getY() > startY);
        // The car and its trail of dots.
        assertTrue(splash.entity1.getChildCount() > 1);
        // By now the launch check has run and marked itself done, but nothing is owned, so IN_APP
        // stays false.
        assertTrue(Prefs.readBoolean(Helper.IN_APP_CHECKED));
        assertFalse(Prefs.readBoolean(Helper.IN_APP));
        assertFalse(overlay() instanceof MenuScene);

        frames(2.5);
        assertTrue(SceneManager.getInstance().getCurrentScene() instanceof GameScene);
        assertTrue(overlay() instanceof MenuScene);
    }

    @Test
    public void purchaseCheckStoresOwnedNoAdsOnlyWhileUnchecked() {
        IabHelper.setOwnedForTest("no_ads", true);
        Prefs.writeBoolean(Helper.IN_APP_CHECKED, true);
        launch();
        // The flag says the check already happened, so the owned purchase is not written.
        assertFalse(Prefs.readBoolean(Helper.IN_APP));
        // The first activity is torn down before relaunching, so the second launch reads the
        // rewritten flag afresh.
        controller.pause().stop().destroy();

        Prefs.writeBoolean(Helper.IN_APP_CHECKED, false);
        launch();
        assertTrue(Prefs.readBoolean(Helper.IN_APP));
    }
}
