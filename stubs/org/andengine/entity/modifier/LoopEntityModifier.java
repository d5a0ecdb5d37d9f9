// Stand-in for AndEngine's LoopEntityModifier: repeats a modifier for ever, or a given number of times.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier extends EntityModifier {
    private static final int LOOP_FOREVER = -1;

    private final IEntityModifier modifier;
    private final int loopCount;
    private int loopsDone;

    public LoopEntityModifier(IEntityModifier pEntityModifier) {
        this(pEntityModifier, LOOP_FOREVER);
    }

    /**
     * Unlike AndEngine's, no constructor here takes a loop listener, so nothing is told when each
     * loop starts or ends.
     */
    public LoopEntityModifier(IEntityModifier pEntityModifier, int pLoopCount) {
        modifier = pEntityModifier;
        loopCount = pLoopCount;
    }

    @Override
    public float onUpdate(float pSecondsElapsed, IEntity pItem) {
        if (isFinished()) {
            return 0;
        }
        float remaining = pSecondsElapsed;
        while (!isFinished()) {
            float used = modifier.onUpdate(remaining, pItem);
            remaining -= used;
            if (!modifier.isFinished()) {
                break;
            }
            loopsDone++;
            if (loopCount != LOOP_FOREVER && loopsDone >= loopCount) {
                finish(pItem);
                break;
            }
            modifier.reset();
            if (remaining <= 0 || used <= 0) {
                break;
            }
        }
        return pSecondsElapsed - Math.max(remaining, 0);
    }

    @Override
    public void reset() {
        super.reset();
        loopsDone = 0;
        modifier.reset();
    }
}
