package com.gensee.view;

public interface ILocalVideoView {
}
