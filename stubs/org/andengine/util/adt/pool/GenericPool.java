// Stand-in for AndEngine's GenericPool: hands out recycled items, or new ones from onAllocatePoolItem.
package org.andengine.util.adt.pool;

import java.util.ArrayList;
import java.util.List;

public abstract class GenericPool<T> {
    private final List<T> availableItems = new ArrayList<>();

    protected abstract T onAllocatePoolItem();

    /** Called when an item comes back to the pool. */
    protected void onHandleRecycleItem(T pItem) {
    }

    public synchronized T obtainPoolItem() {
        if (availableItems.isEmpty()) {
            return onAllocatePoolItem();
        }
        return availableItems.remove(availableItems.size() - 1);
    }

    public synchronized void recyclePoolItem(T pItem) {
        onHandleRecycleItem(pItem);
        availableItems.add(pItem);
    }
}
