/*
 * Tests Car lane movement after PlayDriver opens the menu and starts a run. With startRun(true)
 * there are three lanes: turnLeft and turnRight step one lane and stop at the road edges. With
 * startRun(false) there are four lanes: each car's changeLane toggles between the two lanes of its
 * own pair.
 */
package calnoto.cars.sprites;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import calnoto.cars.scenes.PlayDriver;

@RunWith(RobolectricTestRunner.class)
public class CarTest extends PlayDriver {

    @Before
    public void openMenu() {
        launchToMenu();
    }

    private void assertLane(Car car, int lane, float x) {
        // Waits for the car to slide over before reading its x, which must be within 0.5 of the
        // lane's centre.
        frames(0.4);
        assertEquals(lane, car.getCurrentLane());
        assertEquals(x, car.getX(), 0.5);
    }

    @Test
    public void threeLanesTurnWithinTheRoad() {
        startRun(true);
        Car car = car(1);
        car.turnLeft();
        assertLane(car, 1, 120);
        car.turnLeft();
        // Already in lane 1, a further left turn is ignored.
        assertLane(car, 1, 120);
        car.turnRight();
        car.turnRight();
        // Two right turns from lane 1 reach lane 3 at x 600; the turn after that is ignored.
        assertLane(car, 3, 600);
        car.turnRight();
        assertLane(car, 3, 600);
    }

    @Test
    public void fourLanesSwitchWithinEachCarsPair() {
        startRun(false);
        Car left = car(1);
        Car right = car(2);
        left.changeLane();
        right.changeLane();
        // The left car moves from lane 1 to lane 2 (x 270), and the right car from lane 2 to lane
        // 1 (x 450).
        assertLane(left, 2, 270);
        assertLane(right, 1, 450);
        left.changeLane();
        right.changeLane();
        assertLane(left, 1, 90);
        assertLane(right, 2, 630);

        // With the CENTER side the left car still toggles 1 to 2, while the right car's changeLane
        // leaves it in lane 2 at 630.
        left.setLaneSide(Car.LaneSide.CENTER);
        assertLane(left, 1, 90);
        left.changeLane();
        assertLane(left, 2, 270);
        right.setLaneSide(Car.LaneSide.CENTER);
        right.changeLane();
        assertLane(right, 2, 630);
    }
}
