// Stand-in for AndEngine's ScaleModifier: scales the entity linearly (both axes).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ScaleModifier extends DurationEntityModifier {
    private final float fromScale, toScale;

    public ScaleModifier(float pDuration, float pFromScale, float pToScale) {
        super(pDuration);
        fromScale = pFromScale;
        toScale = pToScale;
    }

    @Override
    protected void onApply(IEntity pItem, float pPercentage) {
        pItem.setScale(lerp(fromScale, toScale, pPercentage));
    }
}
