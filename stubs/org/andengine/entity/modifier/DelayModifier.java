// Stand-in for AndEngine's DelayModifier: waits its duration and changes nothing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class DelayModifier extends DurationEntityModifier {
    public DelayModifier(float pDuration) {
        super(pDuration);
    }

    @Override
    protected void onApply(IEntity pItem, float pPercentage) {
    }
}
