// Stand-in for AndEngine's JClickListener (click-listener fork): told when a sprite registered with setOnClickListener is clicked.
package org.andengine.input.touch.detector;

import org.andengine.entity.sprite.Sprite;

public interface JClickListener {
    void onClick(Sprite sprite, int tag, ClickDetector detector, int pointerID, float x, float y);
}
