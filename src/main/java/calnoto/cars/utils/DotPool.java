/*
 * Pools the dot sprites that Silencer emits. New items use the shared dotRegion, and recycled
 * items are detached from their parent and reset before going back into the pool.
 */
package calnoto.cars.utils;

import org.andengine.entity.sprite.Sprite;
import org.andengine.util.adt.pool.GenericPool;

public class DotPool extends GenericPool<Sprite> {
    private static final ResourceManager resManager = ResourceManager.getInstance();

    @Override
    protected Sprite onAllocatePoolItem() {
        return new Sprite(0, 0, resManager.dotRegion, resManager.getVbm());
    }

    @Override
    protected void onHandleRecycleItem(Sprite pItem) {
        // Detaching here means callers only need to recycle a dot, not remove it from the scene
        // themselves.
        pItem.detachSelf();
        pItem.reset();
        super.onHandleRecycleItem(pItem);
    }
}
