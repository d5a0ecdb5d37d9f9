// Stand-in for AndEngine's MoveModifier: moves the entity's centre linearly from (fromX, fromY) to (toX, toY).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveModifier extends DurationEntityModifier {
    private final float fromX, fromY, toX, toY;

    public MoveModifier(float pDuration, float pFromX, float pFromY, float pToX, float pToY) {
        super(pDuration);
        fromX = pFromX;
        fromY = pFromY;
        toX = pToX;
        toY = pToY;
    }

    @Override
    protected void onApply(IEntity pItem, float pPercentage) {
        pItem.setPosition(lerp(fromX, toX, pPercentage), lerp(fromY, toY, pPercentage));
    }
}
