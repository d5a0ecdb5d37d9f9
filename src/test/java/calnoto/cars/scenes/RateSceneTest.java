/*
 * Launches without the rated flag so the rate prompt opens as a child of the menu. It then checks
 * rating, cancelling and Back, and that NEXT_RATE holds the prompt back until its time has passed.
 */
package calnoto.cars.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import calnoto.cars.GameDriver;
import calnoto.cars.utils.Helper;
import calnoto.cars.utils.Prefs;

@RunWith(RobolectricTestRunner.class)
public class RateSceneTest extends GameDriver {
    MenuScene menu;
    RateScene rate;

    @Before
    public void showPrompt() {
        launch();
        frames(5);
        menu = (MenuScene) overlay();
        rate = (RateScene) menu.getChildScene();
    }

    @Test
    public void rateOpensMarketStoresRatedAndFreesMenu() {
        long day = 24 * 60 * 60 * 1000L;
        // NEXT_RATE is set to now plus 86,400,000 ms, one day, give or take 10 seconds.
        assertEquals(System.currentTimeMillis() + day, Prefs.readLong(Helper.NEXT_RATE), 10000);
        tap(rate.rate);
        assertEquals("market://details?id=calnoto.cars", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(Prefs.readBoolean(Helper.RATED));
        assertFalse(menu.hasChildScene());
        tap(menu.play);
        assertTrue(overlay() instanceof SelectionScene);
    }

    @Test
    public void cancelOrBackClosesItUntilTheNextDay() {
        tap(rate.cancel);
        assertFalse(menu.hasChildScene());
        assertFalse(Prefs.readBoolean(Helper.RATED));

        // The next menu of the same day shows no prompt.
        tap(menu.play);
        back();
        menu = (MenuScene) overlay();
        assertFalse(menu.hasChildScene());

        // Setting NEXT_RATE to 0 puts it in the past, so the next menu shows the prompt again.
        Prefs.writeLong(Helper.NEXT_RATE, 0);
        tap(menu.play);
        back();
        menu = (MenuScene) overlay();
        assertTrue(menu.getChildScene() instanceof RateScene);
        // Back closes only the prompt, and the menu stays as the overlay.
        back();
        assertFalse(menu.hasChildScene());
        assertTrue(overlay() == menu);
    }
}
