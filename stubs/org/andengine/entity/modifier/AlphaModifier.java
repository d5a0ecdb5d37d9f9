// Stand-in for AndEngine's AlphaModifier: fades the entity's alpha linearly.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class AlphaModifier extends DurationEntityModifier {
    private final float fromAlpha, toAlpha;

    /**
     * Unlike AndEngine's, no constructor here takes an ease function or a modifier listener.
     */
    public AlphaModifier(float pDuration, float pFromAlpha, float pToAlpha) {
        super(pDuration);
        fromAlpha = pFromAlpha;
        toAlpha = pToAlpha;
    }

    @Override
    protected void onApply(IEntity pItem, float pPercentage) {
        pItem.setAlpha(lerp(fromAlpha, toAlpha, pPercentage));
    }
}
