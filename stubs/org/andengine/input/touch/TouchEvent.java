// Stand-in for AndEngine's TouchEvent: one touch (x, y, action, pointer) in scene or camera coordinates.
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent {
    public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
    public static final int ACTION_UP = MotionEvent.ACTION_UP;
    public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
    public static final int ACTION_CANCEL = MotionEvent.ACTION_CANCEL;

    private final float x, y;
    private final int action;
    private final int pointerID;

    public TouchEvent(float pX, float pY, int pAction, int pPointerID) {
        x = pX;
        y = pY;
        action = pAction;
        pointerID = pPointerID;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public int getPointerID() {
        return pointerID;
    }

    public boolean isActionDown() {
        return action == ACTION_DOWN;
    }

    public boolean isActionUp() {
        return action == ACTION_UP;
    }
}
