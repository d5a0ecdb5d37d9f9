// Stand-in for AndEngine's IResolutionPolicy: how the camera maps onto the view.
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
