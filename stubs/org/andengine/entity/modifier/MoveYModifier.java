// Stand-in for AndEngine's MoveYModifier: moves the entity's y linearly.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveYModifier extends DurationEntityModifier {
    private final float fromY, toY;

    public MoveYModifier(float pDuration, float pFromY, float pToY) {
        super(pDuration);
        fromY = pFromY;
        toY = pToY;
    }

    @Override
    protected void onApply(IEntity pItem, float pPercentage) {
        pItem.setY(lerp(fromY, toY, pPercentage));
    }
}
