package com.gensee.camera;

import com.gensee.videoparam.IVideoCoreInterface;

/**
 * Stand-in for the Gensee SDK camera backend type.
 */
public interface ICamera {
    void setParams(Object param, IVideoCoreInterface videoCore);

    void open();

    void close();

    void doCameraSwitch();

    boolean isSupportFlashOnOrOff();

    void switchFlashOnOrOff(boolean open);

    boolean isSupportFocusAuto();

    void releaseCamera();

    void release();
}
