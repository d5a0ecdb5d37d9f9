package calnoto.cars.scenes;

import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.andengine.entity.IEntity;

import java.lang.reflect.Field;

import calnoto.cars.GameDriver;
import calnoto.cars.sprites.Car;
import calnoto.cars.sprites.ObjectSprite;
import calnoto.cars.sprites.ObjectType;
import calnoto.cars.utils.Helper;
import calnoto.cars.utils.MovingCamera;
import calnoto.cars.utils.ResourceManager;

/** Starts runs from the menu and plays them by touches on the render view. */
public abstract class PlayDriver extends GameDriver {
    /** Steering modes: catch the positive objects, run into every object, or dodge every object. */
    protected static final int CATCH = 0, HIT_ALL = 1, DODGE = 2;

    protected void startRun(boolean single) {
        tap(((MenuScene) overlay()).play);
        SelectionScene selection = (SelectionScene) overlay();
        tap(single ? selection.singleCar : selection.doubleCar);
        assertTrue(GameScene.RUNNING);
    }

    /** Plays frame by frame until the run stops, the score reaches the given one, or time is up. */
    protected void play(int mode, int untilScore, double seconds) {
        for (int i = 0; i < seconds * 60 && GameScene.RUNNING && GameScene.SCORE < untilScore; i++) {
            if (Helper.LANES == 3) {
                steer(mode, game().car1, Helper.LANE3, 0, 3, 100);
            } else {
                steer(mode, game().car1, Helper.LANE4, 0, 2, 100);
                steer(mode, game().car2, Helper.LANE4, 2, 2, 620);
            }
            frames(1 / 60.0);
        }
    }

    /**
     * Steers one car towards or away from the nearest object that has not yet passed it, among the
     * lanes lanes[first..first+count-1]; touchX is the screen half that moves this car.
     */
    private void steer(int mode, Car car, int[] lanes, int first, int count, float touchX) {
        float carY = game().cars.getY();
        ObjectSprite next = null;
        for (int i = 0; i < game().getChildCount(); i++) {
            IEntity child = game().getChildByIndex(i);
            if (child instanceof ObjectSprite && child.isVisible() && child.getY() > carY - 140
                    && child.getX() >= lanes[first] - 1 && child.getX() <= lanes[first + count - 1] + 1
                    && (next == null || child.getY() < next.getY())) {
                next = (ObjectSprite) child;
            }
        }
        if (next == null) {
            return;
        }
        int objectLane = 0;
        while (lanes[first + objectLane] != (int) next.getX()) {
            objectLane++;
        }
        int lane = car.getCurrentLane() - 1;
        boolean wanted = mode == HIT_ALL || (mode == CATCH && next.getType() == ObjectType.POSITIVE);
        int target = wanted ? objectLane : lane != objectLane ? lane : objectLane == 0 ? 1 : objectLane - 1;
        if (target != lane) {
            float x = count == 3 ? (target < lane ? 100 : 620) : touchX;
            touch(MotionEvent.ACTION_DOWN, x, 640);
            touch(MotionEvent.ACTION_UP, x, 640);
        }
    }

    protected Car car(int number) {
        return number == 1 ? game().car1 : game().car2;
    }

    protected float speed() throws ReflectiveOperationException {
        Field speed = MovingCamera.class.getDeclaredField("speed");
        speed.setAccessible(true);
        return speed.getFloat(ResourceManager.getInstance().getCamera());
    }
}
