/*
 * Plays runs from the menu through PlayDriver's steering and checks scoring, speed-ups, lane
 * switches, the two ways a run ends with its delayed game-over overlay, and the three ways a run
 * pauses.
 */
package calnoto.cars.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.andengine.entity.IEntity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import calnoto.cars.sprites.ObjectSprite;
import calnoto.cars.sprites.ObjectType;
import calnoto.cars.utils.Prefs;
import calnoto.cars.utils.ResourceManager;

@RunWith(RobolectricTestRunner.class)
public class GameSceneTest extends PlayDriver {

    @Before
    public void openMenu() {
        launchToMenu();
    }

    @Test
    public void catchingScoresAndEveryTenPointsSpeedsUp() throws Exception {
        startRun(true);
        // The camera's y grows upward, so a larger centre afterwards shows the run advanced.
        float cameraY = ResourceManager.getInstance().getCamera().getCenterY();
        play(CATCH, 1, 10);
        assertEquals(1, GameScene.SCORE);
        assertEquals("1", game().txtScore.getText().toString());
        assertTrue(ResourceManager.getInstance().soundPositive.isPlaying());
        assertTrue(ResourceManager.getInstance().getCamera().getCenterY() > cameraY);
        // The cars leave trails of dots.
        assertTrue(game().cars.getChildCount() > 1);

        play(CATCH, 10, 30);
        assertEquals(10, GameScene.SCORE);
        // A single-car run starts at speed 11, so reaching 10 points adds one step to give 12.
        assertEquals(12, speed(), 0);
    }

    @Test
    public void touchHalvesSwitchEachCarsLane() {
        startRun(false);
        // Only down events are sent: the left half at x 100 moves car1 and the right half at 620
        // moves car2.
        touch(MotionEvent.ACTION_DOWN, 100, 640);
        touch(MotionEvent.ACTION_DOWN, 620, 640);
        frames(0.4);
        // After 0.4 seconds car1 has gone from 90 to 270 and car2 from 630 to 450.
        assertEquals(270, game().car1.getX(), 0.5);
        assertEquals(450, game().car2.getX(), 0.5);
    }

    @Test
    public void hittingNegativeBlastsAndEndsRunAfterDelay() {
        startRun(false);
        // With an unreachable target score, the loop stops only when the run ends or after 20
        // seconds.
        play(HIT_ALL, Integer.MAX_VALUE, 20);
        assertFalse(GameScene.RUNNING);
        assertTrue(ResourceManager.getInstance().soundNegative.isPlaying());
        // At 0.5 seconds the game-over overlay is not up yet; by 0.8 seconds it is.
        frames(0.5);
        assertNull(overlay());
        frames(0.3);
        assertTrue(overlay() instanceof OverScene);
    }

    @Test
    public void missingPositiveBlinksItAndEndsRun() {
        startRun(true);
        play(DODGE, Integer.MAX_VALUE, 20);
        assertFalse(GameScene.RUNNING);
        IEntity missed = null;
        // The missed object is a positive one whose y lies below the cars, meaning it has been
        // passed.
        for (int i = 0; i < game().getChildCount(); i++) {
            IEntity child = game().getChildByIndex(i);
            if (child instanceof ObjectSprite && ((ObjectSprite) child).getType() == ObjectType.POSITIVE
                    && child.getY() < game().cars.getY()) {
                missed = child;
            }
        }
        frames(0.1);
        assertTrue(missed.getAlpha() < 1);
        assertNull(overlay());
        frames(1);
        assertEquals(1, missed.getAlpha(), 0);
        assertTrue(overlay() instanceof OverScene);
    }

    @Test
    public void pauseButtonBackAndActivityPauseEachPause() {
        startRun(false);
        tap(100, 1180);
        assertTrue(overlay() instanceof PauseScene);
        assertFalse(GameScene.RUNNING);

        // Back on the pause overlay resumes the run, and Back during a run pauses it again.
        back();
        assertTrue(GameScene.RUNNING);
        back();
        assertTrue(overlay() instanceof PauseScene);

        back();
        // Pausing the activity also shows the pause overlay and stops the music; resuming restarts
        // the music only while MUSIC is stored as on.
        controller.pause();
        assertTrue(overlay() instanceof PauseScene);
        assertFalse(ResourceManager.getInstance().music.isPlaying());
        controller.resume();
        assertTrue(ResourceManager.getInstance().music.isPlaying());

        Prefs.writeBoolean("MUSIC", false);
        controller.pause().resume();
        assertFalse(ResourceManager.getInstance().music.isPlaying());
    }
}
