// Stand-in for AndEngine's MoveXModifier: moves the entity's x linearly.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveXModifier extends DurationEntityModifier {
    private final float fromX, toX;

    public MoveXModifier(float pDuration, float pFromX, float pToX) {
        super(pDuration);
        fromX = pFromX;
        toX = pToX;
    }

    @Override
    protected void onApply(IEntity pItem, float pPercentage) {
        pItem.setX(lerp(fromX, toX, pPercentage));
    }
}
