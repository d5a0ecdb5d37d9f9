// Stand-in for AndEngine's IEntity: the entity calls the game makes (position, look, tree, modifiers, frames).
package org.andengine.entity;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.color.Color;

/**
 * Declares only part of AndEngine's IEntity: members such as getRotation, tags and z-index are
 * absent here, so code calling them does not compile against this stub.
 */
public interface IEntity {
    float getX();

    float getY();

    void setX(float pX);

    void setY(float pY);

    void setPosition(float pX, float pY);

    float getWidth();

    float getHeight();

    float getScaleX();

    float getScaleY();

    void setScale(float pScale);

    void setRotation(float pRotation);

    float getAlpha();

    void setAlpha(float pAlpha);

    boolean isVisible();

    void setVisible(boolean pVisible);

    void setColor(Color pColor);

    void setColor(int pARGBPackedInt);

    void setColor(float pRed, float pGreen, float pBlue);

    void setColor(float pRed, float pGreen, float pBlue, float pAlpha);

    IEntity getParent();

    void setParent(IEntity pParent);

    void attachChild(IEntity pEntity);

    boolean detachChild(IEntity pEntity);

    boolean detachSelf();

    void detachChildren();

    int getChildCount();

    IEntity getChildByIndex(int pIndex);

    void dispose();

    void registerEntityModifier(IEntityModifier pEntityModifier);

    boolean unregisterEntityModifier(IEntityModifier pEntityModifier);

    void clearEntityModifiers();

    void registerUpdateHandler(IUpdateHandler pUpdateHandler);

    boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler);

    void reset();

    boolean collidesWith(IEntity pOther);

    boolean contains(float pX, float pY);

    /** Centre of this entity in the coordinates of the root of its tree (its scene). */
    float[] getSceneCenterCoordinates();

    void onUpdate(float pSecondsElapsed);

    void onDraw(GLState pGLState, Camera pCamera);
}
