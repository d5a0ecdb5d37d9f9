// Stand-in for AndEngine's Entity: centre position, size, scale, alpha, children, modifiers and update handlers; draws nothing.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.color.Color;

public class Entity implements IEntity {
    private float x, y, width, height;
    private float scaleX = 1, scaleY = 1;
    private float alpha = 1;
    private boolean visible = true;
    private IEntity parent;
    private final List<IEntity> children = new ArrayList<>();
    private final List<IEntityModifier> modifiers = new ArrayList<>();
    private final List<IUpdateHandler> updateHandlers = new ArrayList<>();

    public Entity(float pX, float pY, float pWidth, float pHeight) {
        x = pX;
        y = pY;
        width = pWidth;
        height = pHeight;
    }

    // ---- position and size ----

    @Override
    public float getX() {
        return x;
    }

    @Override
    public float getY() {
        return y;
    }

    @Override
    public void setX(float pX) {
        x = pX;
    }

    @Override
    public void setY(float pY) {
        y = pY;
    }

    @Override
    public void setPosition(float pX, float pY) {
        x = pX;
        y = pY;
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public float getHeight() {
        return height;
    }

    protected void setSize(float pWidth, float pHeight) {
        width = pWidth;
        height = pHeight;
    }

    // ---- transform and look ----

    @Override
    public float getScaleX() {
        return scaleX;
    }

    @Override
    public float getScaleY() {
        return scaleY;
    }

    @Override
    public void setScale(float pScale) {
        scaleX = pScale;
        scaleY = pScale;
    }

    /** Nothing is drawn, so rotation is not kept. */
    @Override
    public void setRotation(float pRotation) {
    }

    @Override
    public float getAlpha() {
        return alpha;
    }

    @Override
    public void setAlpha(float pAlpha) {
        alpha = pAlpha;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void setVisible(boolean pVisible) {
        visible = pVisible;
    }

    // Nothing is drawn, so of a colour only its alpha is kept.
    @Override
    public void setColor(Color pColor) {
        alpha = pColor.getAlpha();
    }

    @Override
    public void setColor(int pARGBPackedInt) {
        alpha = ((pARGBPackedInt >>> 24) & 0xFF) / 255f;
    }

    @Override
    public void setColor(float pRed, float pGreen, float pBlue) {
    }

    @Override
    public void setColor(float pRed, float pGreen, float pBlue, float pAlpha) {
        alpha = pAlpha;
    }

    // ---- tree ----

    @Override
    public IEntity getParent() {
        return parent;
    }

    @Override
    public void setParent(IEntity pParent) {
        parent = pParent;
    }

    @Override
    public void attachChild(IEntity pEntity) {
        if (pEntity.getParent() != null) {
            throw new IllegalStateException("pEntity '" + pEntity.getClass().getSimpleName()
                    + "' already has a parent: '" + pEntity.getParent().getClass().getSimpleName()
                    + "'. New parent: '" + getClass().getSimpleName() + "'!");
        }
        children.add(pEntity);
        pEntity.setParent(this);
    }

    @Override
    public boolean detachChild(IEntity pEntity) {
        if (children.remove(pEntity)) {
            pEntity.setParent(null);
            return true;
        }
        return false;
    }

    @Override
    public boolean detachSelf() {
        return parent != null && parent.detachChild(this);
    }

    @Override
    public void detachChildren() {
        for (IEntity child : new ArrayList<>(children)) {
            detachChild(child);
        }
    }

    @Override
    public int getChildCount() {
        return children.size();
    }

    @Override
    public IEntity getChildByIndex(int pIndex) {
        return children.get(pIndex);
    }

    @Override
    public void dispose() {
        // Nothing is held on the GPU here, so there is nothing to free.
    }

    // ---- modifiers and update handlers ----

    @Override
    public void registerEntityModifier(IEntityModifier pEntityModifier) {
        modifiers.add(pEntityModifier);
    }

    @Override
    public boolean unregisterEntityModifier(IEntityModifier pEntityModifier) {
        return modifiers.remove(pEntityModifier);
    }

    @Override
    public void clearEntityModifiers() {
        modifiers.clear();
    }

    @Override
    public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
        updateHandlers.add(pUpdateHandler);
    }

    @Override
    public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
        return updateHandlers.remove(pUpdateHandler);
    }

    /**
     * AndEngine's reset also restarts each registered modifier and resets every child; this stub
     * instead drops the modifiers and leaves the children untouched.
     */
    @Override
    public void reset() {
        scaleX = 1;
        scaleY = 1;
        alpha = 1;
        visible = true;
        modifiers.clear();
    }

    // ---- geometry ----

    @Override
    public float[] getSceneCenterCoordinates() {
        // Only positions are summed here, so the scale and rotation of the ancestors, which
        // AndEngine's scene transform applies, do not move the result.
        if (parent == null) {
            return new float[]{x, y};
        }
        // A child's (0,0) is its parent's bottom-left corner (a Scene has no size: its own x,y).
        float[] parentCenter = parent.getSceneCenterCoordinates();
        return new float[]{parentCenter[0] - parent.getWidth() / 2 + x,
                parentCenter[1] - parent.getHeight() / 2 + y};
    }

    /**
     * Axis-aligned box test on the scaled sizes, with touching edges counted as a hit; rotation
     * plays no part, unlike AndEngine's shape collision check on transformed corners.
     */
    @Override
    public boolean collidesWith(IEntity pOther) {
        float[] a = getSceneCenterCoordinates();
        float[] b = pOther.getSceneCenterCoordinates();
        float halfWidths = (width * scaleX + pOther.getWidth() * pOther.getScaleX()) / 2;
        float halfHeights = (height * scaleY + pOther.getHeight() * pOther.getScaleY()) / 2;
        return Math.abs(a[0] - b[0]) <= halfWidths && Math.abs(a[1] - b[1]) <= halfHeights;
    }

    /**
     * pX and pY are compared with this entity's own x and y, so they must be in its parent's
     * coordinates; AndEngine's touch-area contains takes scene coordinates and converts them to
     * local ones.
     */
    @Override
    public boolean contains(float pX, float pY) {
        return Math.abs(pX - x) <= width * scaleX / 2 && Math.abs(pY - y) <= height * scaleY / 2;
    }

    // ---- frames ----

    @Override
    public void onUpdate(float pSecondsElapsed) {
        onManagedUpdate(pSecondsElapsed);
    }

    protected void onManagedUpdate(float pSecondsElapsed) {
        for (IUpdateHandler handler : new ArrayList<>(updateHandlers)) {
            if (updateHandlers.contains(handler)) {
                handler.onUpdate(pSecondsElapsed);
            }
        }
        for (IEntityModifier modifier : new ArrayList<>(modifiers)) {
            if (modifiers.contains(modifier)) {
                modifier.onUpdate(pSecondsElapsed, this);
                if (modifier.isFinished() && modifier.isAutoUnregisterWhenFinished()) {
                    modifiers.remove(modifier);
                }
            }
        }
        for (IEntity child : new ArrayList<>(children)) {
            if (child.getParent() == this) {
                child.onUpdate(pSecondsElapsed);
            }
        }
    }

    @Override
    public void onDraw(GLState pGLState, Camera pCamera) {
        if (visible) {
            onManagedDraw(pGLState, pCamera);
        }
    }

    protected void onManagedDraw(GLState pGLState, Camera pCamera) {
        draw(pGLState, pCamera);
        for (IEntity child : new ArrayList<>(children)) {
            if (child.getParent() == this) {
                child.onDraw(pGLState, pCamera);
            }
        }
    }

    /** Draws this entity itself; nothing to draw here. */
    protected void draw(GLState pGLState, Camera pCamera) {
    }
}
