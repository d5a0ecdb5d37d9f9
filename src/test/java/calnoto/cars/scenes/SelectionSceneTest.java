package calnoto.cars.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import calnoto.cars.utils.Helper;

@RunWith(RobolectricTestRunner.class)
public class SelectionSceneTest extends PlayDriver {

    @Before
    public void openMenu() {
        launchToMenu();
    }

    @Test
    public void singleRunsOneCarInCentreOfThreeLanesOneStepFaster() throws Exception {
        startRun(true);
        assertNull(overlay());
        assertEquals(3, Helper.LANES);
        assertSame(game().cars, game().car1.getParent());
        assertEquals(360, game().car1.getX(), 0);
        assertEquals(11, speed(), 0);
    }

    @Test
    public void doubleRunsTwoCarsOnFourLanes() throws Exception {
        startRun(false);
        assertEquals(4, Helper.LANES);
        assertEquals(90, game().car1.getX(), 0);
        assertEquals(630, game().car2.getX(), 0);
        assertSame(game().cars, game().car2.getParent());
        assertEquals(10, speed(), 0);
    }

    @Test
    public void backReturnsToMenu() {
        tap(((MenuScene) overlay()).play);
        back();
        assertTrue(overlay() instanceof MenuScene);
    }
}
