/*
 * Pools ObjectSprite instances. New items are always created as POSITIVE with positiveRegion, so
 * callers call setType to switch a retrieved sprite to the type they want. Recycling detaches the
 * sprite and resets it before storing it.
 */
package calnoto.cars.utils;

import org.andengine.util.adt.pool.GenericPool;

import calnoto.cars.sprites.ObjectSprite;
import calnoto.cars.sprites.ObjectType;

public class ObjectPool extends GenericPool<ObjectSprite> {
    private static final ResourceManager resManager = ResourceManager.getInstance();

    @Override
    protected ObjectSprite onAllocatePoolItem() {
        return new ObjectSprite(resManager.positiveRegion, ObjectType.POSITIVE);
    }

    @Override
    protected void onHandleRecycleItem(ObjectSprite pItem) {
        // Detaching here means a recycled sprite is also taken out of the scene.
        pItem.detachSelf();
        pItem.reset();
        super.onHandleRecycleItem(pItem);
    }
}
