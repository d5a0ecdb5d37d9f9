// Stand-in for AndEngine's RenderSurfaceView: a plain view (inflatable from a layout) that passes its touches to the engine.
package org.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;

public class RenderSurfaceView extends View {
    private Engine engine;

    public RenderSurfaceView(Context pContext, AttributeSet pAttrs) {
        super(pContext, pAttrs);
    }

    public void setEngine(Engine pEngine) {
        engine = pEngine;
    }

    @Override
    public boolean onTouchEvent(MotionEvent pEvent) {
        if (engine != null) {
            engine.onTouch(this, pEvent);
        }
        return true;
    }
}
