// Stand-in for AndEngine's EntityModifier: common base keeping the finished flag and calling onModifierFinished once.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class EntityModifier implements IEntityModifier {
    private boolean finished;
    private boolean autoUnregisterWhenFinished = true;

    @Override
    public boolean isFinished() {
        return finished;
    }

    @Override
    public void reset() {
        finished = false;
    }

    @Override
    public boolean isAutoUnregisterWhenFinished() {
        return autoUnregisterWhenFinished;
    }

    @Override
    public void setAutoUnregisterWhenFinished(boolean pAutoUnregisterWhenFinished) {
        autoUnregisterWhenFinished = pAutoUnregisterWhenFinished;
    }

    /** Marks this modifier done and calls onModifierFinished (once). */
    protected void finish(IEntity pItem) {
        if (!finished) {
            finished = true;
            onModifierFinished(pItem);
        }
    }

    /** Called once when this modifier is done; subclasses override it. */
    protected void onModifierFinished(IEntity pItem) {
    }
}
