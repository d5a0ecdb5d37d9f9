/*
 * Unit tests of MovingCamera without an engine. They check that speed resets to 10 and that ten
 * increaseSpeed calls bring it to 17. They also check that updateChaseEntity scrolls the camera
 * and the chased entity only while the static GameScene.RUNNING is true.
 */
package calnoto.cars.utils;

import static org.junit.Assert.assertEquals;

import org.andengine.entity.Entity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import calnoto.cars.scenes.GameScene;

@RunWith(RobolectricTestRunner.class)
public class MovingCameraTest {

    @After
    public void stop() {
        // RUNNING is static and shared with other tests, so it is put back to false.
        GameScene.RUNNING = false;
    }

    @Test
    public void speedResetsToTenAndStepsUpToSeventeen() {
        MovingCamera camera = new MovingCamera(0, 0, 720, 1280);
        camera.resetSpeed();
        assertEquals(10, camera.speed, 0);
        for (int i = 0; i < 10; i++) {
            camera.increaseSpeed();
        }
        assertEquals(17, camera.speed, 0);
    }

    @Test
    public void scrollsWithTheChasedEntityOnlyWhileRunning() {
        MovingCamera camera = new MovingCamera(0, 0, 720, 1280);
        Entity cars = new Entity(360, 280, 720, 200);
        camera.setChaseEntity(cars);
        camera.resetSpeed();
        GameScene.RUNNING = false;
        camera.updateChaseEntity();
        // The camera centre is 0 + 1280/2 = 640, and it stays there even though the entity is at y
        // 280, so while not running the camera does not recentre.
        assertEquals(640, camera.getCenterY(), 0);

        GameScene.RUNNING = true;
        camera.updateChaseEntity();
        // While running, one update moves the centre up by the speed of 10, to 650, and carries
        // the entity from 280 to 290.
        assertEquals(650, camera.getCenterY(), 0);
        assertEquals(290, cars.getY(), 0);
    }
}
