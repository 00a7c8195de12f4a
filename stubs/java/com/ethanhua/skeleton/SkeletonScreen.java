package com.ethanhua.skeleton;

/**
 * Stand-in for the Skeleton library's screen: a placeholder shown over a view until hide().
 */
public interface SkeletonScreen {

    void show();

    void hide();
}
