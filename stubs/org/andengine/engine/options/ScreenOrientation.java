// Stand-in for AndEngine's ScreenOrientation: the orientation named in the engine options (not applied here).
package org.andengine.engine.options;

public enum ScreenOrientation {
    PORTRAIT_FIXED
}
