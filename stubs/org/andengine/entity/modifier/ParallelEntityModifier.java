// Stand-in for AndEngine's ParallelEntityModifier: runs its modifiers together; done when the longest is.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ParallelEntityModifier extends EntityModifier {
    private final IEntityModifier[] modifiers;

    /**
     * An empty modifier list finishes on the first update in this stub, unlike AndEngine, whose
     * constructor throws IllegalArgumentException.
     */
    public ParallelEntityModifier(IEntityModifier... pModifiers) {
        modifiers = pModifiers;
    }

    @Override
    public float onUpdate(float pSecondsElapsed, IEntity pItem) {
        if (isFinished()) {
            return 0;
        }
        float used = 0;
        boolean allFinished = true;
        for (IEntityModifier modifier : modifiers) {
            used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pItem));
            allFinished &= modifier.isFinished();
        }
        if (allFinished) {
            finish(pItem);
        }
        return used;
    }

    @Override
    public void reset() {
        super.reset();
        for (IEntityModifier modifier : modifiers) {
            modifier.reset();
        }
    }
}
