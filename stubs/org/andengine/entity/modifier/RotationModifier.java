// Stand-in for AndEngine's RotationModifier: turns the entity linearly (degrees).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationModifier extends DurationEntityModifier {
    private final float fromRotation, toRotation;

    public RotationModifier(float pDuration, float pFromRotation, float pToRotation) {
        super(pDuration);
        fromRotation = pFromRotation;
        toRotation = pToRotation;
    }

    @Override
    protected void onApply(IEntity pItem, float pPercentage) {
        // The stub Entity ignores setRotation, so unlike in AndEngine this modifier changes
        // nothing on the entity and only takes up time.
        pItem.setRotation(lerp(fromRotation, toRotation, pPercentage));
    }
}
