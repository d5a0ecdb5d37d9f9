/*
 * Checks when the banner shows, that a stored no-ads purchase keeps it out, and how many times a
 * failing interstitial load is tried.
 */
package calnoto.cars.ad;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import calnoto.cars.R;
import calnoto.cars.scenes.PlayDriver;
import calnoto.cars.utils.Prefs;

@RunWith(RobolectricTestRunner.class)
public class AdMobAdTest extends PlayDriver {

    private int banner() {
        return activity.findViewById(R.id.adLayout).getVisibility();
    }

    @Test
    public void bannerShowsOnOverlaysAndHidesOnTheirBack() {
        launchToMenu();
        assertEquals(View.VISIBLE, banner());
        startRun(false);
        assertEquals(View.GONE, banner());
        // This point is the pause button, so the banner returns with the pause overlay and goes
        // again when Back resumes the run.
        tap(100, 1180);
        assertEquals(View.VISIBLE, banner());
        back();
        assertEquals(View.GONE, banner());
    }

    @Test
    public void noBannerOnceNoAdsIsStored() {
        Prefs.writeBoolean("IN_APP", true);
        launchToMenu();
        startRun(false);
        tap(100, 1180);
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.adLayout)).getChildCount());
    }

    @Test
    public void failedLoadIsRetriedAtMostThreeTimes() {
        launch();
        frames(0.5);
        // Four tries are the first load and three retries, none of which can succeed since no ads
        // are served.
        assertEquals(4, AdMobAd.tryCount);
        // A fresh load adds a single attempt, taking the count from 4 to 5.
        AdMobAd.loadAds();
        frames(0.5);
        assertEquals(5, AdMobAd.tryCount);
    }
}
