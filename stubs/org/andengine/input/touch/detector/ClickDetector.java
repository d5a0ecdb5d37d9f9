// Stand-in for AndEngine's ClickDetector: a plain object handed to click listeners.
package org.andengine.input.touch.detector;

public class ClickDetector {
}
