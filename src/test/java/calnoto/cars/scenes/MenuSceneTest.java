/*
 * Checks each menu button from a launched menu: play, leaderboards online and offline with the
 * sign-in they trigger, rating, music, the no-ads purchase and Back. The purchase result is
 * controlled through IabHelper's owned flag, which the after-method resets so one test's purchase
 * does not reach the next.
 */
package calnoto.cars.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.android.vending.billing.util.IabHelper;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import calnoto.cars.GameDriver;
import calnoto.cars.utils.Prefs;
import calnoto.cars.utils.ResourceManager;

@RunWith(RobolectricTestRunner.class)
public class MenuSceneTest extends GameDriver {
    MenuScene menu;

    @Before
    public void openMenu() {
        launchToMenu();
        menu = (MenuScene) overlay();
    }

    @After
    public void unpaid() {
        IabHelper.setOwnedForTest("no_ads", false);
    }

    @Test
    public void playOpensModeSelection() {
        // tap(IEntity) uses the sprite's own coordinates as camera coordinates, which holds for
        // overlay sprites.
        tap(menu.play);
        assertTrue(overlay() instanceof SelectionScene);
    }

    @Test
    public void leaderboardOfflineOnlyShowsToast() {
        // Clearing the active network makes the connectivity check report offline, so the button
        // gives a toast and starts nothing.
        goOffline();
        tap(menu.leader);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void leaderboardSignsInSubmitsBestsAndOpensBoardsOnce() {
        // Online and signed out at launch, the menu asked for sign-in once.
        assertTrue(activity.isSignedInwithGoogle());
        tap(menu.leader);
        ShadowActivity.IntentForResult boards = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Games.ACTION_SHOW_LEADERBOARDS, boards.intent.getAction());

        // Signing out on the leaderboards screen disconnects; a new menu does not ask again.
        shadowOf(activity).receiveResult(boards.intent, GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED, null);
        assertFalse(activity.isSignedInwithGoogle());
        // Opening selection and pressing Back builds a fresh menu, which is then read back from
        // the overlay.
        tap(menu.play);
        back();
        menu = (MenuScene) overlay();
        // The new menu does not sign in on its own after the user signed out.
        assertFalse(activity.isSignedInwithGoogle());

        Prefs.writeInt("BEST_SINGLE", 7);
        Prefs.writeInt("BEST_DOUBLE", 9);
        // Tapping leaderboards while signed out signs in first, then submits both stored bests, 7
        // to the single board and 9 to the double one, before opening the boards.
        tap(menu.leader);
        assertTrue(activity.isSignedInwithGoogle());
        assertEquals(7L, (long) Games.Leaderboards.getSubmittedScore("YOUR_LEADERBOARD_SINGLE_ID"));
        assertEquals(9L, (long) Games.Leaderboards.getSubmittedScore("YOUR_LEADERBOARD_DOUBLE_ID"));
        assertEquals(Games.ACTION_SHOW_LEADERBOARDS,
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        // Already signed in, a sign-in request starts no activity.
        activity.loginWithGoogle();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void starOpensMarketPage() {
        tap(menu.star);
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=calnoto.cars", market.getDataString());
    }

    @Test
    public void musicTogglesPrefTileAndPlayback() {
        assertTrue(ResourceManager.getInstance().music.isPlaying());
        tap(menu.music);
        assertFalse(Prefs.readBoolean("MUSIC"));
        // Tile 0 shows music off and tile 1 shows music on.
        assertEquals(0, menu.music.getCurrentTileIndex());
        assertFalse(ResourceManager.getInstance().music.isPlaying());

        tap(menu.music);
        assertTrue(Prefs.readBoolean("MUSIC"));
        assertEquals(1, menu.music.getCurrentTileIndex());
        assertTrue(ResourceManager.getInstance().music.isPlaying());
    }

    @Test
    public void noAdsUnpaidChangesNothing() {
        tap(menu.ads);
        ShadowActivity.IntentForResult purchase = shadowOf(activity).getNextStartedActivityForResult();
        // RESULT_OK alone is not enough: with the item not owned, nothing is stored and the button
        // keeps full alpha.
        shadowOf(activity).receiveResult(purchase.intent, Activity.RESULT_OK, null);
        assertFalse(Prefs.readBoolean("IN_APP"));
        assertEquals(1f, menu.ads.getAlpha(), 0);
    }

    @Test
    public void noAdsOwnedDimsButtonAndStoresPurchase() {
        // Marking the item owned makes the purchase result store IN_APP and IN_APP_CHECKED and dim
        // the button to 0.3, after which further taps start nothing.
        IabHelper.setOwnedForTest("no_ads", true);
        tap(menu.ads);
        ShadowActivity.IntentForResult purchase = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(purchase.intent, Activity.RESULT_OK, null);
        assertTrue(Prefs.readBoolean("IN_APP"));
        assertTrue(Prefs.readBoolean("IN_APP_CHECKED"));
        assertEquals(0.3f, menu.ads.getAlpha(), 0.001);
        tap(menu.ads);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        // A menu built after the purchase has the button dimmed and inert from the start.
        tap(menu.play);
        back();
        menu = (MenuScene) overlay();
        assertEquals(0.3f, menu.ads.getAlpha(), 0.001);
        tap(menu.ads);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void backLeavesTheApp() {
        // System.exit would end the test run, so a security manager is installed whose exit check
        // records the code and throws. Every other permission check passes, and the previous
        // manager comes back in finally.
        SecurityManager previous = System.getSecurityManager();
        int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }

            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkPermission(Permission permission, Object context) {
            }
        });
        try {
            activity.onBackPressed();
            // Reaching this line means Back returned instead of exiting.
            fail("Back from the menu must leave the app");
        } catch (SecurityException expected) {
            // The recorded code shows that Back from the menu exits with status 0.
            assertEquals(0, status[0]);
        } finally {
            System.setSecurityManager(previous);
        }
    }
}
