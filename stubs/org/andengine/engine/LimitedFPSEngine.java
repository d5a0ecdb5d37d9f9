// Stand-in for AndEngine's LimitedFPSEngine: an Engine running the given number of frames per second.
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

public class LimitedFPSEngine extends Engine {
    public LimitedFPSEngine(EngineOptions pEngineOptions, int pFramesPerSecond) {
        super(pEngineOptions, pFramesPerSecond);
    }
}
