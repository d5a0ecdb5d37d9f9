/*
 * Ends runs on purpose and checks the game-over overlay: score, best and its star, stored and
 * submitted bests, and the ad request. It also checks replay, home and Back, and that the star,
 * music and no-ads buttons act as in the menu.
 */
package calnoto.cars.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.games.Games;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import calnoto.cars.ad.AdMobAd;
import calnoto.cars.utils.Helper;
import calnoto.cars.utils.Prefs;

@RunWith(RobolectricTestRunner.class)
public class OverSceneTest extends PlayDriver {

    @Before
    public void openMenu() {
        launchToMenu();
    }

    /** Plays a run that catches the given number of objects, then lets one pass. */
    private OverScene gameOver(boolean single, int score) {
        startRun(single);
        play(CATCH, score, 30);
        assertEquals(score, GameScene.SCORE);
        play(DODGE, Integer.MAX_VALUE, 20);
        frames(1.2);
        return (OverScene) overlay();
    }

    @Test
    public void newBestIsStoredStarredSubmittedAndAnAdIsAsked() {
        // Taking the count before the run lets the check below see exactly one new load attempt.
        int loads = AdMobAd.tryCount;
        OverScene over = gameOver(true, 2);
        assertEquals("2", over.score.getText().toString());
        // No best is stored yet, so 2 is a new best, marked by the star in the title.
        assertEquals("BEST*", over.bestTitle.getText().toString());
        assertEquals("2", over.best.getText().toString());
        assertEquals(2, Prefs.readInt("BEST_SINGLE"));
        assertEquals(2L, (long) Games.Leaderboards.getSubmittedScore("YOUR_LEADERBOARD_SINGLE_ID"));
        frames(0.1);
        assertEquals(loads + 1, AdMobAd.tryCount);
    }

    @Test
    public void scoreTyingTheModesBestKeepsIt() {
        // A stored double best of 1 tied by a score of 1 gives a title with no star and leaves
        // both modes' bests as they were.
        Prefs.writeInt("BEST_DOUBLE", 1);
        OverScene over = gameOver(false, 1);
        assertEquals("BEST", over.bestTitle.getText().toString());
        assertEquals("1", over.best.getText().toString());
        assertEquals(1, Prefs.readInt("BEST_DOUBLE"));
        assertEquals(0, Prefs.readInt("BEST_SINGLE"));
    }

    @Test
    public void replayStartsNewRunInSameMode() {
        tap(gameOver(true, 1).replay);
        assertNull(overlay());
        assertTrue(GameScene.RUNNING);
        assertEquals(0, GameScene.SCORE);
        // Three lanes show that the replay kept the single-car mode.
        assertEquals(3, Helper.LANES);
    }

    @Test
    public void homeOrBackReturnsToMenu() {
        tap(gameOver(false, 0).home);
        assertTrue(overlay() instanceof MenuScene);
        tap(((MenuScene) overlay()).play);
        tap(((SelectionScene) overlay()).doubleCar);
        // The second run is ended the same way in double mode, to check Back on the game-over
        // overlay.
        play(DODGE, Integer.MAX_VALUE, 20);
        frames(1.2);
        back();
        assertTrue(overlay() instanceof MenuScene);
    }

    @Test
    public void starMusicAndNoAdsAsInMenu() {
        OverScene over = gameOver(false, 0);
        tap(over.star);
        assertEquals("market://details?id=calnoto.cars", shadowOf(activity).getNextStartedActivity().getDataString());
        tap(over.music);
        assertEquals(0, over.music.getCurrentTileIndex());
        assertEquals(false, Prefs.readBoolean("MUSIC"));
        tap(over.ads);
        assertEquals("Start NoAds InApp", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(activity).getNextStartedActivityForResult() != null);
    }
}
