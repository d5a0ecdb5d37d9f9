// Stand-in for AndEngine's GLState: the drawing state handed to draw calls; there is no GL here.
package org.andengine.opengl.util;

public class GLState {
    public void enableDither() {
    }
}
