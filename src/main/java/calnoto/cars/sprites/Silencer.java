/*
 * Draws a smoke effect as an entity that spawns small pooled dot sprites while it is being drawn.
 * A frame counter in onManagedDraw decides when to emit. Each dot is scaled, positioned near the
 * bottom centre and animated, and it is handed back to its DotPool when its modifier finishes. The
 * pool detaches recycled dots, so children don't pile up.
 */
package calnoto.cars.sprites;

import java.util.Random;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.color.Color;

import calnoto.cars.utils.DotPool;
import calnoto.cars.utils.Helper;

/**
 * Exhaust smoke. Every gap drawn frames a pooled dot rises from the bottom centre of this
 * 100x100 entity, drifting sideways while it grows and shrinks.
 */
public class Silencer extends Entity {
    private Color color;
    DotPool pool;
    /**
     * dotGapCount counts drawn frames since the last dot, and gap is the frame count at which one
     * is emitted.
     */
    float dotGapCount, gap;

    public Silencer(Color color) {
        this(0f, 0f, color);
    }

    public Silencer(float pX, float pY, Color color) {
        super(pX, pY, 100, 100);
        this.color = color;
        pool = new DotPool();

        // Defaults to SILENCER_GAP = 5, so a dot appears on every fifth drawn frame until setGap
        // changes it.
        gap = Helper.SILENCER_GAP;
    }

    public void setGap(float gap) {
        this.gap = gap;
    }

    @Override
    protected void onManagedDraw(GLState pGLState, Camera pCamera) {
        super.onManagedDraw(pGLState, pCamera);

        // Lifetime of each dot in seconds, split evenly between growing and shrinking.
        float silencerTime = 1;
        // emit a new smoke dot every few frames
        if (++dotGapCount >= gap) {
            // Reuses a recycled sprite when the pool has one, and otherwise allocates a new dot.
            final Sprite dot = pool.obtainPoolItem();
            dot.setScale(.1f);
            // Start x is 50 plus a value in [-10, 10), so 40 to 60 within the 100-wide entity, and
            // start y is 100.
            float xDiff = (float) (Math.random() * 20 - 10);
            dot.setPosition(50 + xDiff, 100);
            // Reused as the sideways drift, a value in [-50, 50), added to the start x for the end
            // point at y 0.
            xDiff = (float) (Math.random() * 100 - 50);
            // Movement and scaling run in parallel over 1 s: the dot scales 0.1 to 1 in the first
            // 0.5 s and back to 0.1 in the second.
            dot.registerEntityModifier(new ParallelEntityModifier(new MoveModifier(silencerTime,
                    dot.getX(), 100, dot.getX() + xDiff, 0), new SequenceEntityModifier(
                    new ScaleModifier(silencerTime / 2, 0.1f, 1), new ScaleModifier(
                            silencerTime / 2, 1, 0.1f))) {
                @Override
                protected void onModifierFinished(IEntity pItem) {
                    super.onModifierFinished(pItem);
                    // Recycling through DotPool detaches the dot and resets it, so the next obtain
                    // starts from a clean sprite.
                    pool.recyclePoolItem((Sprite) pItem);
                }
            });
            // A coin flip gives each dot either this silencer's colour or white.
            if (new Random().nextInt(2) == 0)
                dot.setColor(color);
            else
                dot.setColor(Color.WHITE_ARGB_PACKED_INT);

            attachChild(dot);
            // The reset only happens after an emission, so the counter keeps climbing on the
            // frames between.
            dotGapCount = 0;
        }
    }
}
