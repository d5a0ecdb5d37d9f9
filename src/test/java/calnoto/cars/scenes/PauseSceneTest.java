/*
 * Pauses a double-car run after a second of play, then checks that the camera stays still while
 * paused and that resume and home leave the pause overlay as expected.
 */
package calnoto.cars.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import calnoto.cars.utils.ResourceManager;

@RunWith(RobolectricTestRunner.class)
public class PauseSceneTest extends PlayDriver {
    PauseScene pause;

    @Before
    public void pauseRun() {
        launchToMenu();
        startRun(false);
        frames(1);
        tap(100, 1180);
        pause = (PauseScene) overlay();
    }

    @Test
    public void resumeCarriesTheRunOn() {
        float cameraY = ResourceManager.getInstance().getCamera().getCenterY();
        frames(0.5);
        // Half a second of frames leaves the camera centre unchanged, so the run is frozen.
        assertEquals(cameraY, ResourceManager.getInstance().getCamera().getCenterY(), 0);

        tap(pause.resume);
        assertNull(overlay());
        assertTrue(GameScene.RUNNING);
        // Once resumed, the camera moves up again.
        assertTrue(ResourceManager.getInstance().getCamera().getCenterY() > cameraY);
    }

    @Test
    public void homeReturnsToMenu() {
        tap(pause.home);
        assertTrue(overlay() instanceof MenuScene);
        assertFalse(GameScene.RUNNING);
    }
}
