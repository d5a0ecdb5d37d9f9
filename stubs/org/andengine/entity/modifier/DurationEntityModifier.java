// Stand-in for AndEngine's duration-based modifiers: runs for a fixed number of seconds and applies progress 0..1.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class DurationEntityModifier extends EntityModifier {
    private final float duration;
    private float secondsElapsed;

    protected DurationEntityModifier(float pDuration) {
        duration = pDuration;
    }

    @Override
    public float onUpdate(float pSecondsElapsed, IEntity pItem) {
        if (isFinished()) {
            return 0;
        }
        float remaining = duration - secondsElapsed;
        float used;
        if (pSecondsElapsed >= remaining) {
            used = remaining;
            secondsElapsed = duration;
        } else {
            used = pSecondsElapsed;
            secondsElapsed += pSecondsElapsed;
        }
        onApply(pItem, duration <= 0 ? 1 : secondsElapsed / duration);
        if (secondsElapsed >= duration) {
            finish(pItem);
        }
        return Math.max(used, 0);
    }

    @Override
    public void reset() {
        super.reset();
        secondsElapsed = 0;
    }

    /** Sets the entity's value at progress pPercentage (0 at the start, 1 at the end). */
    protected abstract void onApply(IEntity pItem, float pPercentage);

    protected static float lerp(float pFrom, float pTo, float pPercentage) {
        return pFrom + (pTo - pFrom) * pPercentage;
    }
}
