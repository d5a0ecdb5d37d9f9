// Stand-in for AndEngine's TouchOptions: the multi-touch switch (every pointer is passed on anyway).
package org.andengine.engine.options;

public class TouchOptions {
    public TouchOptions setNeedsMultiTouch(boolean pNeedsMultiTouch) {
        return this;
    }
}
