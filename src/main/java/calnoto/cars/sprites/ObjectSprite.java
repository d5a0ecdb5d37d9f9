/*
 * Holds a tiled sprite for an object on the road, tagged POSITIVE or NEGATIVE. setType keeps the
 * tag and the texture region in step: POSITIVE uses positiveRegion and anything else uses
 * negativeRegion. That lets a pooled sprite be retyped in place.
 */
package calnoto.cars.sprites;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

import calnoto.cars.utils.ResourceManager;

public class ObjectSprite extends TiledSprite {
    private static final ResourceManager RES_MANAGER = ResourceManager.getInstance();
    private ObjectType type;

    /**
     * The sprite starts at (0, 0), and callers position it after construction.
     */
    public ObjectSprite(final ITiledTextureRegion mTextureRegion, ObjectType type) {
        super(0, 0, mTextureRegion, RES_MANAGER.getVbm());
        this.type = type;
    }

    public ObjectType getType() {
        return type;
    }

    public void setType(ObjectType type) {
        this.type = type;
        if (this.type.equals(ObjectType.POSITIVE))
            this.setRegion(RES_MANAGER.positiveRegion);
        else
            this.setRegion(RES_MANAGER.negativeRegion);
    }

}
