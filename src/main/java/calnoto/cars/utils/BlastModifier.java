/*
 * Moves an entity like a MoveModifier and unregisters itself when done. On finishing it starts a
 * 0.2 s fade from alpha 1 to 0, and after the fade the entity is detached and disposed, so each
 * entity it drives is used once.
 */
package calnoto.cars.utils;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.MoveModifier;

public class BlastModifier extends MoveModifier {

    public BlastModifier(float pDuration, float pFromX, float pFromY, float pToX, float pToY) {
        super(pDuration, pFromX, pFromY, pToX, pToY);
        this.setAutoUnregisterWhenFinished(true);
    }

    @Override
    protected void onModifierFinished(final IEntity pItem) {
        // The fade is registered before the superclass finish handling runs. The fade's own finish
        // removes and frees the entity, so nothing else may reuse it afterwards.
        pItem.registerEntityModifier(new AlphaModifier(0.2f, 1, 0) {
            @Override
            protected void onModifierFinished(IEntity pItem) {
                super.onModifierFinished(pItem);
                pItem.detachSelf();
                pItem.dispose();
            }
        });
        super.onModifierFinished(pItem);
    }
}
