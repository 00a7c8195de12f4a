package com.gensee.view.beauty;

/**
 * Stand-in for the Gensee SDK local video view as the video managers see it.
 */
public interface IGSLocalVideoView {
}
