/*
 * Declares one no-argument callback, switchFixOrientation, for implementers to handle.
 */
package com.gensee.glivesdk.holder.pad;

public interface OnFixOrientationListener {
	public void switchFixOrientation();
}
