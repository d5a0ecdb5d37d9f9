/*
 * Starts single-car and double-car runs from the selection overlay and checks lane count, car
 * placement, starting speed and the first objects spawned, plus Back to the menu.
 */
package calnoto.cars.scenes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.IEntity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import calnoto.cars.sprites.ObjectSprite;
import calnoto.cars.utils.Helper;

@RunWith(RobolectricTestRunner.class)
public class SelectionSceneTest extends PlayDriver {

    @Before
    public void openMenu() {
        launchToMenu();
    }

    /** The objects spawned so far, lowest first. */
    private List<IEntity> objects() {
        List<IEntity> objects = new ArrayList<>();
        for (int i = 0; i < game().getChildCount(); i++) {
            if (game().getChildByIndex(i) instanceof ObjectSprite) {
                objects.add(game().getChildByIndex(i));
            }
        }
        // Since y grows upward, sorting by y puts the lowest object first.
        objects.sort((a, b) -> Float.compare(a.getY(), b.getY()));
        return objects;
    }

    @Test
    public void singleRunsOneCarInCentreOfThreeLanesOneStepFaster() throws Exception {
        startRun(true);
        assertNull(overlay());
        assertEquals(3, Helper.LANES);
        assertSame(game().cars, game().car1.getParent());
        // The lone car starts at x 360, the middle of the 720-wide camera.
        assertEquals(360, game().car1.getX(), 0);
        // The single mode starts at 11, one step above the double mode's 10.
        assertEquals(11, speed(), 0);
        // One object spawns ahead at once, in one of the three lanes.
        assertEquals(1, objects().size());
        // The object's x must be one of LANE3's positions.
        assertTrue(Arrays.binarySearch(Helper.LANE3, (int) objects().get(0).getX()) >= 0);
    }

    @Test
    public void doubleRunsTwoCarsOnFourLanes() throws Exception {
        startRun(false);
        assertEquals(4, Helper.LANES);
        // The two cars start at 90 and 630, each 90 from its edge of the 720-wide camera.
        assertEquals(90, game().car1.getX(), 0);
        assertEquals(630, game().car2.getX(), 0);
        assertSame(game().cars, game().car2.getParent());
        assertEquals(10, speed(), 0);
        // A pair spawns ahead at once: one in each car's lanes, the right one 250 higher.
        List<IEntity> pair = objects();
        assertEquals(2, pair.size());
        // The centre line at x 360 divides car1's lanes from car2's.
        assertTrue(pair.get(0).getX() < 360 && pair.get(1).getX() > 360);
        assertEquals(250, pair.get(1).getY() - pair.get(0).getY(), 0);
    }

    @Test
    public void backReturnsToMenu() {
        // Back on the selection overlay brings the menu back.
        tap(((MenuScene) overlay()).play);
        back();
        assertTrue(overlay() instanceof MenuScene);
    }
}
