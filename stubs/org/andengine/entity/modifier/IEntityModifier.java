// Stand-in for AndEngine's IEntityModifier: something that changes an entity over time, one frame at a time.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public interface IEntityModifier {
    /** Advances by up to pSecondsElapsed and returns the seconds actually used. */
    float onUpdate(float pSecondsElapsed, IEntity pItem);

    boolean isFinished();

    void reset();

    boolean isAutoUnregisterWhenFinished();

    void setAutoUnregisterWhenFinished(boolean pAutoUnregisterWhenFinished);
}
