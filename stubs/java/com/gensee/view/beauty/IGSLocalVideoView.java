package com.gensee.view.beauty;

public interface IGSLocalVideoView {
}
