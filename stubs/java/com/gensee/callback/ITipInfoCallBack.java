package com.gensee.callback;

public interface ITipInfoCallBack {
}
