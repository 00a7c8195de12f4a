package com.gensee.callback;

public interface IChatCallBack {
}
