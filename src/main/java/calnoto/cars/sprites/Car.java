/*
 * Holds the player's car, a scaled sprite that slides between fixed lane x positions with a
 * tilt-and-return animation. Lane mode comes from Helper.LANES. With three lanes, turnLeft and
 * turnRight step a 1-based lane counter through LANE3. With four lanes, changeLane flips the car
 * between the two lanes of its pair in LANE4, and the car type picks the pair. setLaneSide places
 * the car directly, and setCarType re-runs it, because the x position depends on the type.
 */
package calnoto.cars.sprites;

import android.annotation.SuppressLint;
import android.util.Log;

import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;

import calnoto.cars.utils.Helper;
import calnoto.cars.utils.ResourceManager;

@SuppressLint("RtlHardcoded")
public class Car extends Sprite {
    private static final String TAG = Car.class.getSimpleName();
    /**
     * Peak tilt in degrees, reached halfway through a turn and then unwound back to 0.
     */
    private static final float TURN_ANGLE = 60f;

    public enum LaneSide {
        LEFT, CENTER, RIGHT
    }

    public enum CarType {
        SINGLE_CAR, LEFT_CAR, RIGHT_CAR
    }

    private static final ResourceManager resManager = ResourceManager.getInstance();
    LaneSide laneSide;
    /**
     * 1-based lane index, so lane 1 is LANE3[0] or the first lane of a LANE4 pair.
     */
    int curLane = 1;
    CarType carType;

    public Car(float pX, float pY, ITextureRegion region) {
        this(pX, pY, region, LaneSide.LEFT);
    }

    /**
     * laneSide must be assigned before setCarType, because setCarType calls
     * setLaneSide(getLaneSide()) to place the car.
     */
    public Car(float pX, float pY, ITextureRegion region, LaneSide initLaneSide) {
        super(pX, pY, region, resManager.getVbm());
        this.laneSide = initLaneSide;
        setCarType(CarType.SINGLE_CAR);
        setScale(0.75f);
    }

    /**
     * Moves one lane to the right. From lane 1 it slides x from LANE3[0]=120 to LANE3[1]=360 over
     * TURN_TIME, while tilting to 60 degrees and back in two 0.15 s halves. curLane advances at
     * once, not when the animation ends.
     */
    public void turnRight() {
        Log.e(TAG, "turnRight");
        // Uses LANE3 indexing against Helper.LANES as the upper bound.
        if (curLane < Helper.LANES) {
            // Start and end x come from the lane table, not from getX(), so a turn always animates
            // between exact lane centres.
            float fromX = Helper.LANE3[curLane - 1];
            float toX = Helper.LANE3[curLane];
            this.registerEntityModifier(new ParallelEntityModifier(new SequenceEntityModifier(
                    new RotationModifier(Helper.TURN_TIME / 2, 0, TURN_ANGLE),
                    new RotationModifier(Helper.TURN_TIME / 2, TURN_ANGLE, 0)), new MoveXModifier(
                    Helper.TURN_TIME, fromX, toX)));
            curLane++;
        }
    }

    /**
     * Mirror of turnRight: from lane 2 it slides 360 to 120 with a negative tilt, and curLane
     * drops at once.
     */
    public void turnLeft() {
        Log.e(TAG, "turnLeft");
        if (curLane > 1) {
            float fromX = Helper.LANE3[curLane - 1];
            float toX = Helper.LANE3[curLane - 2];
            this.registerEntityModifier(new ParallelEntityModifier(new SequenceEntityModifier(
                    new RotationModifier(Helper.TURN_TIME / 2, 0, -TURN_ANGLE),
                    new RotationModifier(Helper.TURN_TIME / 2, -TURN_ANGLE, 0)), new MoveXModifier(
                    Helper.TURN_TIME, fromX, toX)));
            curLane--;
        }
    }

    /**
     * Four-lane move that swaps the car between the two lanes of its pair. LEFT_CAR uses
     * LANE4[0..1] (90/270), and any other type uses LANE4[2..3] (450/630). Moving left to right
     * tilts positive. CENTER is treated as LEFT, as in setLaneSide.
     */
    public void changeLane() {
        Log.e(TAG, "changeLane");
        // Both switch branches overwrite these starting values, so they only matter if
        // getLaneSide() returns none of the three sides.
        float angle = -TURN_ANGLE;
        float fromX = Helper.LANE4[0];
        float toX = Helper.LANE4[1];

        switch (this.getLaneSide()) {
            case CENTER:
            case LEFT:
                angle = TURN_ANGLE;
                if (this.getCarType() == CarType.LEFT_CAR) {
                    fromX = Helper.LANE4[0];
                    toX = Helper.LANE4[1];
                } else {
                    fromX = Helper.LANE4[2];
                    toX = Helper.LANE4[3];
                }
                // curLane toggles between 1 and 2, matching the values setLaneSide uses in
                // four-lane mode.
                curLane++;
                laneSide = LaneSide.RIGHT;
                break;
            case RIGHT:
                angle = -TURN_ANGLE;
                if (this.getCarType() == CarType.LEFT_CAR) {
                    fromX = Helper.LANE4[1];
                    toX = Helper.LANE4[0];
                } else {
                    fromX = Helper.LANE4[3];
                    toX = Helper.LANE4[2];
                }
                curLane--;
                laneSide = LaneSide.LEFT;
                break;
            default:
                break;
        }

        this.registerEntityModifier(new ParallelEntityModifier(new SequenceEntityModifier(
                new RotationModifier(Helper.TURN_TIME / 2, 0, angle),
                new RotationModifier(Helper.TURN_TIME / 2, angle, 0)), new MoveXModifier(
                Helper.TURN_TIME, fromX, toX)));
    }

    /**
     * Snaps the car to a lane with no animation and resets curLane to match. In three-lane mode
     * each side maps to one LANE3 slot. In four-lane mode LEFT and CENTER both map to the pair's
     * first lane (curLane 1), and RIGHT maps to its second (curLane 2).
     */
    public void setLaneSide(LaneSide laneSide) {
        if (Helper.LANES == 3)
            switch (laneSide) {
                case LEFT:
                    setX(Helper.LANE3[0]);
                    curLane = 1;
                    break;
                case CENTER:
                    setX(Helper.LANE3[1]);
                    curLane = 2;
                    break;
                case RIGHT:
                    setX(Helper.LANE3[2]);
                    curLane = 3;
                    break;
                default:
                    break;
            }
        else
            switch (laneSide) {
                case LEFT:
                case CENTER:
                    if (this.getCarType() == CarType.LEFT_CAR) {
                        setX(Helper.LANE4[0]);
                    } else {
                        setX(Helper.LANE4[2]);
                    }
                    curLane = 1;
                    break;
                case RIGHT:
                    if (this.getCarType() == CarType.LEFT_CAR) {
                        setX(Helper.LANE4[1]);
                    } else {
                        setX(Helper.LANE4[3]);
                    }
                    curLane = 2;
                    break;
                default:
                    break;
            }
        // Stores the side exactly as passed, so CENTER stays CENTER even in four-lane mode, where
        // it was placed like LEFT.
        this.laneSide = laneSide;
    }

    public LaneSide getLaneSide() {
        return laneSide;
    }

    public int getCurrentLane() {
        return curLane;
    }

    /**
     * Changing the type can move the car to the other LANE4 pair, so the current side is
     * re-applied to refresh x. For example, a RIGHT-side car becoming LEFT_CAR moves from 630 to
     * 270.
     */
    public void setCarType(CarType carType) {
        this.carType = carType;
        setLaneSide(this.getLaneSide());
    }

    public CarType getCarType() {
        return carType;
    }

}
