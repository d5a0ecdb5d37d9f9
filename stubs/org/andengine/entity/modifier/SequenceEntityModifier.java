// Stand-in for AndEngine's SequenceEntityModifier: runs its modifiers one after another, passing on left-over time.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier extends EntityModifier {
    private final IEntityModifier[] modifiers;
    private int current;

    /**
     * An empty modifier list finishes this stub on its first update, unlike AndEngine, whose
     * constructor throws IllegalArgumentException for it.
     */
    public SequenceEntityModifier(IEntityModifier... pModifiers) {
        modifiers = pModifiers;
    }

    @Override
    public float onUpdate(float pSecondsElapsed, IEntity pItem) {
        if (isFinished()) {
            return 0;
        }
        float remaining = pSecondsElapsed;
        while (!isFinished()) {
            if (current >= modifiers.length) {
                finish(pItem);
                break;
            }
            IEntityModifier modifier = modifiers[current];
            remaining -= modifier.onUpdate(remaining, pItem);
            if (!modifier.isFinished()) {
                break;
            }
            current++;
        }
        return pSecondsElapsed - Math.max(remaining, 0);
    }

    @Override
    public void reset() {
        super.reset();
        current = 0;
        for (IEntityModifier modifier : modifiers) {
            modifier.reset();
        }
    }
}
