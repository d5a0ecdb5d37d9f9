// Stand-in for AndEngine's TimerHandler: counts frame time and calls its callback once when the seconds have passed.
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
    private final float timerSeconds;
    private final ITimerCallback callback;
    private float secondsElapsed;
    private boolean timerCallbackTriggered;

    public TimerHandler(float pTimerSeconds, ITimerCallback pTimerCallback) {
        timerSeconds = pTimerSeconds;
        callback = pTimerCallback;
    }

    @Override
    public void onUpdate(float pSecondsElapsed) {
        if (timerCallbackTriggered) {
            return;
        }
        secondsElapsed += pSecondsElapsed;
        if (secondsElapsed >= timerSeconds) {
            timerCallbackTriggered = true;
            callback.onTimePassed(this);
        }
    }
}
