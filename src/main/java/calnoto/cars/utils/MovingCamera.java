/*
 * Runs a camera that scrolls itself upward while the game is running. On each chase update it
 * advances its centre y by speed and moves the chased entity by the same amount, so that entity
 * stays fixed on screen while the world passes. Speed starts at the float default 0 until
 * resetSpeed sets it to SPEED.
 */
package calnoto.cars.utils;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;

import calnoto.cars.scenes.GameScene;

public class MovingCamera extends Camera {
    float speed;
    IEntity chaseEntity;

    public MovingCamera(float pX, float pY, float pWidth, float pHeight) {
        super(pX, pY, pWidth, pHeight);
    }

    @Override
    public void setChaseEntity(IEntity pChaseEntity) {
        super.setChaseEntity(pChaseEntity);
        // Kept locally so updateChaseEntity can move the entity directly.
        this.chaseEntity = pChaseEntity;
    }

    /**
     * Raises speed by 1 per call and stops at 17, so from the reset value of 10, seven calls reach
     * the cap.
     */
    public void increaseSpeed() {
        if (!(speed >= 17))
            speed++;
    }

    public void resetSpeed() {
        speed = Helper.SPEED;
    }

    /**
     * Replaces the normal chase-centring: nothing moves unless GameScene.RUNNING is true.
     */
    @Override
    public void updateChaseEntity() {
        if (GameScene.RUNNING) {
            setCenter(getCenterX(), getCenterY() + speed);
            if (chaseEntity != null)
                chaseEntity.setY(chaseEntity.getY() + speed);
        }
    }
}
