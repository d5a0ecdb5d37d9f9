/*
 * Builds a new ObjectSprite whose texture region matches the requested type: positiveRegion for
 * POSITIVE and negativeRegion otherwise.
 */
package calnoto.cars.utils;

import calnoto.cars.sprites.ObjectSprite;
import calnoto.cars.sprites.ObjectType;

public abstract class ObjectBuilder {
    private static final ResourceManager resManager = ResourceManager.getInstance();

    public static ObjectSprite getObject(ObjectType type) {
        return (type.equals(ObjectType.POSITIVE)) ? new ObjectSprite(resManager.positiveRegion,
                type) : new ObjectSprite(resManager.negativeRegion, type);
    }
}
