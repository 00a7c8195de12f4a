package com.gensee.callback;

public interface IQACallback {
}
